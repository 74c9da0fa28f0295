/*
 * Subclass of MainActivity that fills in its dependencies, intent extras and views through the
 * AndroidAnnotations runtime, then hands control to the base class's hooks. During onCreate, the
 * singletons and the openSecondTabAutomatically extra are set before the base onCreate runs, and
 * afterInject is then called. setContentView then makes the notifier call onViewChanged, which
 * looks up the views and finally calls init. Activity results are routed by request code to the
 * base class's handlers, and IntentBuilder_ builds and starts the intent that opens this screen
 * from a context or from either kind of fragment.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.controller.RemoteConfigController_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.database.CustomerWalletDao_;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.presenter.BottomNavigationPresenter_;
import btime.com.br.app.presenter.MainPresenter_;
import btime.com.br.app.util.LocationController_;
import btime.com.br.app.util.PermissionsUtil_;
import btime.com.br.core.api.users.UserApi_;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extras key read by injectExtras_ and written by IntentBuilder_.openSecondTabAutomatically,
     * so both sides must use this same constant.
     */
    public final static String OPEN_SECOND_TAB_AUTOMATICALLY_EXTRA = "openSecondTabAutomatically";
    /**
     * Per-instance notifier that holds this activity as the listener registered in init_, and is
     * fired after every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the static registerOnViewChangedListener call
        // inside init_ register on it; the previous notifier is restored right after the base
        // onCreate, so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Dependencies and extras are injected before super.onCreate, so base-class code run from
        // onCreate already sees the injected fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires notifyViewChanged, which calls onViewChanged, so init runs
        // only once the views exist, at the very end of onCreate.
        setContentView(R.layout.activity_main);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Each getInstance_ call receives this activity as its context; afterInject runs last so it
     * can rely on every field and on the extra set above.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        bottomNavigationPresenter = BottomNavigationPresenter_.getInstance_(this);
        presenter = MainPresenter_.getInstance_(this);
        userApi = UserApi_.getInstance_(this);
        orderDao = OrderDao_.getInstance_(this);
        customerWalletDao = CustomerWalletDao_.getInstance_(this);
        permissionsUtil = PermissionsUtil_.getInstance_(this);
        remoteConfigController = RemoteConfigController_.getInstance_(this);
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    public static MainActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MainActivity_.IntentBuilder_(fragment);
    }

    public static MainActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new MainActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tab_layout));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        homeToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.home_toolbar));
        navigationView = ((NavigationView) hasViews.internalFindViewById(R.id.navigation_view));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        init();
    }

    private void injectExtras_() {
        // When the intent has no extras, or the key is absent, openSecondTabAutomatically keeps
        // whatever value it already had instead of being reset to false.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(OPEN_SECOND_TAB_AUTOMATICALLY_EXTRA)) {
                openSecondTabAutomatically = extras_.getBoolean(OPEN_SECOND_TAB_AUTOMATICALLY_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras here keeps openSecondTabAutomatically in step with an intent set
        // later, not only with the one that created the activity.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes not listed here get only the base handling above.
        switch (requestCode) {
            case 21:
                onResult(resultCode);
                break;
            case 31:
                // Calls the two-argument overload inherited from the base class, not this method,
                // so there is no recursion.
                onActivityResult(resultCode, data);
                break;
            case 39:
                onResultOnlineCustomers(resultCode, data);
                break;
            case 38:
                onResultOnlinePlaces(resultCode, data);
                break;
            case 37:
                onResultOnlineCompanies(resultCode, data);
                break;
            case 35:
                onResultCustomers(resultCode, data);
                break;
            case 34:
                onResultPlaces(resultCode, data);
                break;
            case 33:
                onResultCompanies(resultCode, data);
                break;
            case 36:
                onResultChecklistOfflineChecklist(resultCode, data);
                break;
            case 24:
                onResultChecklistQrCode(resultCode, data);
                break;
            case 23:
                onResultAssetQrCode(resultCode, data);
                break;
            case 40:
                onDynamicQRCodeCompanyResult(resultCode, data);
                break;
        }
    }

    /**
     * Fluent builder for the intent that opens this activity; the constructor used records which
     * caller, if any, should receive the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority and is started without the stored options; a
            // platform fragment or an Activity context passes lastOptions along.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // activity is simply started and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the flag under the shared key; for example,
         * intent(ctx).openSecondTabAutomatically(true).start() makes injectExtras_ set the field
         * to true in the new activity.
         */
        public MainActivity_.IntentBuilder_ openSecondTabAutomatically(boolean openSecondTabAutomatically) {
            return super.extra(OPEN_SECOND_TAB_AUTOMATICALLY_EXTRA, openSecondTabAutomatically);
        }

    }

}
