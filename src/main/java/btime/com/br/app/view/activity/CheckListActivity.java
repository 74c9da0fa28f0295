/*
 * Shows one order's checklists in a RecyclerView, grouped under category headers, and lets the
 * user fill them, collapse and expand categories, attach places and integration items, and then
 * finish, pause or refuse the order. init loads the order by uuid, and updateCheckList flattens it
 * into header rows followed by detached copies of each category's checklists. YESNO parents then
 * hide or show their children through handleChildren. Two lists hold the state: visibleChecklists
 * backs the adapter, and hiddenChecklists holds collapsed categories; getAllChecklists joins them
 * for progress and saving. Finishing runs verifyProgress, a confirm dialog, updateOrderFinish and
 * createEvent, and a failed event rolls the filter back to EXECUTION.
 */
package btime.com.br.app.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.adapter.RecyclerTypeViewAdapter;
import btime.com.br.app.contract.CheckListContract;
import btime.com.br.app.controller.EventController;
import btime.com.br.app.custom.WebViewDialog;
import btime.com.br.app.database.ActionPlanDao;
import btime.com.br.app.database.BaseDao;
import btime.com.br.app.database.ChecklistDao;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.database.PlacesDao;
import btime.com.br.app.enums.CheckListTypeEnum;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.enums.OrderType;
import btime.com.br.app.enums.TypeViewHolder;
import btime.com.br.app.mask.MaskCpfCnpj;
import btime.com.br.app.model.ActionPlan;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.CollapseCategoryEvent;
import btime.com.br.app.model.ExpandCategoryEvent;
import btime.com.br.app.model.Item;
import btime.com.br.app.model.OpenIntegrationList;
import btime.com.br.app.model.OpenIntegrationResult;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.UpdateCheckList;
import btime.com.br.app.presenter.CheckListPresenter;
import btime.com.br.app.util.StringUtil;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.util.AboutDevice;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.jackandphantom.circularprogressbar.CircleProgressbar;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_check_list)
public class CheckListActivity extends BaseActivity implements CheckListContract.CheckListView {
    /**
     * Request code for UnproductiveActivity. A RESULT_OK coming back closes this screen as well.
     */
    private final int REQUEST_UNPRODUCTIVE = 54;

    /**
     * Identifies the order to load. When no order matches, init finishes the activity before any
     * list is built.
     */
    @Extra String uuid;
    @ViewById Toolbar homeToolbar;
    @ViewById RecyclerView rvChecklist;

    @Bean OrderDao orderDao;
    @Bean EventController eventController;
    @Bean CheckListPresenter presenter;
    @Bean ChecklistDao checklistDao;
    @Bean PlacesDao placesDao;
    @Bean ActionPlanDao actionPlanDao;
    @Bean AboutDevice aboutDevice;

    private RecyclerTypeViewAdapter adapter;
    /**
     * Backs the adapter and holds header placeholders plus the checklists currently shown. It is
     * changed in place so that the adapter keeps the same instance.
     */
    private ArrayList<CheckList> visibleChecklists = new ArrayList<>();
    /**
     * Non-header checklists of collapsed categories. They are still counted by verifyProgress and
     * saved through getAllChecklists.
     */
    private ArrayList<CheckList> hiddenChecklists = new ArrayList<>();

    /**
     * Header placeholders keyed by checklist category id, filled once per category in
     * updateCheckList.
     */
    private SparseArray<CheckList> categoriesList;
    /**
     * Kept so that the index returned by the selection screen under request code 20 can be mapped
     * back to an Item.
     */
    private ArrayList<Item> integrationItems;
    private Order order;
    /**
     * Checklist whose integration list is open. It is set by onOpenIntegrationList and later
     * receives the selected label and result HTML in onItemAssociated.
     */
    private CheckList checkListIntegration;
    /**
     * Item picked in onResultSpecialities. Its label is written into the checklist once the
     * association succeeds.
     */
    private Item selectedIntegrationItem;
    /**
     * idByServiceOrder of the checklist that is waiting for a place or person selection. The
     * result handlers ignore a selection while it is null, and they reset it to null afterwards.
     */
    private String currentPlaceChecklist;
    /**
     * Index in the checklist's places that an edit replaces. editPlace consumes it and resets it
     * to null, so each edit needs a fresh value.
     */
    private Integer editPlacePosition;
    public OrderType serviceOrderType;

    /**
     * The four counters below are rewritten by every verifyProgress call and read by the dialog
     * setup and getOrderFilter, so they are stale until verifyProgress has run.
     */
    private int actionPlanCount = 0;
    private int checklistsFilled;
    private boolean hasPendency;
    private boolean isValid;

    public CheckListActivity() {
        // The adapter is bound to this exact list instance. Later code mutates visibleChecklists
        // rather than reassigning it.
        adapter = new RecyclerTypeViewAdapter(visibleChecklists);
        categoriesList = new SparseArray<>();
    }

    /**
     * Wires the list, then the presenter view, toolbar and adapter, and only then loads data. The
     * order must be set before the title helpers run because they read it.
     */
    @AfterViews
    public void init() {
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
        rvChecklist.setLayoutAnimation(controller);
        // Keeps up to ten off-screen row views cached and enables low-quality drawing caches to
        // make scrolling cheaper.
        rvChecklist.setItemViewCacheSize(10);
        rvChecklist.setDrawingCacheEnabled(true);
        rvChecklist.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

        presenter.setView(this);
        setupStatusBar();
        setSupportActionBar(homeToolbar);
        rvChecklist.setAdapter(adapter);

        // Returns null when the uuid matches no stored order. In that case the screen closes
        // without building any list.
        order = orderDao.getByOrderUuid(getRealm(), uuid);
        if (order != null) {
            setActionBarTitle();
            setActionBarSubtitle();
            updateCheckList();
        } else {
            finish();
        }
    }

    private void setActionBarTitle() {
        if (getSupportActionBar() != null) {
            homeToolbar.setTitleTextColor(
                    ContextCompat.getColor(this, R.color.flatBlack));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is the service name passed through StringUtil.capitalize.
            getSupportActionBar().setTitle(StringUtil.capitalize(order.getService().getName()));
        }
    }

    private void setActionBarSubtitle() {
        // The yearly id is shown as subtitle only for orders that are not offline.
        if (getSupportActionBar() != null && !order.isOffline()) {
            getSupportActionBar().setSubtitle(order.getYearlyId());
        }
    }

    /**
     * Builds the flat adapter list from scratch. For each category it adds a HEADER placeholder
     * followed by unmanaged copies of that category's checklists. For example, category A with a1,
     * a2 and category B with b1 give [HeaderA, a1, a2, HeaderB, b1]. handleChildren then prunes
     * YESNO children whose expected reply does not match the parent's answer.
     */
    private void updateCheckList() {
        final ArrayList<CheckList> list = new ArrayList<>();
        for (CheckList checkList : checklistDao.getCategories(order.getCheckLists())) {
            CheckList category = new CheckList();
            category.setTypeViewHolder(TypeViewHolder.HEADER);
            category.setCheckListCategory(checkList.getCheckListCategory());
            category.setCategoryOrdination(checkList.getCategoryOrdination());
            categoriesList.put(checkList.getCheckListCategoryId(), category);
            list.add(category);

            final RealmResults<CheckList> checklists = checklistDao.getChecklists(order.getCheckLists(), checkList.getCheckListCategory().getId());
            // copyFromRealm returns unmanaged objects, so the rows can be edited freely and are
            // saved later through the DAOs.
            final List<CheckList> categoryList = getRealm().copyFromRealm(checklists);
            list.addAll(categoryList);
        }

        // The order is detached too, so setFilter and setCheckLists can change it before saveAsync
        // writes it back.
        order = getRealm().copyFromRealm(order);
        visibleChecklists.clear();
        visibleChecklists.addAll(list);
        // Iterates the local copy rather than visibleChecklists, because handleChildren removes
        // and inserts entries in visibleChecklists.
        for (CheckList model : list) {
            handleChildren(model);
        }
        adapter.setList(visibleChecklists);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration follows onStart and onStop, so bus events reach this screen only while it
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCheckList(UpdateCheckList event) {
        for (CheckList model : visibleChecklists) {
            if (model.getTypeViewHolder() == TypeViewHolder.HEADER) continue;

            handleChildren(model);
            if (model.getIdByServiceOrder().equals(event.getModel().getIdByServiceOrder())) {
                int pos = visibleChecklists.indexOf(model);
                visibleChecklists.set(pos, event.getModel());
                break;
            }
        }
        adapter.setList(visibleChecklists);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenIntegrationList(OpenIntegrationList event) {
        showLoading(getString(R.string.msg_searching_items));
        this.checkListIntegration = event.getCheckList();
        presenter.getIntegrationItems(checkListIntegration.getRequestUrl(), order.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openIntegrationResult(OpenIntegrationResult event) {
        showIntegrationResult(event.getModel());
    }

    /**
     * Result text that contains "html" in any letter case opens a WebViewDialog the user cannot
     * dismiss by touching outside or pressing back. Other non-empty text goes to a plain message
     * dialog, and null or empty text shows nothing.
     */
    private void showIntegrationResult(CheckList model) {
        String html = model.getResultIntegration();
        if (!TextUtils.isEmpty(html) && html.toLowerCase().contains("html")) {
            final WebViewDialog dialog = new WebViewDialog(this, html);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } else if (!TextUtils.isEmpty(html)) {
            showDialogMessage(html);
        }
    }

    @Click(R.id.btn_finish)
    public void onBtnFinishClick() {
        if (aboutDevice.isLocationEnabled()) {
            final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
            dialog.setContentView(R.layout.dialog_checklist_confirm);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
            configDialogSend(verifyProgress(), dialog);
        } else {
            showLocationMessage();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_checklist, menu);
        final MenuItem menuOriginal = menu.findItem(R.id.action_original);
        // Hides the "original" entry when the order has no snapshot. order can be null here if
        // init found nothing.
        if (order != null && order.getSnapshot() == null && menuOriginal != null) {
            menuOriginal.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_original:
                // Without a snapshot the selection is reported as not handled.
                if (order.getSnapshot() != null) {
                    SnapshotActivity_
                            .intent(this)
                            .annotation(order.getSnapshot().getAnnotation())
                            .questionTitle(order.getSnapshot().getQuestionTitle())
                            .category(order.getSnapshot().getCategory())
                            .photos(new ArrayList<>(order.getSnapshot().getPhotos()))
                            .start();
                    return true;
                }
                return false;
            // Opens the same confirm layout as the finish button, set up for pausing. Back presses
            // reuse this flow.
            case R.id.action_pause:
                final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
                dialog.setContentView(R.layout.dialog_checklist_confirm);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.show();
                configDialogPause(verifyProgress(), dialog);
                return true;
            // Refusing, like finishing, is only offered while location is enabled.
            case R.id.action_refuse:
                if (aboutDevice.isLocationEnabled()) {
                    showRefuseDialog();
                } else {
                    showLocationMessage();
                }
                return true;
            case R.id.action_unproductive:
                // The outcome arrives in onResultUnproductive.
                UnproductiveActivity_
                        .intent(this)
                        .uuid(uuid)
                        .startForResult(REQUEST_UNPRODUCTIVE);
                return true;
        }
        return false;
    }

    private void showRefuseDialog() {
        // The first callback only closes the sheet. The second marks the order REFUSED and saves
        // it with finish set to true, which leads on to event creation.
        showBottomSheetDialog(getString(R.string.atention), getString(R.string.msg_refuse_os), dialogInterface -> dialogInterface.dismiss(), dialogInterface -> {
            dialogInterface.dismiss();
            order.setFilter(Filter.REFUSED);
            updateOrderFinish(true);
        });
    }

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
        dialog.setContentView(R.layout.dialog_checklist_confirm);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        configDialogPause(verifyProgress(), dialog);
    }

    @OnActivityResult(REQUEST_UNPRODUCTIVE)
    void onResultUnproductive(int resultCode) {
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnActivityResult(AddActionPlanActivity.REQUEST_CODE)
    void onResultActionPlan(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            showLoading(getString(R.string.waiting));

            final String checklistUuid = data.getStringExtra(AddActionPlanActivity.class.getName());
            final CheckList checkList = checklistDao.getChecklistByIdByServiceOrder(getRealm(), checklistUuid);
            if (checkList != null) {
                final CheckList managedCheckList = getRealm().copyFromRealm(checkList);
                int pos = visibleChecklists.indexOf(managedCheckList);
                if (pos != -1) {
                    visibleChecklists.set(pos, managedCheckList);
                    adapter.notifyItemChanged(pos);
                }
            }

            hiddenLoading();
        }
    }

    @OnActivityResult(SelectListServiceActivity.REQUEST_PLACE)
    void onResultPlace(int resultCode, Intent data) {
        // The selected Place arrives as a Serializable extra keyed by the selection activity's
        // class name. currentPlaceChecklist is cleared whether or not the place was applied.
        if (resultCode == RESULT_OK) {
            showLoading(getString(R.string.waiting));
            final Place place = (Place) data.getSerializableExtra(SelectListServiceActivity.class.getName());
            if (currentPlaceChecklist != null && place != null) {

                final CheckList checkList = checklistDao.getChecklistByIdByServiceOrder(getRealm(), currentPlaceChecklist);
                if (checkList != null) addPlaceToCurrentPlaceChecklist(checkList, place);
            }
            currentPlaceChecklist = null;
            hiddenLoading();
        }
    }

    /**
     * Appends the place only when the stored checklist has no place with the same id and the
     * checklist is visible. The index is taken before the async save, and on success the saved
     * copy replaces the row at that index. A duplicate is ignored without any message.
     */
    private void addPlaceToCurrentPlaceChecklist(CheckList checkList, Place place) {
        final boolean alreadyExists = !checkList.getPlaces().where().equalTo("id", place.getId()).findAll().isEmpty();
        final int index = visibleChecklists.indexOf(checkList);
        if (!alreadyExists && index != -1) {
            final CheckList managed = getRealm().copyFromRealm(checkList);
            managed.getPlaces().add(place);
            checklistDao.saveAsync(getRealm(), managed, new BaseDao.AsyncListener() {
                @Override
                public void onSuccess() {
                    visibleChecklists.set(index, managed);
                    adapter.notifyItemChanged(index);
                }

                @Override
                public void onError() {
                    showLongToast(getString(R.string.error_sth_went_wrong));
                }

                @Override
                public void onExecuted() {

                }
            });
        }
    }

    @OnActivityResult(SelectListServiceActivity.REQUEST_EDIT_PLACE)
    void onResultEditPlace(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            showLoading(getString(R.string.waiting));
            final Place place = (Place) data.getSerializableExtra(SelectListServiceActivity.class.getName());
            if (currentPlaceChecklist != null && place != null) {

                final CheckList checkList = checklistDao.getChecklistByIdByServiceOrder(getRealm(), currentPlaceChecklist);
                if (checkList != null) editPlace(checkList, place);
            }
            currentPlaceChecklist = null;
            hiddenLoading();
        }
    }

    /**
     * Replaces the place at editPlacePosition with the selected one and saves asynchronously. A
     * place id that is already present shows a toast that reads as a place or a person according
     * to the row type. A row that is not visible, or a missing position, changes nothing.
     */
    private void editPlace(CheckList checkList, Place place) {
        final boolean alreadyExists = !checkList.getPlaces().where().equalTo("id", place.getId()).findAll().isEmpty();
        final int index = visibleChecklists.indexOf(checkList);
        if (!alreadyExists && index != -1 && editPlacePosition != null) {
            final CheckList managed = getRealm().copyFromRealm(checkList);
            managed.getPlaces().set(editPlacePosition, place);
            // Cleared before the save starts, so a second result cannot reuse the same position.
            editPlacePosition = null;
            checklistDao.saveAsync(getRealm(), managed, new BaseDao.AsyncListener() {
                @Override
                public void onSuccess() {
                    visibleChecklists.set(index, managed);
                    adapter.notifyItemChanged(index);
                }

                @Override
                public void onError() {
                    showLongToast(getString(R.string.error_sth_went_wrong));
                }

                @Override
                public void onExecuted() {

                }
            });
        } else if (alreadyExists) {
            showLongToast(getString(
                    checkList.getTypeViewHolder() == TypeViewHolder.CHECKLIST_PLACE_LOCATION ?
                            R.string.place_already_selected :
                            R.string.person_already_selected)
            );
        }
    }

    /**
     * Resets the counters, then walks every non-header checklist, visible and hidden. isValid
     * turns false on any invalid row or any non-empty CPF_CNPJ that fails MaskCpfCnpj.isValid.
     * Rows that are valid and not invalid count as filled, and a PENDENCY row with a choice sets
     * hasPendency. The result is an integer percentage widened to float: 3 filled of 8 gives 300 /
     * 8 = 37. No checklists gives 0, which avoids dividing by zero.
     */
    private float verifyProgress() {
        isValid = true;
        hasPendency = false;
        checklistsFilled = 0;
        actionPlanCount = 0;
        boolean isValidCpf;
        for (CheckList checkList : getAllChecklists()) {
            if (checkList.isInvalid() && isValid) {
                isValid = false;
            }
            if (checkList.getCheckListType().getCheckListTypeEnum() == CheckListTypeEnum.CPF_CNPJ && !checkList.isEmpty()) {
                isValidCpf = MaskCpfCnpj.isValid(checkList.getCpfCnpj());
                isValid = isValid && isValidCpf;
            }
            if (checkList.isCheckValid() && !checkList.isInvalid()) {
                checklistsFilled++;
            }
            if (checkList.getCheckListType().getCheckListTypeEnum() == CheckListTypeEnum.PENDENCY &&
                    checkList.getChoiceSelected() != null) {
                hasPendency = true;
            }
            checkAndIncrementActionPlanCount(checkList);
        }
        // getAllChecklists builds a new list on each call, so it is built twice here.
        return getAllChecklists().size() > 0 ? ((checklistsFilled * 100) / getAllChecklists().size()) : 0;
    }

    private void checkAndIncrementActionPlanCount(CheckList model) {
        // Adds every action plan on the row. Any plan at all later makes the order PENDING.
        if (model.getActionPlans().size() > 0) {
            actionPlanCount += model.getActionPlans().size();
        }
    }

    /**
     * Saves the order asynchronously. onExecuted attaches the visible and hidden checklists to it.
     * With finish true a loading message is shown, and success goes on to createEvent, which hides
     * the message. With finish false, as in onPause and rollback, nothing follows a success, and
     * any error hides loading and shows a toast.
     */
    private void updateOrderFinish(final boolean finish) {
        if (finish) {
            showLoading(getString(R.string.waiting));
        }
        orderDao.saveAsync(
                getRealm(),
                order,
                new BaseDao.AsyncListener() {

                    @Override
                    public void onExecuted() {
                        order.setCheckLists(getAllChecklists());
                    }

                    @Override
                    public void onSuccess() {
                        if (finish) createEvent();
                    }

                    @Override
                    public void onError() {
                        hiddenLoading();
                        showLongToast(getString(R.string.error_sth_went_wrong));
                    }
                });
    }

    /**
     * Visible non-header rows first, then hidden rows, in a new unmanaged RealmList. Children
     * removed by removeChild are in neither list.
     */
    private RealmList<CheckList> getAllChecklists() {
        final RealmList<CheckList> checkLists = new RealmList<>();
        checkLists.addAll(getVisibleChecklists());
        checkLists.addAll(hiddenChecklists);
        return checkLists;
    }

    /**
     * Skips the HEADER placeholders, which exist only for display.
     */
    public RealmList<CheckList> getVisibleChecklists() {
        final RealmList<CheckList> checkLists = new RealmList<>();
        for (CheckList checkList : visibleChecklists) {
            if (checkList.getTypeViewHolder() == TypeViewHolder.HEADER) continue;
            checkLists.add(checkList);
        }
        return checkLists;
    }

    /**
     * Animates the ring from 0 to the percentage over 2500 ms and shows filled against total. When
     * isValid is false the confirm button only shows a toast. Otherwise it sets the filter chosen
     * by getOrderFilter and saves with finish set to true.
     */
    private void configDialogSend(float verifyProgress, Dialog dialog) {
        View.OnClickListener close = v -> dialog.dismiss();
        final Button btnConfirm = dialog.findViewById(R.id.btn_confirm);
        final Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        final CircleProgressbar cpb = dialog.findViewById(R.id.cpb_checklists);
        final TextView tvChecklistProgress = dialog.findViewById(R.id.tv_checklist_progress);
        final TextView tvWarning = dialog.findViewById(R.id.tv_warning_checklist);

        cpb.setProgress(0);
        cpb.setProgressWithAnimation(verifyProgress, 2500);
        tvChecklistProgress.setText(String.format(
                getString(R.string.answer_progress),
                checklistsFilled,
                getAllChecklists().size()
        ));
        tvWarning.setVisibility(View.INVISIBLE);

        btnCancel.setOnClickListener(close);
        if (!isValid) {
            cpb.setBackground(
                    ContextCompat.getDrawable(this,
                            R.drawable.warning));
            btnConfirm.setOnClickListener(v -> showLongToast(getString(R.string.required_checklists_not_filled)));
        } else {
            cpb.setBackground(
                    ContextCompat.getDrawable(this,
                            R.drawable.checked));
            btnConfirm.setOnClickListener(v -> {
                dialog.dismiss();
                order.setFilter(getOrderFilter());
                updateOrderFinish(true);
            });
        }
    }

    /**
     * Any pendency or action plan gives PENDING, otherwise COMPLETED. For example, no pendency and
     * 2 action plans gives PENDING.
     */
    private Filter getOrderFilter() {
        return hasPendency || actionPlanCount > 0 ?
                Filter.PENDING :
                Filter.COMPLETED;
    }

    /**
     * Unlike sending, pausing ignores isValid. Confirming always marks the order PAUSE and saves
     * with finish set to true.
     */
    private void configDialogPause(float verifyProgress, Dialog dialog) {
        final Button btnConfirm = dialog.findViewById(R.id.btn_confirm);
        final Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        final CircleProgressbar cpb = dialog.findViewById(R.id.cpb_checklists);
        final TextView tvChecklistProgress = dialog.findViewById(R.id.tv_checklist_progress);
        final TextView tvAction = dialog.findViewById(R.id.tv_action);

        cpb.setProgress(0);
        cpb.setProgressWithAnimation(verifyProgress, 2500);
        cpb.setBackground(ContextCompat.getDrawable(this, R.drawable.pause));
        tvChecklistProgress.setText(String.format(
                getString(R.string.answer_progress),
                checklistsFilled,
                getAllChecklists().size()
        ));
        tvAction.setText(getString(R.string.action_pause).toUpperCase());
        btnConfirm.setText(getString(R.string.confirm));

        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            order.setFilter(Filter.PAUSE);
            updateOrderFinish(true);
        });
    }

    /**
     * Runs only after a successful finishing save. Success returns to MainActivity, and failure
     * restores the EXECUTION filter.
     */
    private void createEvent() {
        eventController.newEvent(order, new EventController.NewEventListener() {
            @Override
            public void onSuccess() {
                hiddenLoading();
                finishActivity();
            }

            @Override
            public void onError() {
                rollbackOrderStatus();
                hiddenLoading();
                showLongToast(getString(R.string.error_sth_went_wrong));
            }
        });
    }

    private void rollbackOrderStatus() {
        // Saves with finish false, so the rollback never tries to create an event again.
        order.setFilter(Filter.EXECUTION);
        updateOrderFinish(false);
    }

    private void finishActivity() {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and closes the
        // activities above it. finish is skipped if this activity is already destroyed.
        MainActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        if (!isDestroyed()) finish();
    }

    private void showLocationMessage() {
        showDialogMessage(getString(R.string.msg_enable_location));
    }

    /**
     * Only YESNO parents with children change visibility. Each child is checked against the
     * parent's current answer.
     */
    private void handleChildren(CheckList model) {
        if (model.getChildren() != null) {
            for (CheckList child : model.getChildren()) {
                if (model.getCheckListType() != null && model.getCheckListType().getCheckListTypeEnum().equals(CheckListTypeEnum.YESNO)) {
                    removeOrAddChild(model, child);
                }
            }
        }
    }

    /**
     * A parent that is answered with a value different from the child's expected reply removes the
     * child and its descendants. A matching answer inserts the child if it is missing. An
     * unanswered parent, where getYesNoEnum is null, leaves the child where it is.
     */
    private void removeOrAddChild(CheckList model, CheckList child) {
        if (model.getYesNoEnum() != null &&
                !model.getYesNoEnum().name().equals(child.getExpectedCheckboxReply())) {
            removeChild(child);
        } else if (model.getYesNoEnum() != null && !visibleChecklists.contains(child)) {
            addChild(child);
        }
    }

    /**
     * Removes descendants recursively whatever their own answers are. Nothing is moved into
     * hiddenChecklists, so removed rows drop out of progress and saving.
     */
    private void removeChild(CheckList child) {
        visibleChecklists.remove(child);
        if (child.getChildren() != null) {
            for (CheckList modelChild : child.getChildren()) {
                visibleChecklists.remove(modelChild);
                removeChild(modelChild);
            }
        }
    }

    private void addChild(CheckList model) {
        // Insert before the first checklist of the same category with a higher ordination,
        // otherwise right after the last checklist of that category.
        final List<CheckList> sameCategory = new ArrayList<>();
        // As an example, if the same category holds ordinations 1, 3 and 5, a child with 4 goes
        // before 5, while a child with 6 finds no higher value and goes after 5. At least one
        // visible row must share the category id, because the fallback reads the last entry of
        // sameCategory.
        Integer addChecklistPosition = null;
        for (CheckList checkList : visibleChecklists) {
            if (checkList.getCheckListCategoryId().equals(model.getCheckListCategoryId())) {
                sameCategory.add(checkList);
                if (model.getOrdination() < checkList.getOrdination()) {
                    addChecklistPosition = visibleChecklists.indexOf(checkList);
                    break;
                }
            }
        }

        if (addChecklistPosition != null) {
            visibleChecklists.add(addChecklistPosition, model);
            // The inserted row's own children are then shown or hidden according to its answer.
            handleChildren(model);
        } else {
            addChecklistPosition = visibleChecklists.indexOf(sameCategory.get(sameCategory.size() - 1)) + 1;
            // When the last same-category row is also the last in the list, the child is appended
            // instead.
            if (addChecklistPosition < visibleChecklists.size()) {
                visibleChecklists.add(addChecklistPosition, model);
                handleChildren(model);
            } else {
                visibleChecklists.add(model);
                handleChildren(model);
            }


        }
    }

    @Override
    public void onItems(final ArrayList<Item> integrationItems) {
        hiddenLoading();
        if (integrationItems != null && integrationItems.size() > 0) {
            this.integrationItems = integrationItems;
            SelectListActivity_
                    .intent(this)
                    .title(getString(R.string.items))
                    .selectLists(integrationItems)
                    .requestCode(20)
                    .startForResult(20);
        }
    }

    @Override
    public void onItemsError(final String msg) {
        hiddenLoading();
        showDialogMessage(msg);
    }

    @Override
    public void onItemAssociated(final String html) {
        hiddenLoading();
        checkListIntegration.setSelectedIntegrationItem(selectedIntegrationItem.getLabel());
        checkListIntegration.setResultIntegration(html);
        adapter.notifyDataSetChanged();
        showIntegrationResult(checkListIntegration);
    }

    @Override
    public void onAssociateItemError(final String msg) {
        hiddenLoading();
        showDialogMessage(msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        updateOrderFinish(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collapseCategoryEvent(CollapseCategoryEvent event) {
        final Collection<CheckList> list = getChecklistsToHide(event.getCategoryId());
        collapseCategory(list);
    }

    /**
     * Collections2.filter returns a live view of visibleChecklists, not a copy.
     */
    private Collection<CheckList> getChecklistsToHide(final int categoryId) {
        return Collections2.filter(visibleChecklists, new Predicate<CheckList>() {
            @Override
            public boolean apply(@NullableDecl CheckList input) {
                return input != null &&
                        input.getTypeViewHolder() != TypeViewHolder.HEADER &&
                        input.getCheckListCategoryId() == categoryId;
            }
        });
    }

    private void collapseCategory(Collection<CheckList> list) {
        // Must run before removeAll, because the live view is empty once the rows leave
        // visibleChecklists.
        hiddenChecklists.addAll(list);
        visibleChecklists.removeAll(list);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void expandCategoryEvent(ExpandCategoryEvent event) {
        final int position = event.getCategoryPosition();
        final Collection<CheckList> list = getChecklistToShow(event.getCategoryId());
        addChecklistToVisibleList(list);
        expandCategory(position, list);
        requestFocusForCategory(position);
    }

    /**
     * A live view of hiddenChecklists, so the rows are removed from hidden only after they have
     * been inserted and counted.
     */
    private Collection<CheckList> getChecklistToShow(final int categoryId) {
        return Collections2.filter(hiddenChecklists, new Predicate<CheckList>() {
            @Override
            public boolean apply(@NullableDecl CheckList input) {
                return input != null &&
                        input.getTypeViewHolder() != TypeViewHolder.HEADER &&
                        input.getCheckListCategoryId() == categoryId;
            }
        });
    }

    private void addChecklistToVisibleList(final Collection<CheckList> list) {
        for (CheckList model : list) {
            // A child shown again by its parent's addChild is not added a second time.
            if (!visibleChecklists.contains(model)) addChild(model);
        }
    }

    private void expandCategory(int position, final Collection<CheckList> list) {
        adapter.notifyItemChanged(position);
        // Notifies list.size() rows starting below the header before hiddenChecklists shrinks,
        // because shrinking it would empty this view.
        adapter.notifyItemRangeInserted(position + 1, list.size());
        hiddenChecklists.removeAll(list);
    }

    private void requestFocusForCategory(int position) {
        // The offset 0 places the header at the top edge of the list.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) rvChecklist.getLayoutManager();
        if (layoutManager != null) layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @OnActivityResult(20)
    void onResultSpecialities(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data != null) {
                final int position = data.getIntExtra(SelectListActivity.class.getName(), 0);
                selectedIntegrationItem = integrationItems.get(position);
                showLoading(String.format(
                        getString(R.string.msg_associating_item),
                        selectedIntegrationItem.getLabel()));
                presenter.associateIntegrationItem(
                        checkListIntegration.getResponseUrl(),
                        order.getId(),
                        selectedIntegrationItem.getKey());
            }
        }
    }

    public void deleteActionPlan(ActionPlan actionPlan) {
        // Deletes the plan by uuid, then drops it from the in-memory row in the callback.
        actionPlanDao.deleteActionPlanByUuid(getRealm(), actionPlan.getUuid(), new BaseDao.Listener() {
            @Override
            public void onExecuted() {
                removeActionPlanFromList(actionPlan);
            }
        });
    }

    private void removeActionPlanFromList(ActionPlan actionPlan) {
        // 0 doubles as "not found". After updateCheckList index 0 holds the first header, and
        // headers are never hidden or removed.
        int position = 0;
        for (CheckList checkList : visibleChecklists) {
            int index = checkList.getActionPlans().indexOf(actionPlan);
            if (index != -1) {
                checkList.getActionPlans().remove(actionPlan);
                position = visibleChecklists.indexOf(checkList);
                break;
            }
        }

        if (position != 0 && position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    public void removePlaceFromList(Place place) {
        // Uses the same 0 sentinel as removeActionPlanFromList. Only the first visible row
        // containing the place is changed, and it is saved with a null listener.
        int position = 0;
        for (CheckList checkList : visibleChecklists) {
            int index = checkList.getPlaces().indexOf(place);
            if (index != -1) {
                checkList.getPlaces().remove(place);
                position = visibleChecklists.indexOf(checkList);
                checklistDao.save(getRealm(), checkList, null);
                break;
            }
        }

        if (position != 0 && position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Must be set before a place or person selection result arrives, otherwise onResultPlace and
     * onResultEditPlace ignore that result.
     */
    public void setCurrentPlacePersonChecklist(String currentPlaceChecklist) {
        this.currentPlaceChecklist = currentPlaceChecklist;
    }

    public void setEditPlacePosition(Integer editPlacePosition) {
        this.editPlacePosition = editPlacePosition;
    }

    @Override
    public String getScreenName() {
        return EventEnum.CHECKLIST.toString();
    }

    /**
     * Returns null when the order is missing or its place has no id. order.getPlace() itself is
     * not null-checked.
     */
    public Integer getPlaceId() {
        return order != null && order.getPlace().getId() != null ?
                order.getPlace().getId() : null;
    }
}
