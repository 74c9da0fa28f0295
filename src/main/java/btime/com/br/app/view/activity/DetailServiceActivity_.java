/*
 * Launches DetailServiceActivity with its dependencies, extras and views filled in before the
 * parent's logic runs. onCreate installs this instance's notifier and calls init_, which registers
 * the activity as a view listener, fetches the singletons, reads the uuid extra and then calls
 * afterInject. Only after that does the parent's onCreate run. The setContentView call at the end
 * fires onViewChanged, which binds the views, attaches click handlers and finally calls init.
 * IntentBuilder_ builds the launching Intent carrying the uuid and chooses how to start the
 * activity for a result.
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
import btime.com.br.app.presenter.DetailServicePresenter_;
import btime.com.br.app.util.LocationController_;
import btime.com.br.core.util.AboutDevice_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailServiceActivity_
    extends DetailServiceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key read by injectExtras_; the builder's uuid method writes under the same literal
     * "uuid".
     */
    public final static String UUID_EXTRA = "uuid";
    /**
     * Notifier owned by this activity; each setContentView overload fires it, so onViewChanged
     * runs after every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is the current one, the registerOnViewChangedListener call in init_
        // attaches this activity to it; the previous notifier is restored right after the parent's
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before the parent's onCreate, so fields and uuid are already set when the
        // parent code executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout goes through the overridden setContentView, which triggers
        // onViewChanged and therefore init, as the last step of onCreate.
        setContentView(R.layout.activity_detail_service);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the field receiving the result must match the view's class in the
        // layout, or assignment throws ClassCastException; a missing id yields null.
        return ((T) findViewById(id));
    }

    /**
     * Order matters: listener registration, then singletons, then extras, then afterInject, so
     * afterInject sees both dependencies and uuid.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        presenter = DetailServicePresenter_.getInstance_(this);
        aboutDevice = AboutDevice_.getInstance_(this);
        orderDao = OrderDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification comes after the parent call so the new views exist when onViewChanged looks
        // them up.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Any id absent from the current layout leaves its field null and its click handler
     * unattached, since each binding below is null-guarded.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        homeToolbar = hasViews.internalFindViewById(R.id.home_toolbar);
        btnContinueService = hasViews.internalFindViewById(R.id.btn_continue_service);
        btnNo = hasViews.internalFindViewById(R.id.btn_no);
        btnYes = hasViews.internalFindViewById(R.id.btn_yes);
        llOptionsButtons = hasViews.internalFindViewById(R.id.ll_options_buttons);
        rvOrderInfos = hasViews.internalFindViewById(R.id.rv_order_infos);
        llExpandable = hasViews.internalFindViewById(R.id.ll_expandable);
        tvExpandCollapse = hasViews.internalFindViewById(R.id.tv_expand_collapse);
        titleButtons = hasViews.internalFindViewById(R.id.title_buttons);
        llNavigate = hasViews.internalFindViewById(R.id.ll_navigate);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        {
            if (btnContinueService!= null) {
                btnContinueService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBtnInitService();
                    }
                });
            }
        }
        {
            if (btnYes!= null) {
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBtnYesClient();
                    }
                });
            }
        }
        {
            if (llNavigate!= null) {
                llNavigate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNavigate();
                    }
                });
            }
        }
        {
            if (btnNo!= null) {
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBtnNoClient();
                    }
                });
            }
        }
        {
            if (tvExpandCollapse!= null) {
                tvExpandCollapse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBtnExpandCollapse();
                    }
                });
            }
        }
        // init runs only after every view is bound and every handler is attached.
        init();
    }

    /**
     * If there are no extras or the key is missing, uuid keeps its previous value rather than
     * being cleared.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(UUID_EXTRA)) {
                uuid = extras_.getString(UUID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras makes uuid follow the replacement Intent, but only when that Intent
        // actually carries the key.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 54 is forwarded, with just the result code; all other codes get
        // nothing beyond the parent's handling.
        switch (requestCode) {
            case  54 :
                onResultUnproductive(resultCode);
                break;
            default:
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DetailServiceActivity_.IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, DetailServiceActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DetailServiceActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DetailServiceActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Dispatch order: support fragment, then platform fragment, then an Activity context. A
         * plain Context falls back to startActivity, which drops the request code so no result
         * returns. The support-fragment path does not pass lastOptions.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        public DetailServiceActivity_.IntentBuilder_ uuid(String uuid) {
            // Stored under "uuid", the same key injectExtras_ reads back on the receiving side.
            return super.extra("uuid", uuid);
        }

    }

}
