/*
 * Wires SelectListServiceActivity at runtime: it fills the injected beans and intent extras, binds
 * the views, starts init, and offers a builder that creates the start intent. onCreate installs
 * its own OnViewChangedNotifier and calls init_, which registers this activity, fetches each bean,
 * reads the extras and calls afterInject. Only after that does it run the superclass onCreate and
 * restore the previous notifier. setContentView then inflates the layout and fires the notifier,
 * which calls onViewChanged to look up the views and call init, so by the time init runs the
 * beans, extras and views are all set. IntentBuilder_ writes extras under the same keys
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
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.Session_;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.database.ContributorDao_;
import btime.com.br.app.database.CustomerDao_;
import btime.com.br.app.database.ServiceDao_;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.presenter.SelectListServicePresenter_;
import btime.com.br.app.util.LocationController_;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.enums.PlaceType;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectListServiceActivity_
    extends SelectListServiceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by IntentBuilder_'s setters and injectExtras_; a key changed on one side
     * only would leave the matching field unset.
     */
    public final static String TITLE_EXTRA = "title";
    public final static String TYPE_SELECT_LIST_SERVICE_EXTRA = "typeSelectListService";
    public final static String FILTERS_EXTRA = "filters";
    public final static String COMPANY_ID_EXTRA = "companyId";
    public final static String CUSTOMER_ID_EXTRA = "customerId";
    public final static String PLACE_ID_EXTRA = "placeId";
    public final static String PLACE_TYPE_EXTRA = "placeType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes the static registration in init_ go to this activity's own
        // notifier; the previous one is put back once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after super.onCreate, so the view binding and init it triggers
        // find the beans and extras already in place.
        setContentView(R.layout.activity_service_select_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Listener registration comes first and injectExtras_ runs before afterInject, so the
        // extras are set when afterInject runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        presenter = SelectListServicePresenter_.getInstance_(this);
        serviceDao = ServiceDao_.getInstance_(this);
        customerDado = CustomerDao_.getInstance_(this);
        contributorDao = ContributorDao_.getInstance_(this);
        injectExtras_();
        afterInject();
    }

    /**
     * Every setContentView overload notifies after inflating, so each call looks the views up
     * again and runs init again.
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

    /**
     * Three entry points for starting from a Context, a platform Fragment or an androidx Fragment;
     * the fragment forms decide where startForResult delivers the result.
     */
    public static SelectListServiceActivity_.IntentBuilder_ intent(Context context) {
        return new SelectListServiceActivity_.IntentBuilder_(context);
    }

    public static SelectListServiceActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SelectListServiceActivity_.IntentBuilder_(fragment);
    }

    public static SelectListServiceActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SelectListServiceActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field gets whatever findViewById returns for its id, null when the layout lacks
        // that id; init runs only after all five are set.
        homeToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.home_toolbar));
        rvSelectItens = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_select_itens));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        tvWarning = ((TextView) hasViews.internalFindViewById(R.id.tv_warning));
        searchBar = ((SearchView) hasViews.internalFindViewById(R.id.search_bar));
        init();
    }

    /**
     * Only keys present in the extras are assigned, so absent ones keep their current value, which
     * is null on a new activity; with no extras at all nothing changes. Arrays and boxed integers
     * come back through getSerializable and are cast to their field types.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = ((String) extras_.getString(TITLE_EXTRA));
            }
            if (extras_.containsKey(TYPE_SELECT_LIST_SERVICE_EXTRA)) {
                typeSelectListService = ((TypeSelectListService) extras_.getSerializable(TYPE_SELECT_LIST_SERVICE_EXTRA));
            }
            if (extras_.containsKey(FILTERS_EXTRA)) {
                filters = ((Filter[]) extras_.getSerializable(FILTERS_EXTRA));
            }
            if (extras_.containsKey(COMPANY_ID_EXTRA)) {
                companyId = ((Integer[]) extras_.getSerializable(COMPANY_ID_EXTRA));
            }
            if (extras_.containsKey(CUSTOMER_ID_EXTRA)) {
                customerId = ((Integer) extras_.getSerializable(CUSTOMER_ID_EXTRA));
            }
            if (extras_.containsKey(PLACE_ID_EXTRA)) {
                placeId = ((Integer) extras_.getSerializable(PLACE_ID_EXTRA));
            }
            if (extras_.containsKey(PLACE_TYPE_EXTRA)) {
                placeType = ((PlaceType) extras_.getSerializable(PLACE_TYPE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras from the new intent but starts no new query, so the shown list stays
        // the one loaded with the old values until getFilter runs again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectListServiceActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, SelectListServiceActivity_.class);
        }

        /**
         * Both fragment forms take the fragment's activity as context, so the fragment must
         * already be attached when the builder is made.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectListServiceActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SelectListServiceActivity_.class);
            this.fragmentSupport = fragment;
        }

        /**
         * The result goes to the androidx fragment if one was given, else to the platform
         * fragment, else to the activity when the context is one; from any other context the
         * activity is started plainly, requestCode is ignored and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
         * Each setter stores its value under the key injectExtras_ reads for the same field and
         * returns the builder for chaining.
         */
        public SelectListServiceActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public SelectListServiceActivity_.IntentBuilder_ typeSelectListService(TypeSelectListService typeSelectListService) {
            return super.extra(TYPE_SELECT_LIST_SERVICE_EXTRA, typeSelectListService);
        }

        public SelectListServiceActivity_.IntentBuilder_ filters(Filter[] filters) {
            return super.extra(FILTERS_EXTRA, filters);
        }

        public SelectListServiceActivity_.IntentBuilder_ companyId(Integer[] companyId) {
            return super.extra(COMPANY_ID_EXTRA, companyId);
        }

        public SelectListServiceActivity_.IntentBuilder_ customerId(Integer customerId) {
            return super.extra(CUSTOMER_ID_EXTRA, customerId);
        }

        public SelectListServiceActivity_.IntentBuilder_ placeId(Integer placeId) {
            return super.extra(PLACE_ID_EXTRA, placeId);
        }

        public SelectListServiceActivity_.IntentBuilder_ placeType(PlaceType placeType) {
            return super.extra(PLACE_TYPE_EXTRA, placeType);
        }

    }

}
