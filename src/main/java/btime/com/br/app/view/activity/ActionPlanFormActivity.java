/*
 * Creates or edits an action plan attached to a checklist. The generated AndroidAnnotations
 * subclass injects the DAOs, views and intent extras, then calls init. init loads the place, a
 * detached copy of the checklist and, when a uuid is given, a detached copy of the existing plan.
 * The user first picks what will be done from offline checklists (request 16), which enables
 * choosing who is responsible from users of matching user groups (request 17). Finish either
 * appends a new plan to the checklist and saves it, or saves the edited plan, then closes the
 * screen.
 */
package btime.com.br.app.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.custom.FormField;
import btime.com.br.app.database.ActionPlanDao;
import btime.com.br.app.database.ChecklistDao;
import btime.com.br.app.database.OfflineChecklistDao;
import btime.com.br.app.database.PlacesDao;
import btime.com.br.app.database.SegmentDao;
import btime.com.br.app.database.UserDao;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.model.ActionPlan;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.OfflineChecklist;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.PlaceLevelValue;
import btime.com.br.app.model.Segment;
import btime.com.br.app.model.SegmentUserGroup;
import btime.com.br.app.model.User;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.util.StringUtil;

import com.google.common.collect.Collections2;
import com.google.gson.Gson;

import io.realm.RealmResults;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

@EActivity(R.layout.activity_action_plan_form)
public class ActionPlanFormActivity extends BaseActivity{

    @Bean
    Session session;

    @ViewById Toolbar homeToolbar;

    @ViewById FormField etWhat;
    @ViewById FormField etWho;
    @ViewById EditText etDescription;

    @Bean OfflineChecklistDao offlineChecklistDao;
    @Bean UserDao userDao;
    @Bean PlacesDao placesDao;
    @Bean SegmentDao segmentDao;
    @Bean ChecklistDao checklistDao;
    @Bean ActionPlanDao actionPlanDao;

    /**
     * Place whose supported services filter the checklist list and whose level chain filters
     * responsible users; it may be absent.
     */
    @Extra Integer placeId;
    /**
     * Service-order id used to load the checklist and set as each new plan's parent reference; it
     * is also returned to the caller in onResume.
     */
    @Extra String idByServiceOrder;
    /**
     * When present, the screen edits this existing plan instead of creating a new one.
     */
    @Extra String actionPlanUuid;

    private Place place;
    private User userSelected;
    private OfflineChecklist offlineChecklistSelected;
    private CheckList checkList;
    private ActionPlan actionPlan;

    /**
     * Filled by the async query and indexed by the position SelectListActivity returns, so it must
     * stay unchanged while the picker is open.
     */
    private ArrayList<OfflineChecklist> offlineChecklists = new ArrayList<>();
    private ArrayList<User> users = new ArrayList<>();

    @AfterViews
    public void init() {
        // Who stays disabled until a checklist is chosen, because the user query reads the
        // selected checklist's service type.
        etWho.setEnabled(false);

        if (placeId != null) {
            place = placesDao.getById(getRealm(), placeId);
        }

        if (!TextUtils.isEmpty(idByServiceOrder)) {
            checkList = checklistDao.getChecklistByIdByServiceOrder(getRealm(), idByServiceOrder);
            // A detached copy lets createActionPlan add to its plan list outside a Realm
            // transaction. Changes persist only through checklistDao.save.
            checkList = getRealm().copyFromRealm(checkList);
        }

        if (!TextUtils.isEmpty(actionPlanUuid)) {
            actionPlan = actionPlanDao.getActionPlanByUuid(getRealm(), actionPlanUuid);
            actionPlan = getRealm().copyFromRealm(actionPlan);
            initFields();
        }

        setupStatusBar();

        setSupportActionBar(homeToolbar);
        setActionBarTitle();
        setupWhatClearedListener();
        setupWhoClearedListener();
    }

    private void setupWhatClearedListener(){
        // Clearing What also clears and disables Who, since the user list depends on the chosen
        // checklist.
        etWhat.setOnClearedListener(() -> {
            offlineChecklistSelected = null;

            etWho.clear();
            etWho.setEnabled(false);
        });
    }

    private void setupWhoClearedListener(){
        etWho.setOnClearedListener(() -> userSelected = null);
    }

    private void initFields(){
        // The stored plan is expected to carry a checklist, whose text fills What. Who is enabled
        // even when no user was saved.
        offlineChecklistSelected = actionPlan.getOfflineChecklist();
        userSelected = actionPlan.getUser();

        etWhat.setText(actionPlan.getOfflineChecklist().getTextFilter());
        if (userSelected != null) {
            etWho.setText(userSelected.getName());
        }
        etWho.setEnabled(true);

        etDescription.setText(actionPlan.getDescription());
    }

    private void setActionBarTitle() {
        if (getSupportActionBar() != null) {
            homeToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.flatBlack));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.new_action_plan));
        }
    }

    @Click(R.id.etWhat)
    public void onBtnWhatClicked() {
        showLoading(getString(R.string.loading));

        Integer[] placeServices = null;
        if (place != null) {
            // Supported services are stored per place as a JSON integer array, for example under
            // the key "SUPPORTED_SERVICES_42" for place 42. With no place or no parsed array, null
            // is passed as the service filter.
            String settingsAsString = session.getPreferencesString(String.format("SUPPORTED_SERVICES_%d", place.getId()));
            placeServices = new Gson().fromJson(settingsAsString, Integer[].class);
        }

        List<Integer> supportedServices = null;
        if (placeServices != null) {
            supportedServices = Arrays.asList(placeServices);
        }

        // The callback hides the loading indicator and replaces the cached list before opening the
        // picker.
        offlineChecklistDao.getAllOfflineChecklistAsync(getRealm(), null, supportedServices, results -> {
            hiddenLoading();

            offlineChecklists.clear();
            offlineChecklists.addAll(results);
            startChecklistSelection();
        });
    }

    private void startChecklistSelection() {
        SelectListActivity_.intent(this)
                .title(getString(R.string.what_will_be_done))
                .selectLists(offlineChecklists)
                .startForResult(16);
    }

    @OnActivityResult(16)
    void onResultChecklistOfflineChecklist(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            // The picker returns the chosen position under SelectListActivity's class name, and
            // the position defaults to 0 if it is missing.
            int depositionIndexSelected = data.getIntExtra(SelectListActivity.class.getName(), 0);
            offlineChecklistSelected = offlineChecklists.get(depositionIndexSelected);

            etWhat.setText(offlineChecklistSelected.getTextFilter());

            // The who list depends on the chosen checklist, so a new checklist clears the previous
            // user and enables Who for a fresh pick.
            etWho.clear();
            etWho.setEnabled(true);
        }
    }

    @Click(R.id.etWho)
    public void onBtnWhoClicked() {
        showLoading(getString(R.string.loading));

        userDao.getAllUsersAsync(getRealm(), getUserGroupIdsBySegment(), results -> {
            hiddenLoading();
            users.clear();
            users.addAll(results);
            startUserSelection();
        });
    }

    /**
     * Unions user group ids from three segment queries for the current user's group: common
     * segments matching both place levels and service type, segments exclusive to the place
     * levels, and segments exclusive to the service type. Requires offlineChecklistSelected to be
     * non-null. The set is empty without a session user group, or when there are neither place
     * levels nor a service type. The HashSet drops ids shared between queries.
     */
    private Collection<Integer> getUserGroupIdsBySegment() {
        session.getUserSession();
        final UserSession userSession = session.getUserSession();
        final Integer userGroupId = userSession != null ? session.getUserSession().getGroupId() : null;

        final Collection<Integer> placeLevelIds = place != null && place.getPlaceLevelValue() != null ? extractPlaceLevelIds(null, place.getPlaceLevelValue()) : null;

        Integer serviceTypeId = null;
        if (offlineChecklistSelected.getService() != null) {
            serviceTypeId = offlineChecklistSelected.getService().getTypeId();
        }

        final Set<Integer> result = new HashSet<>();

        if (userGroupId != null && placeLevelIds != null && serviceTypeId != null) {
            final RealmResults<Segment> res = segmentDao.getCommonSegments(getRealm(), placeLevelIds, serviceTypeId, userGroupId);
            result.addAll(extractUserGroupIdsFromSegment(res));
        }

        if (userGroupId != null && placeLevelIds != null) {
            final RealmResults<Segment> res = segmentDao.getExclusivePlaceLevelSegments(getRealm(), placeLevelIds, userGroupId);
            result.addAll(extractUserGroupIdsFromSegment(res));
        }

        if (userGroupId != null && serviceTypeId != null) {
            final RealmResults<Segment> res = segmentDao.getExclusiveServiceTypeSegments(getRealm(), serviceTypeId, userGroupId);
            result.addAll(extractUserGroupIdsFromSegment(res));
        }

        return result;
    }

    private Collection<Integer> extractUserGroupIdsFromSegment(RealmResults<Segment> res) {
        final Set<Integer> result = new HashSet<>();
        for (Segment segment : res) {
            if (segment != null && segment.getSegmentUserGroups() != null)
                result.addAll(Collections2.transform(segment.getSegmentUserGroups(), SegmentUserGroup::getUserGroupId));
        }
        return result;
    }

    /**
     * Collects the id of item, then of each nested getPlaceLevelValue() in turn. For example, a
     * level 10 holding 4, which holds 1, yields [10, 4, 1]. initial is null only on the first
     * call.
     */
    private Collection<Integer> extractPlaceLevelIds(ArrayList<Integer> initial, PlaceLevelValue item) {
        if (initial == null)
            initial = new ArrayList<>();
        initial.add(item.getId());

        if (item.getPlaceLevelValue() != null)
            return extractPlaceLevelIds(initial, item.getPlaceLevelValue());
        else
            return initial;
    }

    private void startUserSelection() {
        SelectListActivity_.intent(this)
                .title(getString(R.string.who_is_responsible))
                .selectLists(users)
                .startForResult(17);
    }

    @OnActivityResult(17)
    void onResultUsers(int resultCode, Intent intent) {
        if (resultCode == RESULT_OK && intent != null) {
            // Same result protocol as the checklist picker: the position is indexed into the
            // cached users list.
            int depositionIndexSelected = intent.getIntExtra(SelectListActivity.class.getName(), 0);
            userSelected = users.get(depositionIndexSelected);
            etWho.setText(StringUtil.capitalize(userSelected.getTextFilter()));
        }
    }

    @Click(R.id.btn_finish)
    public void onBtnFinish() {

        // A checklist is required; the responsible user and the description are optional.
        if (offlineChecklistSelected == null) {
            showLongToast(getString(R.string.msg_select_what_will_be_done));
            return;
        }

        if (actionPlan == null) {
            createActionPlan();
        }
        else {
            updateActionPlan();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The result is set on every resume, so once the screen has been shown the caller receives
        // RESULT_OK with the service-order id however it closes, including by going back.
        Intent intent = new Intent();
        intent.putExtra(AddActionPlanActivity.class.getName(), idByServiceOrder);
        setResult(RESULT_OK, intent);
    }

    private void createActionPlan() {

        // Numbering follows the checklist's current plan count, so with two plans present the new
        // one is numbered 3. checkList is set only when idByServiceOrder was given.
        int number = checkList.getActionPlans().size() + 1;

        String description = null;
        // An empty description is stored as null rather than as an empty string.
        if (!TextUtils.isEmpty(etDescription.getText())) {
            description = etDescription.getText().toString();
        }


        ActionPlan actionPlan = new ActionPlan();
        actionPlan.setUuid(UUID.randomUUID().toString());
        actionPlan.setName(String.format(getString(R.string.action_plan_title), number));
        actionPlan.setOfflineChecklist(offlineChecklistSelected);
        actionPlan.setUser(userSelected);
        actionPlan.setParentReference(idByServiceOrder);
        actionPlan.setDescription(description);

        checkList.getActionPlans().add(actionPlan);

        // The whole checklist copy, now holding the new plan, is saved.
        checklistDao.save(getRealm(), checkList, null);

        finish();
    }

    private void updateActionPlan() {

        String description = null;
        if (!TextUtils.isEmpty(etDescription.getText())) {
            description = etDescription.getText().toString();
        }

        actionPlan.setOfflineChecklist(offlineChecklistSelected);
        actionPlan.setUser(userSelected);
        actionPlan.setDescription(description);

        // Only the edited plan copy is saved here, not its checklist.
        checklistDao.save(getRealm(), actionPlan, null);

        finish();
    }

    @Override
    public String getScreenName() {
        return EventEnum.ACTION_PLAN_FORM.toString();
    }
}
