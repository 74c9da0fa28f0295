/*
 * Shows the service order list under the activities item of the bottom navigation. init() wires
 * the presenter, toolbar, permissions, location, crash-reporting user, pager and tabs, push device
 * registration and a reusable progress notification. Group members get my-tasks and
 * available-tasks pages; others get one order page with the tab bar hidden. Main-thread event bus
 * subscribers open tapped orders, switch tabs, rebuild the menu and update the progress
 * notification. onResume refreshes the list, sends a one-off received-orders refresh after a
 * successful new service result, and checks for app updates when remote config forces one.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import btime.com.br.app.R;
import btime.com.br.app.adapter.PagerAdapterFragment;
import btime.com.br.app.contract.MainContract;
import btime.com.br.app.controller.RemoteConfigController;
import btime.com.br.app.database.CustomerWalletDao;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.model.ChangeTab;
import btime.com.br.app.model.ModulesUpdated;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.UpdateList;
import btime.com.br.app.model.UpdateProgress;
import btime.com.br.app.model.UpdateReceiveds;
import btime.com.br.app.model.User;
import btime.com.br.app.presenter.MainPresenter;
import btime.com.br.app.util.PermissionsUtil;
import btime.com.br.app.view.fragment.AvailableOrdersFragment_;
import btime.com.br.app.view.fragment.OrderFragment_;
import btime.com.br.core.api.users.UserApi;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.util.ImageUtils;
import btime.com.br.core.wrapper.Crashlytics;

import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.onesignal.OneSignal;

import io.reactivex.functions.Action;

import java.util.ArrayList;

import org.androidannotations.annotations.OnActivityResult;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseBottomNavigationActivity implements MainContract.MainView {
    Toolbar homeToolbar;
    PermissionsUtil permissionsUtil;
    TextView tvTitle;
    private final int REQUEST_NEW_SERVICE = 21;
    TabLayout tabLayout;
    ViewPager viewPager;
    NavigationView navigationView;
    boolean isGroupMember;
    /**
     * One-shot flag read in onResume: it is cleared before the second tab is selected, so the
     * switch happens once per setting.
     */
    boolean openSecondTabAutomatically;

    private AppUpdaterUtils appUpdaterUtils = new AppUpdaterUtils(this);
    private AlertDialog dialog;

    MainPresenter presenter;

    CustomerWalletDao customerWalletDao;

    OrderDao orderDao;
    UserApi userApi;
    RemoteConfigController remoteConfigController;

    /**
     * Set by onResult and consumed by the next onResume, which posts UpdateReceiveds once.
     */
    private boolean updateReceiveds;
    /**
     * Created in init() and reused by notificationProgress, so progress events must arrive after
     * init() has run; each update overwrites title, text and progress on the same builder.
     */
    private Notification.Builder mBuilder;
    private NotificationManager mNotifyManager;

    @Override
    int getBottomNavigationMenuItemId() {
        return R.id.action_activities;
    }

    @Override
    public void init() {
        super.init();
        presenter.setView(this);
        presenter.updateUserProfile(getRealm());
        tvTitle.setText(getString(R.string.activities));
        setupStatusBar();
        setSupportActionBar(homeToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Runtime permission requests exist only from API 23; older versions grant permissions at
        // install time.
        if (Build.VERSION.SDK_INT >= 23)
            permissionsUtil.callAllPermissions(this);
        startLocation();
        registerUser();
        // Must be computed before setupViewPager and showOrHideTabs, which both branch on it.
        isGroupMember = session.getUserSession() != null && session.getUserSession().getGroupId() != null;
        setupViewPager();
        showOrHideTabs();

        // The device is reported to the presenter only when a push registration id exists, using
        // the push user id.
        OneSignal.idsAvailable((userId, registrationId) -> {
            if (registrationId != null) {
                presenter.updateDevice(userId);
            }
        });

        presenter.getPendencyType();
        presenter.getUnproductiveType();
        presenter.getActionPlanService(getRealm());

        // Notification part start here
        Intent intent = new Intent(this, MainActivity.class);
        // Tapping the progress notification reopens this activity; FLAG_UPDATE_CURRENT reuses one
        // PendingIntent and refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        mBuilder = new Notification.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setLargeIcon(ImageUtils.drawableToBitmap(ContextCompat.getDrawable(this, R.drawable.ic_btime))).setContentIntent(pendingIntent);
        // Notification part end here
    }

    private void showOrHideTabs() {
        if (isGroupMember) {
            setupTabs();
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void setupTabs() {
        if (isGroupMember) {
            tabLayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            addTabs();
            setTabListener();
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void addTabs() {
        // Tabs are added in the same order as getAllPages builds pages, so tab index equals page
        // index: 0 is my tasks, 1 is available tasks.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getText(R.string.my_tasks)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getText(R.string.available_tasks)));
    }

    private void setTabListener() {
        // Tab clicks move the pager, and the TabLayoutOnPageChangeListener added in setupViewPager
        // moves the tab on swipes, keeping both in sync.
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupViewPager() {
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        ArrayList<Fragment> viewPagerPages = getViewPagerPages();
        // Keeping as many offscreen pages as there are pages means no page fragment is destroyed
        // when switching tabs.
        viewPager.setOffscreenPageLimit(viewPagerPages.size());
        PagerAdapterFragment adapter = new PagerAdapterFragment(getSupportFragmentManager(), viewPagerPages);
        viewPager.setAdapter(adapter);
    }

    private ArrayList<Fragment> getViewPagerPages() {
        ArrayList<Fragment> pages = new ArrayList<>();
        // Two pages only for a visible tab bar and a group member; a non-member always gets one
        // page. This runs before showOrHideTabs, so the visibility checked is the one the layout
        // starts with.
        if (tabLayout.getVisibility() == View.VISIBLE && isGroupMember) {
            pages.addAll(getAllPages());
        } else {
            pages.addAll(getSinglePage());
        }
        return pages;
    }

    private ArrayList<Fragment> getAllPages() {
        ArrayList<Fragment> allPages = new ArrayList<>();
        allPages.add(OrderFragment_.builder().build());
        allPages.add(AvailableOrdersFragment_.builder().build());
        return allPages;
    }

    private ArrayList<Fragment> getSinglePage() {
        ArrayList<Fragment> allPages = new ArrayList<>();
        allPages.add(OrderFragment_.builder().build());
        return allPages;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TabLayout.Tab tab = null;
        // Only a visible tab bar is queried; index 1 is the available tasks tab.
        if (tabLayout.getVisibility() == View.VISIBLE) {
            tab = tabLayout.getTabAt(1);
        }
        if (tab != null && openSecondTabAutomatically) {
            openSecondTabAutomatically = false;
            tab.select();
        }
        // Checked on every resume, so an update prompt dismissed by onPause reappears when the
        // user returns while a forced update is still required.
        if (remoteConfigController.shouldForceUpdate()) {
            startCheckForAppUpdates();
        }
        post(new UpdateList());
        if (updateReceiveds) {
            // The flag is cleared before posting so a later resume does not repeat the refresh.
            updateReceiveds = false;
            post(new UpdateReceiveds());
        }
    }

    private void startCheckForAppUpdates() {
        appUpdaterUtils.withListener(new AppUpdaterUtils.UpdateListener() {
            @Override
            public void onSuccess(final Update update, Boolean isUpdateAvailable) {
                if (isUpdateAvailable) {
                    // No cancel listener is passed, so the non-cancelable dialog offers only OK,
                    // which opens the download URL with ACTION_VIEW.
                    showDialogMessage(getString(R.string.atention), String.format(getString(R.string.msg_update), update.getLatestVersion()), (dialog, which) -> {
                        dialog.dismiss();
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(update.getUrlToDownload().toString())
                        ));
                    }, null);
                }
            }

            @Override
            public void onFailed(AppUpdaterError error) {
            }
        }).start();
    }

    @Override
    public void showDialogMessage(String title, String message,
                                  DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setCancelable(false);
        // The negative button appears only when a cancel listener is supplied; with null the user
        // can only confirm.
        if (cancelListener != null) {
            builder.setNegativeButton(android.R.string.no, cancelListener);
        }

        // Only the most recently shown dialog is kept, so onPause can dismiss just that one.
        dialog = builder.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the checker and dismissing the dialog on pause leaves no update prompt on a
        // paused screen; onResume shows it again if still needed.
        stopCheckForAppUpdates();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void stopCheckForAppUpdates() {
        appUpdaterUtils.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnActivityResult(REQUEST_NEW_SERVICE)
    void onResult(int result) {
        // Any other result, such as a cancel, leaves the flag untouched.
        if (result == Activity.RESULT_OK) {
            updateReceiveds = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrder(Order order) {
        // Only orders in ACCEPT, RECEIVED, EXECUTION or PAUSE are opened; every other filter value
        // is ignored.
        switch (order.getFilter()) {
            case ACCEPT:
            case RECEIVED:
            case EXECUTION:
            case PAUSE:
                onOrderClicked(order);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(ChangeTab changeTab) {
        // getTabAt returns null for an index with no tab, so such a request does nothing.
        TabLayout.Tab tab = tabLayout.getTabAt(changeTab.getToTab());
        if (tab != null) {
            tab.select();
        }
    }

    private void onOrderClicked(Order order) {
        // The bottom sheet takes a cancel action that only dismisses and a confirm action that
        // dismisses and then opens the order anyway.
        if (presenter.shouldShowDistanceAlertFor(order)) {
            showBottomSheetDialog(getString(R.string.dialog_title_wrong_location),
                    getString(R.string.dialog_question_start_service_order),
                    DialogInterface::dismiss,
                    dialog -> {
                        dialog.dismiss();
                        openServiceOrder(order);
                    });
        } else {
            openServiceOrder(order);
        }
    }

    private void openServiceOrder(Order order) {
        // When the details screen is skipped, the order is moved to EXECUTION and the checklist
        // opens only from the save callback, after the updated order is stored.
        if (session.shouldOmitDetailsScreen()) {
            order.setFilter(Filter.EXECUTION);
            updateOrderStatus(order, () -> CheckListActivity_.intent(this).uuid(order.getUuid()).serviceOrderType(order.getType()).start());
        } else {
            DetailServiceActivity_.intent(this).uuid(order.getUuid()).start();
        }
    }

    private void updateOrderStatus(Order order, Action action) {
        presenter.updateOrderStatus(order);
        // The action runs from the save callback, so navigation waits until the order is stored
        // locally.
        orderDao.save(getRealm(), order, () -> runAction(action));
    }

    private void runAction(Action action) {
        // Action.run declares Exception; failures are logged to crash reporting and swallowed so a
        // failed launch does not crash the screen.
        try {
            action.run();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModulesUpdated(ModulesUpdated event) {
        // Rebuilding the options menu lets it reflect the newly updated modules.
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void setShowNetworkDialog() {
        // Turns on the base class network dialog for this screen.
        showNetworkDialog = true;
    }

    @Override
    public void onPendencyType() {
    }

    @Override
    public void onPendencyTypeError() {

    }

    @Override
    public void onUnproductiveType() {

    }

    @Override
    public void onUnproductiveTypeError() {

    }


    @Override
    public void onCreateOfflineServiceOrderError() {
        hiddenLoading();
        showLongToast(getString(R.string.error_sth_went_wrong));
    }

    @Override
    public void onUserProfileUpdated(User user) {
        // A null user is ignored; otherwise the crash-reporting user is refreshed and the drawer
        // header shows the name upper-cased and the email lower-cased.
        if (user != null) {
            registerUser();
            ((TextView) navigationView.getHeaderView(0).findViewById(R.id.tv_name)).setText(user.getName().toUpperCase());
            ((TextView) navigationView.getHeaderView(0).findViewById(R.id.tv_email)).setText(user.getEmail().toLowerCase());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProgress(UpdateProgress updateProgress) {
        notificationProgress(updateProgress);
    }

    private void notificationProgress(UpdateProgress updateProgress) {
        mBuilder.setContentTitle(updateProgress.getContentTitle())
                .setContentText(updateProgress.getContentText())
                .setProgress(updateProgress.getProgressMax(), updateProgress.getProgress(), false);
        // From API 26 a notification needs a channel. The channel is created on every update with
        // the same id, which updates its name and description instead of adding another channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = getString(R.string.default_notification_channel_id);
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, updateProgress.getContentTitle(), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(updateProgress.getContentText());
            mNotifyManager.createNotificationChannel(notificationChannel);
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }
        // Using the event's notification id replaces the existing notification with that id
        // instead of stacking new ones.
        mNotifyManager.notify(updateProgress.getNotificationId(), mBuilder.build());
    }

    private void registerUser() {
        // Skipped when the session has no user, so crash reporting gets no user details then.
        if (session.getUserSession() != null) {
            Crashlytics.registerUser(session.getUserSession().getWorkspace().getName(), session.getUserSession().getId(),
                    session.getUserSession().getName(), session.getUserSession().getEmail());
        }
    }

    @Override
    public String getScreenName() {
        return EventEnum.SERVICE_ORDER_LIST.toString();
    }
}
