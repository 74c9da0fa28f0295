/*
 * Shows one action plan as a compact list row inside the checklist screen. The row shows the
 * plan's checklist text and the capitalised user name, with Who blank when there is no user.
 * Tapping the delete icon hands the plan to the hosting CheckListActivity. Tapping the row opens
 * the plan's form for a result.
 */
package btime.com.br.app.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.model.ActionPlan;
import btime.com.br.app.util.StringUtil;
import btime.com.br.app.view.activity.ActionPlanFormActivity_;
import btime.com.br.app.view.activity.CheckListActivity;

public class ActionPlanResumeViewHolder extends ViewHolderBind<ActionPlan> {

    private TextView tvWhat;
    private TextView tvWho;
    private ImageView imgDelete;

    public ActionPlanResumeViewHolder(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_action_plan_resume_view_holder);

        tvWhat = itemView.findViewById(R.id.tv_what);
        tvWho = itemView.findViewById(R.id.tv_who);
        imgDelete = itemView.findViewById(R.id.img_delete);
    }

    @Override
    public void onBindViewHolder(final ActionPlan actionPlan, int position) {
        // The checklist is dereferenced unchecked, so every bound plan needs one. A plan may be saved
        // with no user; Who is then left blank.
        tvWhat.setText(StringUtil.capitalize(actionPlan.getOfflineChecklist().getTextFilter()));
        tvWho.setText(actionPlan.getUser() != null ? StringUtil.capitalizeName(actionPlan.getUser().getName()) : "");

        setImgDeleteClickListener(actionPlan);
        setItemClickListener(actionPlan);
    }

    private void setImgDeleteClickListener(final ActionPlan actionPlan) {
        // The host is cast at bind time, not on click, so binding this holder in any activity
        // other than CheckListActivity throws ClassCastException as soon as a row is shown.
        final CheckListActivity context = (CheckListActivity) itemView.getContext();
        imgDelete.setOnClickListener(view -> context.deleteActionPlan(actionPlan));
    }

    private void setItemClickListener(final ActionPlan actionPlan) {
        itemView.setOnClickListener(view -> {
            final CheckListActivity context = (CheckListActivity) itemView.getContext();
            // Request code 27 is also used by the action plan button in AnnotationPhotoViewHolder,
            // so CheckListActivity's result handling sees both launches under the same code.
            ActionPlanFormActivity_.intent(context)
                    .idByServiceOrder(actionPlan.getParentReference())
                    .placeId(context.getPlaceId())
                    .actionPlanUuid(actionPlan.getUuid())
                    .startForResult(27);
        });
    }

}
