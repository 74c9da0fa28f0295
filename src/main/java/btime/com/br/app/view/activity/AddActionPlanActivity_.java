/*
 * Extends the action plan list screen with its wiring. It assigns the DAO and helper singletons,
 * copies idByServiceOrder and placeId from the intent, finds views and hooks the add button to
 * onBtnAddClick. onCreate follows a fixed order: swap in this instance's notifier, inject fields,
 * run the superclass, restore the notifier, then set the layout. Setting the layout triggers
 * onViewChanged and finally init. The nested IntentBuilder_ writes extras under the keys
 * injectExtras_ reads and starts the screen for a result when its starter can receive one.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.database.ActionPlanDao_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.database.ChecklistDao_;
import btime.com.br.app.database.PlacesDao_;
import btime.com.br.app.util.LocationController_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddActionPlanActivity_
    extends AddActionPlanActivity
    implements HasViews, OnViewChangedListener
{

    public final static String ID_BY_SERVICE_ORDER_EXTRA = "idByServiceOrder";
    public final static String PLACE_ID_EXTRA = "placeId";
    /**
     * Per-instance notifier, made current only during injection so that the registration in init_
     * attaches here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede init_, whose listener registration goes to the notifier that is current at
        // that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fields are set before the superclass's onCreate runs, and well before onResume queries
        // checklistDao with idByServiceOrder.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. The override below still notifies this
        // instance's notifier, so onViewChanged runs.
        setContentView(R.layout.activity_add_action_plan);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        checklistDao = ChecklistDao_.getInstance_(this);
        actionPlanDao = ActionPlanDao_.getInstance_(this);
        placesDao = PlacesDao_.getInstance_(this);
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each content change re-binds the views and reruns init.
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

    public static AddActionPlanActivity_.IntentBuilder_ intent(Context context) {
        return new AddActionPlanActivity_.IntentBuilder_(context);
    }

    public static AddActionPlanActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new AddActionPlanActivity_.IntentBuilder_(fragment);
    }

    public static AddActionPlanActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new AddActionPlanActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // showActionPlans and showOrHideWarning use rvActionPlans and tvWarning directly, so the
        // layout needs these ids.
        rvActionPlans = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_action_plans));
        homeToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.home_toolbar));
        tvWarning = ((TextView) hasViews.internalFindViewById(R.id.tv_warning));
        View view_btn_add = hasViews.internalFindViewById(R.id.btn_add);
        if (view_btn_add!= null) {
            view_btn_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddActionPlanActivity_.this.onBtnAddClick();
                }

            }
            );
        }
        // init runs after homeToolbar is bound, which its setSupportActionBar call uses.
        init();
    }

    private void injectExtras_() {
        // A missing key leaves its field unchanged. With no extras at all, idByServiceOrder and
        // placeId keep their previous values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_BY_SERVICE_ORDER_EXTRA)) {
                idByServiceOrder = extras_.getString(ID_BY_SERVICE_ORDER_EXTRA);
            }
            if (extras_.containsKey(PLACE_ID_EXTRA)) {
                placeId = ((Integer) extras_.getSerializable(PLACE_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the replacement intent.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddActionPlanActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddActionPlanActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddActionPlanActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AddActionPlanActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is tried in order: support fragment, platform fragment, then Activity
            // context. With a non-Activity Context the request code is dropped and startActivity
            // is used.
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
            return new PostActivityStarter(context);
        }

        /**
         * Keys match injectExtras_, so values set here become the activity's fields.
         */
        public AddActionPlanActivity_.IntentBuilder_ idByServiceOrder(String idByServiceOrder) {
            return super.extra(ID_BY_SERVICE_ORDER_EXTRA, idByServiceOrder);
        }

        public AddActionPlanActivity_.IntentBuilder_ placeId(Integer placeId) {
            return super.extra(PLACE_ID_EXTRA, placeId);
        }

    }

}
