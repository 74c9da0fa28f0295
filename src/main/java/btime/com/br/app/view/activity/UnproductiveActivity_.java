/*
 * Subclass of UnproductiveActivity that wires it up through AndroidAnnotations. onCreate injects
 * the DAOs, presenter, controllers and the uuid extra before the base onCreate, then sets the
 * layout. That triggers onViewChanged, which binds the toolbar, reason text, observation field,
 * evidence button and image, attaches handlers, and calls init. Clicks route to onBtnEvidence and
 * onBtnSelectReason, each edit of the observation field routes to onTextChange, and results for
 * request 43 route to onResultUnproductiveType. IntentBuilder_ starts the screen from a Context or
 * either kind of Fragment, carrying the order uuid.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.controller.EventController_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.database.UnproductiveTypeDao_;
import btime.com.br.app.presenter.UnproductivePresenter_;
import btime.com.br.app.util.LocationController_;
import btime.com.br.core.util.AboutDevice_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnproductiveActivity_ extends UnproductiveActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes registerOnViewChangedListener in init_ attach this activity to
        // its own notifier; the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content last fires onViewChanged, so views and injected fields are all ready
        // when init runs.
        setContentView(R.layout.activity_unproductive);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs before super.onCreate, so the injected fields and the uuid are already set while the
     * base onCreate executes.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        presenter = UnproductivePresenter_.getInstance_(this);
        eventController = EventController_.getInstance_(this);
        aboutDevice = AboutDevice_.getInstance_(this);
        orderDao = OrderDao_.getInstance_(this);
        unproductiveTypeDao = UnproductiveTypeDao_.getInstance_(this);
        injectExtras_();
        afterInject();
    }

    /**
     * Every setContentView overload notifies after inflating, so the fields are rebound to the
     * current content and init runs again.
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

    public static UnproductiveActivity_.IntentBuilder_ intent(Context context) {
        return new UnproductiveActivity_.IntentBuilder_(context);
    }

    public static UnproductiveActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new UnproductiveActivity_.IntentBuilder_(supportFragment);
    }

    public static UnproductiveActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new UnproductiveActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar)hasViews.internalFindViewById(R.id.toolbar);
        tvSelectReason = (TextView)hasViews.internalFindViewById(R.id.tv_select_reason);
        etObservation = (EditText)hasViews.internalFindViewById(R.id.et_observation);
        btnEvidence = (LinearLayout)hasViews.internalFindViewById(R.id.btn_evidence);
        tvImageSelected = (ImageView)hasViews.internalFindViewById(R.id.tv_image_selected);
        // A handler is attached only when its view exists in the layout; a missing view is skipped
        // instead of failing.
        if (btnEvidence!= null) {
            btnEvidence.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UnproductiveActivity_.this.onBtnEvidence();
                }
            });
        }
        if (tvSelectReason!= null) {
            tvSelectReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UnproductiveActivity_.this.onBtnSelectReason();
                }
            });
        }
        {
            // The observation field is looked up again as a TextView to attach the watcher. Only
            // onTextChanged forwards, keeping the confirm item's visibility in step with each
            // edit.
            TextView view = (TextView) hasViews.internalFindViewById(R.id.et_observation);
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        UnproductiveActivity_.this.onTextChange();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }
        // init is called last, so handlers are attached and every field is bound before it reads
        // the toolbar and the observation field.
        init();
    }

    public static final String UUID_EXTRA = "uuid";

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without the extra, uuid keeps its prior value, which is null on a new instance.
            if (extras_.containsKey(UUID_EXTRA)) {
                uuid = extras_.getString(UUID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 43, the reason picker, is handled; other codes do nothing here after the
        // superclass has seen the result.
        switch (requestCode) {
            // unproductive type selection request
            case 43:
            onResultUnproductiveType(resultCode, data);
            break;
            default:
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<UnproductiveActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UnproductiveActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), UnproductiveActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), UnproductiveActivity_.class);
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
         * Stored under the same key that injectExtras_ reads, so init can look up the order.
         */
        public UnproductiveActivity_.IntentBuilder_ uuid(String uuid) {
            return super.extra(UUID_EXTRA, uuid);
        }
    }
}
