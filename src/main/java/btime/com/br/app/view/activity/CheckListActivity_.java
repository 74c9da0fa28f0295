/*
 * Prepares the checklist screen before and after its superclass's onCreate. The launch Intent's
 * extras carry the order's uuid and type. They are read into fields during setup, before
 * afterInject and super.onCreate, and read again whenever setIntent replaces the Intent. Inflating
 * activity_check_list binds the toolbar, the list and the finish button, and only then runs init.
 * Results reach the superclass handlers by request code after the base screen's controllers have
 * seen them, and the nested builder writes the extras under the same keys that setup reads back.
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
import btime.com.br.app.controller.EventController_;
import btime.com.br.app.database.ActionPlanDao_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.database.ChecklistDao_;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.database.PlacesDao_;
import btime.com.br.app.enums.OrderType;
import btime.com.br.app.presenter.CheckListPresenter_;
import btime.com.br.app.util.LocationController_;
import btime.com.br.core.util.AboutDevice_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity wrapper that injects singletons and the "uuid" and "serviceOrderType" extras, binds the
 * views and the finish button, then calls init(). Launch it through intent(...).
 */
public final class CheckListActivity_
    extends CheckListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Shared by the builder's setters and by injectExtras_, so both sides agree on the key each
     * value travels under.
     */
    public final static String UUID_EXTRA = "uuid";
    public final static String SERVICE_ORDER_TYPE_EXTRA = "serviceOrderType";
    /**
     * Told of every setContentView on this activity and passes it on to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners register on whichever notifier is current, so this one is installed for init_
        // and the previous one is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_check_list);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a view of the wrong type only fails at the typed field assignment
        // in onViewChanged, and a missing id yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        orderDao = OrderDao_.getInstance_(this);
        eventController = EventController_.getInstance_(this);
        presenter = CheckListPresenter_.getInstance_(this);
        checklistDao = ChecklistDao_.getInstance_(this);
        placesDao = PlacesDao_.getInstance_(this);
        actionPlanDao = ActionPlanDao_.getInstance_(this);
        aboutDevice = AboutDevice_.getInstance_(this);
        // Extras are read before afterInject and before super.onCreate, so uuid and
        // serviceOrderType are already set when init later runs.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        homeToolbar = hasViews.internalFindViewById(R.id.home_toolbar);
        rvChecklist = hasViews.internalFindViewById(R.id.rv_checklist);
        // The finish button is not kept in a field. It is looked up only to attach its click
        // handler, and is skipped if the layout lacks it.
        View view_btn_finish = hasViews.internalFindViewById(R.id.btn_finish);
        {
            if (view_btn_finish!= null) {
                view_btn_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBtnFinishClick();
                    }
                });
            }
        }
        // Runs after every view above is bound, and again on each later setContentView call.
        init();
    }

    private void injectExtras_() {
        // getExtras returns null for an Intent without extras; the fields then keep their current
        // values.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Each key is read only when present. An absent key leaves its field as it was: null
            // on a first launch, or the old value after setIntent.
            if (extras_.containsKey(UUID_EXTRA)) {
                uuid = extras_.getString(UUID_EXTRA);
            }
            if (extras_.containsKey(SERVICE_ORDER_TYPE_EXTRA)) {
                // An extra of another type under this key throws ClassCastException at this cast.
                serviceOrderType = (OrderType) extras_.getSerializable(SERVICE_ORDER_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the new Intent; init is not run again here.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base screen's controllers handle every result first; then at most one handler below
        // runs.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  54 :
                // The unproductive result is handled from its result code alone; the returned
                // Intent is not passed on.
                onResultUnproductive(resultCode);
                break;
            // Case labels must be distinct compile-time constants, so the request codes from
            // AddActionPlanActivity and SelectListServiceActivity cannot equal 54, 20 or each
            // other.
            case AddActionPlanActivity.REQUEST_CODE:
                onResultActionPlan(resultCode, data);
                break;
            case SelectListServiceActivity.REQUEST_PLACE:
                onResultPlace(resultCode, data);
                break;
            case SelectListServiceActivity.REQUEST_EDIT_PLACE:
                onResultEditPlace(resultCode, data);
                break;
            case  20 :
                onResultSpecialities(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the Intent for this screen, with the uuid and the order type as extras, and starts it
     * from a Context, a framework Fragment or a support Fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CheckListActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, by whichever constructor was used; both
         * stay null for the Context constructor.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CheckListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CheckListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CheckListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins, then a framework fragment, then an Activity context. Only
            // the support path leaves out the launch options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity gets no result back, so the request
                        // code goes unused here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        public CheckListActivity_.IntentBuilder_ uuid(String uuid) {
            // Stored under UUID_EXTRA, the key that injectExtras_ reads back into uuid.
            return super.extra(UUID_EXTRA, uuid);
        }

        /**
         * The order's type travels as a Serializable enum under "serviceOrderType".
         */
        public CheckListActivity_.IntentBuilder_ serviceOrderType(OrderType serviceOrderType) {
            return super.extra(SERVICE_ORDER_TYPE_EXTRA, serviceOrderType);
        }

    }

}
