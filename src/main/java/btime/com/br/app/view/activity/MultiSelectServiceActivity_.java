/*
 * Injects shared helpers, a presenter and the launch intent's extras into a multi-select service
 * screen, then inflates its layout, binds its views and calls init(). The order is fixed: init_
 * injects before the parent's onCreate runs, and setContentView fires the view-change notification
 * that binds the views. The nested IntentBuilder_ writes extras under the same key constants that
 * injectExtras_ reads back. It can start the screen from a Context, a platform Fragment or a
 * support Fragment, so a result is delivered back to whichever of these started it.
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
import btime.com.br.app.adapter.SearchViewAdapter;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.presenter.SelectListServicePresenter_;
import btime.com.br.app.util.LocationController_;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultiSelectServiceActivity_ extends MultiSelectServiceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder's setters and injectExtras_, so a value is read back
     * under the same string it was put under; renaming only one side would silently drop that
     * extra.
     */
    public final static String COMPANY_ID_EXTRA = "companyId";
    public final static String CUSTOMER_ID_EXTRA = "customerId";
    public final static String IS_HEADQUARTER_EXTRA = "isHeadquarter";
    public final static String MULTISELECT_TYPE_EXTRA = "multiselectType";
    public final static String PARENTS_NAME_EXTRA = "parentsName";
    public final static String PLACE_ID_EXTRA = "placeId";
    public final static String SELECTED_ITEMS_EXTRA = "selectedItems";
    public final static String SELECTED_ITEMS_ID_EXTRA = "selectedItemsId";
    public final static String TITLE_EXTRA = "title";
    public final static String TYPE_SELECT_LIST_SERVICE_EXTRA = "typeSelectListService";
    /**
     * This notifier belongs to this instance, and it is what the setContentView overloads fire to
     * run onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that registerOnViewChangedListener inside init_
        // attaches this activity to its own notifier, and the previous one is restored after
        // super.onCreate. Injection happens before super.onCreate, so the parent's onCreate
        // already sees the helpers and extras.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers the notification, so views are bound and init() runs only after
        // the rest of onCreate.
        setContentView(R.layout.activity_multi_select_service);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets the notifier's listeners look up views through this activity during onViewChanged.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each helper is fetched with getInstance_ bound to this activity, and afterInject() is
        // called last, once these fields and the extras are set.
        realmInstanceManager = RealmInstanceManager_.getInstance_(this);
        locationController = LocationController_.getInstance_(this);
        baseDao = BaseDao_.getInstance_(this);
        session = Session_.getInstance_(this);
        presenter = SelectListServicePresenter_.getInstance_(this);
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the parent call, so a layout set by any form is rebound; a
        // second setContentView would run onViewChanged, and init(), again.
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
     * These return a builder; the fragment forms take their context from fragment.getActivity()
     * and keep the fragment so the result is routed back to it.
     */
    public static MultiSelectServiceActivity_.IntentBuilder_ intent(Context context) {
        return new MultiSelectServiceActivity_.IntentBuilder_(context);
    }

    public static MultiSelectServiceActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MultiSelectServiceActivity_.IntentBuilder_(fragment);
    }

    public static MultiSelectServiceActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new MultiSelectServiceActivity_.IntentBuilder_(fragment);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each view is cast to its field type; an id absent from the layout leaves its field null.
        // init() runs only after every field is assigned.
        homeToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.home_toolbar));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        rvMultiselectItems = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_multiselect_items));
        tvWarning = ((TextView) hasViews.internalFindViewById(R.id.tv_warning));
        searchBar = ((SearchView) hasViews.internalFindViewById(R.id.search_bar));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        init();
    }

    private void injectExtras_() {
        // With no extras bundle nothing changes, and within it only keys that are present
        // overwrite a field, so absent extras keep the field's current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SELECTED_ITEMS_EXTRA)) {
                selectedItems = ((ArrayList<String> ) extras_.getStringArrayList(SELECTED_ITEMS_EXTRA) );
            }
            if (extras_.containsKey(SELECTED_ITEMS_ID_EXTRA)) {
                selectedItemsId = ((ArrayList<Integer> ) extras_.getIntegerArrayList(SELECTED_ITEMS_ID_EXTRA) );
            }
            if (extras_.containsKey(MULTISELECT_TYPE_EXTRA)) {
                // Enums and boxed values travel as Serializable and are cast back, so the stored
                // type must match the cast; the companyId setter, for example, stores an Integer[]
                // that is read back as Integer[].
                multiselectType = ((SearchViewAdapter.Type) extras_.getSerializable(MULTISELECT_TYPE_EXTRA));
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(TYPE_SELECT_LIST_SERVICE_EXTRA)) {
                typeSelectListService = ((TypeSelectListService) extras_.getSerializable(TYPE_SELECT_LIST_SERVICE_EXTRA));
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
            if (extras_.containsKey(IS_HEADQUARTER_EXTRA)) {
                isHeadquarter = ((Boolean) extras_.getSerializable(IS_HEADQUARTER_EXTRA));
            }
            if (extras_.containsKey(PARENTS_NAME_EXTRA)) {
                parentsName = ((ArrayList<String> ) extras_.getStringArrayList(PARENTS_NAME_EXTRA) );
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras whenever a new intent is set, so the fields follow the latest
        // intent; views and init() are not rerun.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Holds the intent and start options; at most one of the two fragment fields is set, and the
     * matching constructor sets it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MultiSelectServiceActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MultiSelectServiceActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MultiSelectServiceActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MultiSelectServiceActivity_.class);
            fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int requestCode) {
            // The start order is a support fragment first, then a platform fragment, then an
            // Activity context. Any other context uses plain startActivity, so nothing comes back
            // under requestCode. The support fragment call passes no lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
         * Each setter stores its value under the matching key and returns the builder for
         * chaining. For example, intent(ctx).title("Services").companyId(new Integer[]{3,
         * 7}).startForResult(1) fills title and companyId and leaves the other fields at their
         * defaults when the screen opens.
         */
        public MultiSelectServiceActivity_.IntentBuilder_ selectedItems(ArrayList<String> selectedItems) {
            return super.extra(SELECTED_ITEMS_EXTRA, selectedItems);
        }

        public MultiSelectServiceActivity_.IntentBuilder_ selectedItemsId(ArrayList<Integer> selectedItemsId) {
            return super.extra(SELECTED_ITEMS_ID_EXTRA, selectedItemsId);
        }

        public MultiSelectServiceActivity_.IntentBuilder_ multiselectType(SearchViewAdapter.Type multiselectType) {
            return super.extra(MULTISELECT_TYPE_EXTRA, multiselectType);
        }

        public MultiSelectServiceActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public MultiSelectServiceActivity_.IntentBuilder_ typeSelectListService(TypeSelectListService typeSelectListService) {
            return super.extra(TYPE_SELECT_LIST_SERVICE_EXTRA, typeSelectListService);
        }

        public MultiSelectServiceActivity_.IntentBuilder_ companyId(Integer[] companyId) {
            return super.extra(COMPANY_ID_EXTRA, companyId);
        }

        public MultiSelectServiceActivity_.IntentBuilder_ customerId(Integer customerId) {
            return super.extra(CUSTOMER_ID_EXTRA, customerId);
        }

        public MultiSelectServiceActivity_.IntentBuilder_ placeId(Integer placeId) {
            return super.extra(PLACE_ID_EXTRA, placeId);
        }

        public MultiSelectServiceActivity_.IntentBuilder_ isHeadquarter(Boolean isHeadquarter) {
            return super.extra(IS_HEADQUARTER_EXTRA, isHeadquarter);
        }

        public MultiSelectServiceActivity_.IntentBuilder_ parentsName(ArrayList<String> parentsName) {
            return super.extra(PARENTS_NAME_EXTRA, parentsName);
        }

    }

}
