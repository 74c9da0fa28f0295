/*
 * Shows one action plan as a card in the action plan list screen, with name, checklist text, user
 * and an optional description block. Delete and card taps go to the hosting AddActionPlanActivity,
 * which supplies the place id for the form. Unlike the resume row, the text is shown uncapitalised
 * and the form is started without a result.
 */
package btime.com.br.app.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.model.ActionPlan;
import btime.com.br.app.view.activity.ActionPlanFormActivity_;
import btime.com.br.app.view.activity.AddActionPlanActivity;

public class ActionPlanViewHolder extends ViewHolderBind<ActionPlan> {

    private TextView tvName;
    private TextView tvWhat;
    private TextView tvWho;
    private TextView tvDescription;
    private LinearLayout llDescription;
    private ImageView imgDelete;

    public ActionPlanViewHolder(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_action_plan);

        initFields();
    }

    @Override
    public void onBindViewHolder(final ActionPlan actionPlan, int position) {
        tvName.setText(actionPlan.getName());
        // The checklist is read without a null check, so every plan bound here must carry an
        // offline checklist.
        tvWhat.setText(actionPlan.getOfflineChecklist().getTextFilter());
        // A plan may be saved with no user; Who is then left blank.
        tvWho.setText(actionPlan.getUser() != null ? actionPlan.getUser().getName() : "");
        setDescription(actionPlan);
        setDeleteClickListener(actionPlan);
        setCardClickListener(actionPlan);
    }

    private void initFields() {
        tvName = itemView.findViewById(R.id.tv_action_plan_name);
        tvWhat = itemView.findViewById(R.id.tv_what);
        tvWho = itemView.findViewById(R.id.tv_who);
        tvDescription = itemView.findViewById(R.id.tv_description);
        llDescription = itemView.findViewById(R.id.ll_description);
        imgDelete = itemView.findViewById(R.id.img_delete_action_plan);
    }

    /**
     * Both branches set visibility because holders are recycled: without the GONE branch, a card
     * with no description would keep showing the previous item's block. The old text stays in
     * tvDescription but is hidden.
     */
    private void setDescription(final ActionPlan actionPlan) {
        if (!TextUtils.isEmpty(actionPlan.getDescription())) {
            tvDescription.setText(actionPlan.getDescription());
            llDescription.setVisibility(View.VISIBLE);
        } else {
            llDescription.setVisibility(View.GONE);
        }
    }

    private void setDeleteClickListener(final ActionPlan actionPlan) {
        // The host is cast during binding, so this holder can only be bound inside
        // AddActionPlanActivity; the captured activity is reused by both listeners.
        final AddActionPlanActivity context = (AddActionPlanActivity) itemView.getContext();
        imgDelete.setOnClickListener(view -> context.deleteActionPlan(actionPlan));
    }

    private void setCardClickListener(final ActionPlan actionPlan) {
        final AddActionPlanActivity context = (AddActionPlanActivity) itemView.getContext();
        // The form is opened with start(), so no result comes back, and unlike the resume row no
        // service order id is passed.
        itemView.setOnClickListener(view -> {
            ActionPlanFormActivity_.intent(context)
                    .placeId(context.placeId)
                    .actionPlanUuid(actionPlan.getUuid())
                    .start();
        });
    }

}
