/*
 * Binds a checklist item whose answer is a list of action plans, shown in a nested RecyclerView,
 * along with its own not-applicable checkbox. Unlike the other checklist holders it extends
 * ViewHolderBindType directly and handles the N/A flag itself. Checking the flag marks the model
 * null, recolors the indicator and asks for confirmation: OK empties the action plans, and cancel
 * undoes the flag. A button opens the action-plan form for this item from the hosting
 * CheckListActivity.
 */
package btime.com.br.app.viewholder;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.adapter.RealmRecyclerViewAdapter;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.view.activity.ActionPlanFormActivity_;
import btime.com.br.app.view.activity.CheckListActivity;

public class ChecklistActionPlanViewHolder extends ViewHolderBindType<CheckList> {

    private View viewIndicateValid;
    private TextView tvTitle;
    private RecyclerView rvActionPlans;
    private LinearLayout btnNewActionPlan;
    private CheckBox checkNa;
    private int statusColor;

    public ChecklistActionPlanViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_checklist_action_plan_view_holder);

        rvActionPlans = itemView.findViewById(R.id.rv_action_plans);
        // The nested list keeps up to 10 offscreen item views cached before recycling them.
        rvActionPlans.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rvActionPlans.setItemViewCacheSize(10);
        rvActionPlans.setDrawingCacheEnabled(true);
        rvActionPlans.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

        viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);
        tvTitle = itemView.findViewById(R.id.tv_title);
        checkNa = itemView.findViewById(R.id.check_na);
        btnNewActionPlan = itemView.findViewById(R.id.btn_new_action_plan);
    }

    @Override
    public void onBindViewHolder(CheckList model, int position) {
        // Each bind rebuilds everything from the model, including a new adapter over
        // getActionPlans, because the holder may be reused for another item.
        showOrHideNA(model);
        tvTitle.setText(model.getTitle());
        changeIndicatorColor(model);
        setNAListener(model);
        setBtnNewActionPlanClickListener(model);

        RealmRecyclerViewAdapter rvActionPlansAdapter = new RealmRecyclerViewAdapter<>(ActionPlanResumeViewHolder.class, model.getActionPlans());
        rvActionPlans.setAdapter(rvActionPlansAdapter);
    }

    private void showOrHideNA(CheckList model){
        if(model.getAllowNull()){
            checkNa.setVisibility(View.VISIBLE);
        }else{
            checkNa.setVisibility(View.GONE);
        }
    }

    private void setNAListener(CheckList model){
        // The listener is detached before the checked state is restored, so binding an item whose
        // getIsNull is true does not reopen the confirmation dialog.
        checkNa.setOnCheckedChangeListener(null);

        checkNa.setChecked(model.getIsNull());
        checkNa.setOnCheckedChangeListener((compoundButton, checked) -> {
            model.setIsNull(checked);
            changeIndicatorColor(model);

            // Unchecking only clears the flag and recolors; no dialog is shown.
            if (checked) showNAConfirmationDialog(model);
        });
    }

    private void showNAConfirmationDialog(CheckList model) {
        // The dialog is not cancelable, so back presses and outside taps do not dismiss it; the
        // user must pick OK or cancel.
        new AlertDialog.Builder(itemView.getContext())
                .setCancelable(false)
                .setTitle(itemView.getContext().getString(R.string.atention))
                .setMessage(itemView.getContext().getString(R.string.msg_confirm_not_apply))
                .setPositiveButton(itemView.getContext().getString(android.R.string.ok), (dialogInterface, i) -> clearActionPlansAndNotify(model))
                .setNegativeButton(itemView.getContext().getString(android.R.string.cancel), (dialogInterface, i) -> undoNA(model))
                .show();
    }

    private void clearActionPlansAndNotify(CheckList model) {
        // Empties the model's action-plan list, then calls notifyDataSetChanged so the removed
        // plans disappear from the display.
        model.getActionPlans().clear();
        notifyDataSetChanged();
    }

    private void undoNA(CheckList model){
        // setChecked(false) runs the checkbox listener with checked false, which sets isNull false
        // and recolors the indicator without showing the dialog.
        checkNa.setChecked(false);
        model.setIsNull(false);
    }

    private void changeIndicatorColor(CheckList model) {
        viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), verifyColor(model)));
    }

    private int verifyColor(CheckList model){
        return model.isInvalid() ? R.color.redTag : model.isCheckValid() ? R.color.greenTag : R.color.hint_dark;
    }

    private void setBtnNewActionPlanClickListener(CheckList model){
        btnNewActionPlan.setOnClickListener(v -> {
            // The cast requires the holder's context to be a CheckListActivity; any other host
            // throws ClassCastException. The form receives this item's idByServiceOrder and the
            // activity's place id, and its result goes back to that activity.
            CheckListActivity activity = (CheckListActivity) itemView.getContext();
            ActionPlanFormActivity_
                    .intent(activity)
                    .idByServiceOrder(model.getIdByServiceOrder())
                    .placeId(activity.getPlaceId())
                    .startForResult(27);
        });
    }
}
