/*
 * Wires up SectionedSelectListActivity. On creation it obtains the shared helper and DAO
 * instances, copies intent extras into the inherited fields, then inflates
 * activity_service_select_list, which triggers view lookup and finally init(). The call order in
 * onCreate matters: this activity's own notifier is made current while init_ runs, so its
 * registration as a view listener lands there, and the previous notifier is restored before the
 * layout is set. IntentBuilder_ is the caller-side counterpart, writing each extra under the same
 * key constants that injectExtras_ reads back.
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

import com.cruxlab.sectionedrecyclerview.lib.SectionHeaderLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SectionedSelectListActivity_ extends SectionedSelectListActivity implements HasViews, OnViewChangedListener {
    /**
     * Extra keys shared by IntentBuilder_ (writing) and injectExtras_ (reading); changing a key on
     * one side only leaves the matching field at its default.
     */
    public final static String COMPANY_ID_EXTRA = "companyId";
    public final static String CUSTOMER_ID_EXTRA = "customerId";
    public final static String FILTERS_EXTRA = "filters";
    public final static String PLACE_ID_EXTRA = "placeId";
    public final static String PLACE_TYPE_EXTRA = "placeType";
    public final static String TITLE_EXTRA = "title";
    public final static String TYPE_SELECT_LIST_SERVICE_EXTRA = "typeSelectListService";
    /**
     * Per-activity notifier that fires onViewChanged each time any setContentView overload runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once this
        // activity's setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Helpers and extras are assigned here, before super.onCreate runs, so they are already
        // set during the superclass's creation steps.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, and it notifies onViewChangedNotifier_, which
        // calls onViewChanged to bind views and run init(); the layout must contain every id
        // looked up there.
        setContentView(R.layout.activity_service_select_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through the HasViews interface; findViewById yields
        // null when the id is not in the current layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        presenter = SelectListServicePresenter_.getInstance_(this);
        serviceDao = ServiceDao_.getInstance_(this);
        customerDado = CustomerDao_.getInstance_(this);
        contributorDao = ContributorDao_.getInstance_(this);
        // Extras are read before afterInject(), so that method already sees title, filters, ids
        // and place type.
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the super call means the new content is attached, so lookups in
        // onViewChanged find it.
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
     * Caller entry points; the fragment overloads let a fragment, rather than its activity,
     * receive the result in startForResult.
     */
    public static SectionedSelectListActivity_.IntentBuilder_ intent(Context context) {
        return new SectionedSelectListActivity_.IntentBuilder_(context);
    }

    public static SectionedSelectListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SectionedSelectListActivity_.IntentBuilder_(fragment);
    }

    public static SectionedSelectListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new SectionedSelectListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All six views are bound before init() is called, so init() runs only once every field
        // below is set.
        homeToolbar = hasViews.internalFindViewById(R.id.home_toolbar);
        rvSelectItens = hasViews.internalFindViewById(R.id.rv_select_itens);
        progressBar = hasViews.internalFindViewById(R.id.progress_bar);
        tvWarning = hasViews.internalFindViewById(R.id.tv_warning);
        searchBar = hasViews.internalFindViewById(R.id.search_bar);
        sectionHeaderLayout = hasViews.internalFindViewById(R.id.section_header_layout);
        init();
    }

    private void injectExtras_() {
        // A null Bundle skips everything, and each key is copied only when present, so a missing
        // key leaves the field at its previous value instead of resetting it.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = ((String) extras_.getString(TITLE_EXTRA));
            }
            if (extras_.containsKey(TYPE_SELECT_LIST_SERVICE_EXTRA)) {
                typeSelectListService = ((TypeSelectListService) extras_.getSerializable(TYPE_SELECT_LIST_SERVICE_EXTRA));
            }
            if (extras_.containsKey(FILTERS_EXTRA)) {
                filters = ((Filter[]) ((Filter[]) extras_.getSerializable(FILTERS_EXTRA)));
            }
            if (extras_.containsKey(COMPANY_ID_EXTRA)) {
                // companyId travels as an Integer[] here, while customerId and placeId below are
                // single boxed Integers.
                companyId = ((Integer[]) ((Integer[]) extras_.getSerializable(COMPANY_ID_EXTRA)));
            }
            if (extras_.containsKey(CUSTOMER_ID_EXTRA)) {
                // Read as boxed Integers, so when the key is absent the field stays null rather
                // than becoming 0.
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
        // Re-reads extras when the activity is handed a new intent; keys absent from the new
        // intent keep their old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builder that collects extras in an Intent aimed at this activity; each setter returns the
     * builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SectionedSelectListActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SectionedSelectListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() supplies the context, and the fragment itself is kept so the
            // result goes back to it.
            super(fragment.getActivity(), SectionedSelectListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SectionedSelectListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start routing follows this order: androidx fragment, then platform fragment, then an
            // Activity context. Any other Context can only start the activity, so requestCode is
            // dropped and no result is delivered.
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

        public SectionedSelectListActivity_.IntentBuilder_ title(String title) {
            return ((SectionedSelectListActivity_.IntentBuilder_) super.extra(TITLE_EXTRA, title));
        }

        public SectionedSelectListActivity_.IntentBuilder_ typeSelectListService(TypeSelectListService typeSelectListService) {
            return ((SectionedSelectListActivity_.IntentBuilder_) super.extra(TYPE_SELECT_LIST_SERVICE_EXTRA, typeSelectListService));
        }

        public SectionedSelectListActivity_.IntentBuilder_ filters(Filter[] filters) {
            return ((SectionedSelectListActivity_.IntentBuilder_) super.extra(FILTERS_EXTRA, filters));
        }

        public SectionedSelectListActivity_.IntentBuilder_ companyId(Integer[] companyId) {
            return ((SectionedSelectListActivity_.IntentBuilder_) super.extra(COMPANY_ID_EXTRA, companyId));
        }

        public SectionedSelectListActivity_.IntentBuilder_ customerId(Integer customerId) {
            return ((SectionedSelectListActivity_.IntentBuilder_) super.extra(CUSTOMER_ID_EXTRA, customerId));
        }

        public SectionedSelectListActivity_.IntentBuilder_ placeId(Integer placeId) {
            return ((SectionedSelectListActivity_.IntentBuilder_) super.extra(PLACE_ID_EXTRA, placeId));
        }

        public SectionedSelectListActivity_.IntentBuilder_ placeType(PlaceType placeType) {
            return ((SectionedSelectListActivity_.IntentBuilder_) super.extra(PLACE_TYPE_EXTRA, placeType));
        }

    }

}
