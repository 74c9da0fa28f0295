/*
 * Subclass of SplashScreenActivity that wires it up through AndroidAnnotations. onCreate injects
 * the singletons and the intent extra before the base onCreate runs, then sets the splash layout,
 * which triggers onViewChanged to bind logoAnimation and call init. The nested IntentBuilder_ lets
 * callers start the screen from a Context, a framework Fragment or an AndroidX Fragment, and set
 * openSecondTabAutomatically. The overridden setIntent re-reads the extra, so a newly delivered
 * intent updates the flag.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.database.ReplyLogDao_;
import btime.com.br.app.database.SyncedOrderLogDao_;
import btime.com.br.app.util.LocationController_;

import com.airbnb.lottie.LottieAnimationView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashScreenActivity_ extends SplashScreenActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier while init_ registers the listener, so registration
        // lands on this instance's notifier; the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content last means the views exist when onViewChanged fires, and init can
        // start the animation at once.
        setContentView(R.layout.activity_splash_screen);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        orderDao = OrderDao_.getInstance_(this);
        replyLogDao = ReplyLogDao_.getInstance_(this);
        syncedOrderLogDao = SyncedOrderLogDao_.getInstance_(this);
        injectExtras_();
        afterInject();
    }

    /**
     * Each setContentView variant notifies listeners after inflating, so view binding and init
     * rerun on every content change.
     */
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

    public static SplashScreenActivity_.IntentBuilder_ intent(Context context) {
        return new SplashScreenActivity_.IntentBuilder_(context);
    }

    public static SplashScreenActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SplashScreenActivity_.IntentBuilder_(supportFragment);
    }

    public static SplashScreenActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SplashScreenActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The view is bound before init, which dereferences logoAnimation straight away.
        logoAnimation = (LottieAnimationView)hasViews.internalFindViewById(R.id.logo_animation);
        init();
    }

    public static final String OPEN_SECOND_TAB_AUTOMATICALLY_EXTRA = "openSecondTabAutomatically";

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras or a missing key leave the flag as it was, which is false on a new
        // instance.
        if (extras_!= null) {
            if (extras_.containsKey(OPEN_SECOND_TAB_AUTOMATICALLY_EXTRA)) {
                openSecondTabAutomatically = extras_.getBoolean(OPEN_SECOND_TAB_AUTOMATICALLY_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SplashScreenActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SplashScreenActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SplashScreenActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SplashScreenActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context instanceof Activity)) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the flag under the same key that injectExtras_ reads, so the value reaches the
         * new activity's field.
         */
        public SplashScreenActivity_.IntentBuilder_ openSecondTabAutomatically(boolean openSecondTabAutomatically) {
            return super.extra(OPEN_SECOND_TAB_AUTOMATICALLY_EXTRA, openSecondTabAutomatically);
        }
    }
}
