/*
 * Hosts the order filter screen on top of FilterOrderActivity, using AndroidAnnotations helpers to
 * fill in its dependencies, intent extras and views. onCreate fills singletons and extras before
 * the base onCreate runs. Setting the layout then fires the notifier, which calls onViewChanged to
 * look up views, attach click handlers and finally call init(). Results from the picker screens
 * come back through onActivityResult and are routed by request code to the base class handlers.
 * Callers open the screen through IntentBuilder_, whose extra setters write the same keys that
 * injectExtras_ reads.
 */
package btime.com.br.app.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.model.FilterLocalOrder;
import btime.com.br.app.util.LocationController_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FilterOrderActivity_
    extends FilterOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_ when writing and by injectExtras_ when reading; changing
     * one string without the other silently drops that value.
     */
    public final static String FILTER_ORDER_EXTRA = "filterOrder";
    public final static String ONLINE_FILTER_EXTRA = "onlineFilter";
    public final static String HIDE_STATUS_FIELD_EXTRA = "hideStatusField";
    /**
     * Notifier owned by this instance: init_ registers the activity with it, and each
     * setContentView override fires it to bind views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that the listener registration inside init_ lands
        // on this instance's notifier. It is restored after super.onCreate so registrations made
        // elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so dependencies, extras and afterInject() are ready before
        // any base class code in onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so views are bound and init() runs only after
        // this call.
        setContentView(R.layout.activity_filter_order);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type is fixed by the assignment at the call site, so a view of
        // another class fails there with ClassCastException.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; during onCreate that is
        // onViewChangedNotifier_ because of the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        orderDao = OrderDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        // Extras are injected after the singletons and before afterInject(), so afterInject() can
        // read both.
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change runs onViewChanged again, so setting content twice re-binds views,
        // attaches listeners again and calls init() a second time.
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

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Looks up each view from the current content and attaches one click handler per clickable
     * view. It calls init() last so that init() sees every field already bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tvClear = ((TextView) hasViews.internalFindViewById(R.id.tv_clear));
        tvSelectedCompanies = ((TextView) hasViews.internalFindViewById(R.id.tv_selected_companies));
        tvCompany = ((TextView) hasViews.internalFindViewById(R.id.tv_company));
        tvSelectedStatus = ((TextView) hasViews.internalFindViewById(R.id.tv_selected_status));
        tvStatus = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
        tvSelectedCustomers = ((TextView) hasViews.internalFindViewById(R.id.tv_selected_customers));
        tvCustomer = ((TextView) hasViews.internalFindViewById(R.id.tv_customer));
        tvSelectedBranches = ((TextView) hasViews.internalFindViewById(R.id.tv_selected_branches));
        tvBranch = ((TextView) hasViews.internalFindViewById(R.id.tv_branch));
        tvChecklist = ((TextView) hasViews.internalFindViewById(R.id.tv_checklist));
        tvSelectedChecklists = ((TextView) hasViews.internalFindViewById(R.id.tv_selected_checklists));
        tvScheduling = ((TextView) hasViews.internalFindViewById(R.id.tv_scheduling));
        tvPeriodSelected = ((TextView) hasViews.internalFindViewById(R.id.tv_period_selected));
        tvPlace = ((TextView) hasViews.internalFindViewById(R.id.tv_place));
        tvSelectedPlaces = ((TextView) hasViews.internalFindViewById(R.id.tv_selected_places));
        btnCompany = ((LinearLayout) hasViews.internalFindViewById(R.id.btn_company));
        btnHeadquarter = ((LinearLayout) hasViews.internalFindViewById(R.id.btn_headquarter));
        btnBranch = ((LinearLayout) hasViews.internalFindViewById(R.id.btn_branch));
        btnPlace = ((LinearLayout) hasViews.internalFindViewById(R.id.btn_place));
        btnStatus = ((LinearLayout) hasViews.internalFindViewById(R.id.btn_status));
        llStatus = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_status));
        View btnClose = hasViews.internalFindViewById(R.id.img_close);
        View btnChecklist = hasViews.internalFindViewById(R.id.btn_checklist);
        View btnScheduling = hasViews.internalFindViewById(R.id.btn_scheduling);
        View btnApply = hasViews.internalFindViewById(R.id.btn_apply);
        // Each view is null-checked, so a layout without one of these ids leaves that handler
        // unset instead of crashing.
        if (tvClear!= null) {
            tvClear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterOrderActivity_.this.onBtnClearClicked();
                }

            }
            );
        }
        if (btnClose!= null) {
            btnClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterOrderActivity_.this.onBtnCloseClicked();
                }

            }
            );
        }
        if (btnChecklist!= null) {
            btnChecklist.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterOrderActivity_.this.onBtnChecklistClicked();
                }
            }
            );
        }
        // The headquarter row opens the customer picker through onBtnCustomerClicked.
        if (btnHeadquarter!= null) {
            btnHeadquarter.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterOrderActivity_.this.onBtnCustomerClicked();
                }

            }
            );
        }
        if (btnBranch!= null) {
            btnBranch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterOrderActivity_.this.onBtnBranchClicked();
                }

            }
            );
        }
        if (btnPlace!= null) {
            btnPlace.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterOrderActivity_.this.onBtnPlaceClicked();
                }

            }
            );
        }
        if (btnStatus!= null) {
            btnStatus.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterOrderActivity_.this.ontBtnStatusClicked();
                }

            }
            );
        }
        if (btnScheduling!= null) {
            btnScheduling.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterOrderActivity_.this.onBtnSchedulingClicked();
                }
            }
            );
        }
        if (btnCompany!= null) {
            btnCompany.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterOrderActivity_.this.onBtnCompanyClicked();
                }
            }
            );
        }
        if (btnApply!= null) {
            btnApply.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterOrderActivity_.this.onBtnApplyClicked();
                }
            }
            );
        }
        // init() runs after all bindings, once per call to setContentView.
        init();
    }

    /**
     * Only keys that are present overwrite the fields; with no extras at all, or a missing key,
     * the field keeps whatever value it already holds.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(FILTER_ORDER_EXTRA)) {
                filterOrder = ((FilterLocalOrder) extras_.getSerializable(FILTER_ORDER_EXTRA));
            }
            if (extras_.containsKey(ONLINE_FILTER_EXTRA)) {
                onlineFilter = extras_.getBoolean(ONLINE_FILTER_EXTRA);
            }
            if (extras_.containsKey(HIDE_STATUS_FIELD_EXTRA)) {
                hideStatusField = extras_.getBoolean(HIDE_STATUS_FIELD_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so a replaced intent updates filterOrder, onlineFilter and
        // hideStatusField; keys absent from the new intent keep the old values.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 30:
                {
                    onResultPlace(resultCode, data);
                    break;
                }
            case 16:
                {
                    onResultChecklist(resultCode, data);
                    break;
                }
            case 29:
                {
                    onRequestBranches(resultCode, data);
                    break;
                }
            case 18:
                {
                    onResultStatus(resultCode, data);
                    break;
                }
            case 19:
                {
                    onRequestCompanies(resultCode, data);
                    break;
                }
            case 15:
                {
                    onResultCustomer(resultCode, data);
                    break;
                }
        }
    }

    /**
     * Fluent builder for the launch intent; it remembers which fragment, if any, started it so
     * that the result goes back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<FilterOrderActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FilterOrderActivity_.class);
        }

        /**
         * Uses the fragment's host activity as context, so the fragment must be attached when the
         * builder is created, since getActivity() is null otherwise.
         */
        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), FilterOrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FilterOrderActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
         * Each setter stores its value under the key injectExtras_ reads and returns this builder
         * for chaining.
         */
        public FilterOrderActivity_.IntentBuilder_ filterOrder(FilterLocalOrder filterOrder) {
            return super.extra(FilterOrderActivity_.FILTER_ORDER_EXTRA, filterOrder);
        }

        public FilterOrderActivity_.IntentBuilder_ onlineFilter(boolean onlineFilter) {
            return super.extra(FilterOrderActivity_.ONLINE_FILTER_EXTRA, onlineFilter);
        }

        public FilterOrderActivity_.IntentBuilder_ hideStatusField(boolean hideStatusField) {
            return super.extra(FilterOrderActivity_.HIDE_STATUS_FIELD_EXTRA, hideStatusField);
        }

    }

}
