/*
 * Subclass of OrderFragment that supplies its view lookup, its collaborator instances and its
 * click wiring. onCreate fills the bean fields through init_ while this instance's notifier is
 * installed, so the registration made in init_ lands on that notifier. onCreateView inflates
 * fragment_order when the parent returns no view. onViewCreated then fires the notifier, and
 * onViewChanged binds the view fields, attaches the click listeners and finally calls init().
 * onDestroyView clears the content view and each bound view field, and activity results with
 * request code 28 are passed to onResultFilter.
 */
package btime.com.br.app.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.model.RequestLocationPermission_;
import btime.com.br.app.presenter.OrderPresenter_;
import btime.com.br.app.util.LocationController_;
import btime.com.br.app.util.MapUtil_;

import com.airbnb.lottie.LottieAnimationView;
import com.mancj.materialsearchbar.MaterialSearchBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderFragment_
    extends OrderFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; init_ registers on it only because onCreate makes it the
     * current notifier first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; it is null before inflation and after onDestroyView,
     * which makes internalFindViewById return null in those windows.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was installed before, and it is restored at
        // the end so later registrations by other components are not routed here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Beans are assigned before super.onCreate, so the parent's onCreate can already use the
        // presenter, the DAOs and the controllers.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before the view exists or after it is destroyed yield null rather than
        // throwing; onViewChanged null-checks each view before attaching a listener.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent takes precedence; the layout is inflated only as a
        // fallback, with attachToRoot false so the container is used only for layout parameters.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed hierarchy be collected while the fragment
        // instance itself lives on; onViewChanged binds them again for the next view.
        contentView_ = null;
        swipeRefresh = null;
        rvOrders = null;
        tvOsCount = null;
        llLocationWarning = null;
        llOrders = null;
        llFilterSort = null;
        sortComponent = null;
        searchBar = null;
        btnSearch = null;
        emptyState = null;
        cvFilterSort = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this fragment to the notifier that onCreate installed, so notifyViewChanged in
        // onViewCreated reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each collaborator is obtained from its getInstance_ factory, with the hosting activity
        // as context.
        realmInstanceManager = RealmInstanceManager_.getInstance_(getActivity());
        baseDao = BaseDao_.getInstance_(getActivity());
        presenter = OrderPresenter_.getInstance_(getActivity());
        locationController = LocationController_.getInstance_(getActivity());
        requestLocationPermission = RequestLocationPermission_.getInstance_(getActivity());
        orderDao = OrderDao_.getInstance_(getActivity());
        mapUtil = MapUtil_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when contentView_ is already set, so onViewChanged can
        // resolve every id.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a fresh builder; any arguments collected on it become the fragment's arguments in
     * build.
     */
    public static OrderFragment_.FragmentBuilder_ builder() {
        return new OrderFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound before any listener is attached or init runs; an id missing from the
        // layout leaves its field null.
        swipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh);
        rvOrders = (RecyclerView) hasViews.internalFindViewById(R.id.rv_orders);
        tvOsCount = (TextView) hasViews.internalFindViewById(R.id.tv_os_count);
        llLocationWarning = (LinearLayout) hasViews.internalFindViewById(R.id.ll_location_warning);
        llOrders = (LinearLayout) hasViews.internalFindViewById(R.id.ll_orders);
        llFilterSort = (LinearLayout) hasViews.internalFindViewById(R.id.ll_filter_sort);
        sortComponent = (SortComponent) hasViews.internalFindViewById(R.id.sort_component);
        searchBar = (MaterialSearchBar) hasViews.internalFindViewById(R.id.search_bar);
        btnSearch = (LinearLayout) hasViews.internalFindViewById(R.id.btn_search);
        emptyState = (LottieAnimationView) hasViews.internalFindViewById(R.id.empty_state);
        cvFilterSort = (CardView) hasViews.internalFindViewById(R.id.cv_filter_sort);
        // The sort, filter and enable-location views only need click handlers, so they are held in
        // locals rather than fields.
        View view_btn_sort = hasViews.internalFindViewById(R.id.btn_sort);
        View view_btn_filter = hasViews.internalFindViewById(R.id.btn_filter);
        View view_ll_enable_location = hasViews.internalFindViewById(R.id.ll_enable_location);
        {
            // A listener is attached only when its view exists, so a missing view silently leaves
            // that action without a handler.
            if (view_btn_sort!= null) {
                view_btn_sort.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OrderFragment_.this.onSortComponentClick();
                    }

                }
                );
            }
            if (btnSearch!= null) {
                btnSearch.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OrderFragment_.this.onButtonSearchClick();
                    }

                }
                );
            }
            if (view_btn_filter!= null) {
                view_btn_filter.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OrderFragment_.this.onFilterClick();
                    }

                }
                );
            }
            if (view_ll_enable_location!= null) {
                view_ll_enable_location.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OrderFragment_.this.onEnableLocationClick();
                    }

                }
                );
            }
        }
        // init runs last, after every view field is bound and every listener is attached, so it
        // can rely on both.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first; then request code 28 is forwarded with its result
        // code and data to onResultFilter, and all other codes are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  28 :
                onResultFilter(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder <OrderFragment_.FragmentBuilder_, OrderFragment>
    {


        @Override
        public OrderFragment build() {
            // Always creates the OrderFragment_ subclass, even though the declared return type is
            // OrderFragment, so the wiring above is in effect.
            OrderFragment_ fragment_ = new OrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
