/*
 * Subclass that injects this fragment's beans, binds its views and click handlers, and routes the
 * filter result. onCreate installs this instance's notifier while init_ registers the fragment and
 * fetches the bean instances, then restores the previous notifier. After onViewCreated,
 * onViewChanged looks up each view field, attaches the click listeners and calls init.
 * onDestroyView nulls every view field, so the base class must not touch views after that.
 * onActivityResult sends request code 28 to onResultFilter, and the nested builder creates this
 * subclass with the collected arguments.
 */
package btime.com.br.app.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import btime.com.br.app.R;
import btime.com.br.app.RealmInstanceManager_;
import btime.com.br.app.custom.SortComponent;
import btime.com.br.app.database.BaseDao_;
import btime.com.br.app.model.RequestLocationPermission_;
import btime.com.br.app.presenter.AvailableOrdersPresenter_;
import btime.com.br.app.util.LocationController_;
import btime.com.br.app.util.MapUtil_;

import com.airbnb.lottie.LottieAnimationView;
import com.mancj.materialsearchbar.MaterialSearchBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AvailableOrdersFragment_ extends AvailableOrdersFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap scopes the registration in init_ to this fragment's notifier. The beans are
        // also set in init_, before the superclass onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null outside the interval between onCreateView and onDestroyView, so lookups then yield
        // null views.
        return ((contentView_ == null) ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback used only when the superclass returns no view; it inflates the fragment's
            // order layout.
            contentView_ = inflater.inflate(R.layout.fragment_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Runs after the base onDestroyView has unregistered its receiver. Only then are the view
        // fields cleared, so they are non-null again only after the next onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        emptyState = null;
        llLocationWarning = null;
        llOrders = null;
        rvOrders = null;
        swipeRefresh = null;
        tvOsCount = null;
        sortComponent = null;
        llFilterSort = null;
        cvFilterSort = null;
        searchBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each bean is obtained from getActivity(), so it is fetched here in onCreate rather than
        // at construction.
        realmInstanceManager = RealmInstanceManager_.getInstance_(getActivity());
        baseDao = BaseDao_.getInstance_(getActivity());
        mapUtil = MapUtil_.getInstance_(getActivity());
        availableOrdersPresenter = AvailableOrdersPresenter_.getInstance_(getActivity());
        requestLocationPermission = RequestLocationPermission_.getInstance_(getActivity());
        locationController = LocationController_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged for this fragment once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AvailableOrdersFragment_.FragmentBuilder_ builder() {
        return new AvailableOrdersFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is filled by id from contentView_; an id missing from the layout leaves its
        // field null.
        emptyState = ((LottieAnimationView) hasViews.internalFindViewById(R.id.empty_state));
        llLocationWarning = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_location_warning));
        llOrders = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_orders));
        rvOrders = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_orders));
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh));
        tvOsCount = ((TextView) hasViews.internalFindViewById(R.id.tv_os_count));
        sortComponent = ((SortComponent) hasViews.internalFindViewById(R.id.sort_component));
        llFilterSort = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_filter_sort));
        cvFilterSort = ((CardView) hasViews.internalFindViewById(R.id.cv_filter_sort));
        searchBar = ((MaterialSearchBar) hasViews.internalFindViewById(R.id.search_bar));
        View view_ll_enable_location = hasViews.internalFindViewById(R.id.ll_enable_location);
        View view_btn_sort = hasViews.internalFindViewById(R.id.btn_sort);
        View view_btn_filter = hasViews.internalFindViewById(R.id.btn_filter);
        View view_btn_search = hasViews.internalFindViewById(R.id.btn_search);
        // A click target missing from the layout gets no listener, and no error is raised.
        if (view_ll_enable_location != null) {
            view_ll_enable_location.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AvailableOrdersFragment_.this.onEnableLocationClick();
                }
            });
        }
        if (view_btn_sort != null) {
            view_btn_sort.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AvailableOrdersFragment_.this.onSortComponentClick();
                }
            });
        }
        if (view_btn_filter != null) {
            view_btn_filter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AvailableOrdersFragment_.this.onFilterClick();
                }
            });
        }
        if (view_btn_search != null) {
            view_btn_search.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AvailableOrdersFragment_.this.onButtonSearchClick();
                }
            });
        }
        // Runs only after all view fields and listeners are set, so the setup code it triggers can
        // use them.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code goes only to the superclass. Request code 28 is the one
        // onFilterClick starts the filter screen with.
        if (requestCode == 28) {
            onResultFilter(resultCode, data);
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<AvailableOrdersFragment_.FragmentBuilder_, AvailableOrdersFragment> {

        @Override
        public AvailableOrdersFragment build() {
            // Building the subclass is what brings bean injection, view binding and result routing
            // into play.
            AvailableOrdersFragment_ fragment_ = new AvailableOrdersFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
