/*
 * Extends the action plan form screen with the wiring it relies on. It assigns the DAO and helper
 * singletons, copies intent extras into fields, looks up views and attaches click handlers, and
 * routes results from screens it started by request code. onCreate fills the fields before the
 * superclass runs. Setting the layout then notifies onViewChanged, which binds the views and calls
 * init last. The nested IntentBuilder_ writes the same extra keys that injectExtras_ reads, so
 * callers and this screen agree on them.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.custom.FormField;
import btime.com.br.app.database.ActionPlanDao_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.database.ChecklistDao_;
import btime.com.br.app.database.OfflineChecklistDao_;
import btime.com.br.app.database.PlacesDao_;
import btime.com.br.app.database.SegmentDao_;
import btime.com.br.app.database.UserDao_;
import btime.com.br.app.util.LocationController_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActionPlanFormActivity_
    extends ActionPlanFormActivity
    implements HasViews, OnViewChangedListener
{

    public final static String ACTION_PLAN_UUID_EXTRA = "actionPlanUuid";
    public final static String ID_BY_SERVICE_ORDER_EXTRA = "idByServiceOrder";
    public final static String PLACE_ID_EXTRA = "placeId";
    /**
     * Notifier owned by this instance. It is the current notifier only while init_ runs inside
     * onCreate, so the listener registration made there lands on it, and setContentView fires it
     * later.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come first, because registerOnViewChangedListener in init_ attaches to
        // whichever notifier is current. The previous notifier is put back once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the DAOs, session and extras are already assigned when the
        // superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, but it still reaches onViewChanged
        // because the overridden setContentView notifies this instance's own notifier directly.
        setContentView(R.layout.activity_action_plan_form);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets the notifier look views up in this activity's content.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        offlineChecklistDao = OfflineChecklistDao_.getInstance_(this);
        userDao = UserDao_.getInstance_(this);
        checklistDao = ChecklistDao_.getInstance_(this);
        actionPlanDao = ActionPlanDao_.getInstance_(this);
        placesDao = PlacesDao_.getInstance_(this);
        segmentDao = SegmentDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        // Extras are read before afterInject, so that hook sees idByServiceOrder, actionPlanUuid
        // and placeId already filled from the intent.
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the content is set, so replacing the content
        // re-binds the views and runs init again.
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

    /**
     * Entry point for callers: chain idByServiceOrder, actionPlanUuid or placeId, then start the
     * screen.
     */
    public static ActionPlanFormActivity_.IntentBuilder_ intent(Context context) {
        return new ActionPlanFormActivity_.IntentBuilder_(context);
    }

    public static ActionPlanFormActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ActionPlanFormActivity_.IntentBuilder_(fragment);
    }

    public static ActionPlanFormActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActionPlanFormActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id. The click listeners below are
        // attached only to views that were found.
        homeToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.home_toolbar));
        etWhat = ((FormField) hasViews.internalFindViewById(R.id.et_what));
        etWho = ((FormField) hasViews.internalFindViewById(R.id.et_who));
        etDescription = ((EditText) hasViews.internalFindViewById(R.id.et_description));
        View view_btn_finish = hasViews.internalFindViewById(R.id.btn_finish);
        if (etWhat!= null) {
            etWhat.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActionPlanFormActivity_.this.onBtnWhatClicked();
                }

            }
            );
        }
        if (etWho!= null) {
            etWho.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActionPlanFormActivity_.this.onBtnWhoClicked();
                }

            }
            );
        }
        if (view_btn_finish!= null) {
            view_btn_finish.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActionPlanFormActivity_.this.onBtnFinish();
                }

            }
            );
        }
        // init runs only after every view field is assigned and every listener is attached.
        init();
    }

    /**
     * Each field is written only when its key is present. An intent without a key leaves that
     * field's earlier value in place, which matters when setIntent re-injects.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_BY_SERVICE_ORDER_EXTRA)) {
                idByServiceOrder = extras_.getString(ID_BY_SERVICE_ORDER_EXTRA);
            }
            if (extras_.containsKey(ACTION_PLAN_UUID_EXTRA)) {
                actionPlanUuid = extras_.getString(ACTION_PLAN_UUID_EXTRA);
            }
            if (extras_.containsKey(PLACE_ID_EXTRA)) {
                // placeId travels as a Serializable Integer, matching what IntentBuilder_.placeId
                // puts in.
                placeId = ((Integer) extras_.getSerializable(PLACE_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the replacement intent.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 16 goes to onResultChecklistOfflineChecklist and 17 goes to onResultUsers.
        // Any other code is handled only by super.
        switch (requestCode) {
            case  16:
            onResultChecklistOfflineChecklist(resultCode, data);
            break;
            case  17:
            onResultUsers(resultCode, data);
            break;
        }
    }

    /**
     * Builds the intent for this screen and starts it from a Context, a platform Fragment or a
     * support Fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActionPlanFormActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActionPlanFormActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActionPlanFormActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActionPlanFormActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, then an Activity
            // context. A plain Context cannot receive results, so it falls back to startActivity
            // and the request code is dropped.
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
         * Each setter stores its value under the key injectExtras_ reads and returns the builder
         * for chaining.
         */
        public ActionPlanFormActivity_.IntentBuilder_ idByServiceOrder(String idByServiceOrder) {
            return super.extra(ID_BY_SERVICE_ORDER_EXTRA, idByServiceOrder);
        }

        public ActionPlanFormActivity_.IntentBuilder_ actionPlanUuid(String actionPlanUuid) {
            return super.extra(ACTION_PLAN_UUID_EXTRA, actionPlanUuid);
        }

        public ActionPlanFormActivity_.IntentBuilder_ placeId(Integer placeId) {
            return super.extra(PLACE_ID_EXTRA, placeId);
        }

    }

}
