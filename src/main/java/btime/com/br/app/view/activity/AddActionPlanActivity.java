/*
 * Lists the action plans of the checklist matched by idByServiceOrder, lets the user add or delete
 * plans, and shows a warning when none remain. AddActionPlanActivity_ assigns the views, DAOs and
 * extras, and calls init once the views are bound. Each onResume reloads a detached copy of the
 * checklist. It then either opens the form at once, the first time the checklist has no plans, or
 * refreshes the list.
 */
package btime.com.br.app.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.adapter.RecyclerViewAdapter;
import btime.com.br.app.database.ActionPlanDao;
import btime.com.br.app.database.BaseDao;
import btime.com.br.app.database.ChecklistDao;
import btime.com.br.app.database.PlacesDao;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.model.ActionPlan;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.viewholder.ActionPlanViewHolder;

import java.util.ArrayList;

public class AddActionPlanActivity extends BaseSubscribeActivity {

    /**
     * Request code of this screen when the checklist starts it (the action plan view holders).
     */
    public static final int REQUEST_CODE = 27;

    /**
     * Unmanaged copy of the Realm checklist, or null when none matches idByServiceOrder.
     */
    private CheckList checkList;
    private ArrayList<ActionPlan> actionPlans = new ArrayList<>();
    private RecyclerViewAdapter<ActionPlan> adapter = new RecyclerViewAdapter<>(ActionPlanViewHolder.class, actionPlans);

    /**
     * Cleared once the form has been opened automatically, so the empty-list shortcut fires at
     * most once per instance.
     */
    private boolean openActionPlanFromResume = true;

    ActionPlanDao actionPlanDao;

    PlacesDao placesDao;

    ChecklistDao checklistDao;

    RecyclerView rvActionPlans;

    Toolbar homeToolbar;

    TextView tvWarning;

    public String idByServiceOrder;

    public Integer placeId;

    public void init() {
        setupStatusBar();
        setSupportActionBar(homeToolbar);
        setActionBarTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result is set on every resume, with idByServiceOrder under this class's name as the
        // key. Finishing at any point therefore returns RESULT_OK with the id.
        Intent intent = new Intent();
        intent.putExtra(AddActionPlanActivity.class.getName(), idByServiceOrder);
        setResult(RESULT_OK, intent);

        checkList = checklistDao.getChecklistByIdByServiceOrder(getRealm(), idByServiceOrder);
        if (checkList != null) {
            // copyFromRealm detaches the object, so edits to its plan list are not stored until
            // copyToRealmOrUpdate writes it back.
            checkList = getRealm().copyFromRealm(checkList);
        }

        // Example: on the first resume with an empty checklist the form opens. When the form
        // closes, the next resume takes the else branch and shows the list and the warning.
        if (shouldOpenActionPlanFromResume()) {
            openActionPlanFromResume = false;
            openActionPlanForm();
        } else {
            showActionPlans();
            showOrHideWarning();
        }
    }

    private boolean shouldOpenActionPlanFromResume() {
        return checkList != null && checkList.getActionPlans().isEmpty() && openActionPlanFromResume;
    }

    private void showActionPlans() {
        // The adapter was built over actionPlans, so refilling that list and notifying is enough
        // to refresh the rows.
        if (checkList != null) {
            rvActionPlans.setAdapter(adapter);
            actionPlans.clear();
            actionPlans.addAll(checkList.getActionPlans());
            adapter.notifyDataSetChanged();
        }
    }

    private void setActionBarTitle() {
        if (getSupportActionBar() != null) {
            homeToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.flatBlack));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.actionplan));
        }
    }

    public void deleteActionPlan(final ActionPlan actionPlan) {
        actionPlanDao.deleteActionPlanByUuid(getRealm(), actionPlan.getUuid(), new BaseDao.Listener() {
            @Override
            public void onExecuted() {
                removeActionPlanFromList(actionPlan);
                showOrHideWarning();
            }
        });
    }

    private void removeActionPlanFromList(ActionPlan actionPlan) {
        if (checkList != null) {
            // The index is taken before removal so notifyItemRemoved gets the row the item
            // occupied.
            int position = actionPlans.indexOf(actionPlan);
            actionPlans.remove(actionPlan);
            // The checklist's plan list is replaced with the remaining items and written back, so
            // the stored checklist matches what the screen shows.
            checkList.getActionPlans().clear();
            checkList.getActionPlans().addAll(actionPlans);
            getRealm().copyToRealmOrUpdate(checkList);
            adapter.notifyItemRemoved(position);
        }
    }

    private void showOrHideWarning() {
        if (actionPlans.isEmpty()) {
            tvWarning.setVisibility(View.VISIBLE);
        } else {
            tvWarning.setVisibility(View.GONE);
        }
    }

    public void onBtnAddClick() {
        openActionPlanForm();
    }

    private void openActionPlanForm() {
        ActionPlanFormActivity_.intent(this).placeId(placeId).idByServiceOrder(idByServiceOrder).start();
    }

    @Override
    public String getScreenName() {
        return EventEnum.ADD_ACTION_PLAN.toString();
    }

}
