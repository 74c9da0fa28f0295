/*
 * Fragment listing available service orders in pages, with sorting, filtering, search,
 * pull-to-refresh and a location warning. initFragment wires the views, and every load goes
 * through getOrders to the presenter, which answers through onOrders or onError. hasRequest allows
 * only one request at a time. reloadPending, set by clearList during a request, drops that
 * request's results and starts a fresh load. Each page is appended to listOrder, the whole list is
 * re-sorted by the current sort type, and the count and empty state are refreshed. Choosing an
 * open order from the event bus asks to assign it, and a successful assignment removes it from the
 * list.
 */
package btime.com.br.app.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import btime.com.br.app.R;
import btime.com.br.app.adapter.RecyclerViewAdapter;
import btime.com.br.app.contract.AvailableOrdersContract;
import btime.com.br.app.custom.SortComponent;
import btime.com.br.app.model.ChangeTab;
import btime.com.br.app.model.FilterLocalOrder;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.RequestLocationPermission;
import btime.com.br.app.model.UpdateReceiveds;
import btime.com.br.app.presenter.AvailableOrdersPresenter;
import btime.com.br.app.service.LocationStatusBroadcast;
import btime.com.br.app.util.LocationController;
import btime.com.br.app.util.MapUtil;
import btime.com.br.app.view.activity.BaseActivity;
import btime.com.br.app.view.activity.FilterOrderActivity;
import btime.com.br.app.view.activity.FilterOrderActivity_;
import btime.com.br.app.viewholder.OrderViewHolder;
import btime.com.br.core.enums.Filter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.common.collect.Iterables;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.mancj.materialsearchbar.adapter.SuggestionsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_order)
public class AvailableOrdersFragment extends BaseFragment implements AvailableOrdersContract.AvailableOrdersView {

    /**
     * Vertical content padding of the filter/sort card while the search bar is hidden;
     * SEARCH_BAR_PADDING is used on all four sides while it is shown.
     */
    private final static int FILTER_SORT_PADDING = 25;
    private final static int SEARCH_BAR_PADDING = 6;
    /**
     * URI scheme used with the package name to open this app's system settings page.
     */
    private static String PACKAGE_SCHEME = "package";

    /**
     * The adapter is bound to this list instance, so it is only cleared and appended to, never
     * reassigned.
     */
    private ArrayList<Order> listOrder = new ArrayList<>();
    private RecyclerViewAdapter<Order> adapterOrder = new RecyclerViewAdapter<>(OrderViewHolder.class, listOrder);

    private FilterLocalOrder filterOrder;
    /**
     * False once a page comes back empty; this stops scroll-to-bottom from loading more until a
     * new page arrives.
     */
    private boolean hasRemainingItems;
    /**
     * True from the time getOrders sends a request until onOrders or onError returns. Further
     * getOrders calls are ignored while it is set.
     */
    private boolean hasRequest;
    /**
     * Set when the list is cleared while a request is pending, so its results are dropped and the
     * list is loaded again from the first page once it returns.
     */
    private boolean reloadPending;

    @ViewById
    LottieAnimationView emptyState;
    @ViewById
    LinearLayout llLocationWarning;
    @ViewById
    LinearLayout llOrders;
    @ViewById
    RecyclerView rvOrders;
    @ViewById
    SwipeRefreshLayout swipeRefresh;
    @ViewById
    TextView tvOsCount;
    @ViewById
    SortComponent sortComponent;
    @ViewById
    LinearLayout llFilterSort;
    @ViewById
    CardView cvFilterSort;
    @ViewById
    MaterialSearchBar searchBar;
    @Bean
    AvailableOrdersPresenter availableOrdersPresenter;
    @Bean
    RequestLocationPermission requestLocationPermission;
    @Bean
    MapUtil mapUtil;
    @Bean
    LocationController locationController;

    private LocationStatusBroadcast locationStatusBroadcast;

    @Override
    public void initFragment() {

        availableOrdersPresenter.setView(this);

        rvOrders.setAdapter(adapterOrder);

        sortComponent.setThirdSortTitle(getString(R.string.most_recent));
        showCount(listOrder.size());

        filterOrder = new FilterLocalOrder();

        // On each change of location providers, refreshes both the location warning and the
        // empty-state animation.
        locationStatusBroadcast = new LocationStatusBroadcast(() -> {
            checkLocation();
            showOrHideWarningService();
        });

        // With no activity, the receiver is never registered; onDestroyView ignores the resulting
        // unregister failure.
        if (getActivity() != null)
            getActivity().registerReceiver(locationStatusBroadcast, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        // Clearing first marks any in-flight request as stale. In that case the getOrders call
        // below is ignored, and the load restarts when the stale response arrives.
        swipeRefresh.setOnRefreshListener(() -> {
            clearList();
            getOrders(true);
        });

        // Load the next page once the list is scrolled to the bottom
        rvOrders.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(1) is false only when the list cannot scroll further down.
                // This check runs on each scroll-state change, and hasRequest prevents a duplicate
                // load.
                if (!rvOrders.canScrollVertically(1)) {
                    if (hasRemainingItems)
                        getOrders(false);
                }
            }
        });

        setSortComponentListeners();
        setupSearchBar();

        // The first load passes updateCount false, like scroll paging. Every reset path (refresh,
        // filter, search) passes true.
        getOrders(false);
    }

    private void checkLocation() {

        // With no context the else branch runs, so the warning is hidden and the order list shown.
        if (getContext() != null && !mapUtil.isLocationEnabled())
            showLocationWarning();
        else
            hideLocationWarning();

    }

    private void showLocationWarning() {
        llOrders.setVisibility(View.GONE);
        llLocationWarning.setVisibility(View.VISIBLE);
    }

    private void hideLocationWarning() {
        llOrders.setVisibility(View.VISIBLE);
        llLocationWarning.setVisibility(View.GONE);
    }

    private void showOrHideWarningService() {
        // The empty animation shows only when there are no orders and location is on. With
        // location off, the location warning from checkLocation takes the space instead.
        emptyState.setVisibility(listOrder.isEmpty() && mapUtil.isLocationEnabled() ? View.VISIBLE : View.GONE);
    }

    private void showCount(int total) {
        // The plural form is picked by total, then String.format puts the number in. For example,
        // 1 and 3 can select different wordings.
        String osCountStr = String.format(getResources().getQuantityString(R.plurals.activities_count, total), total);
        tvOsCount.setText(osCountStr);
        tvOsCount.setVisibility(View.VISIBLE);
    }

    private void getOrders(final boolean updateCount) {

        if (!hasRequest) {

            swipeRefresh.setRefreshing(true);

            // The current filter and search text are read at send time. updateCount is passed
            // through to the presenter unchanged.
            availableOrdersPresenter.getAvailableOrders(filterOrder, searchBar.getText(), updateCount);

            hasRequest = true;
        }
    }

    private void setSortComponentListeners() {

        sortComponent.setPriorityListener(() -> {
            availableOrdersPresenter.sortByPriority(listOrder);
            hideSortComponent();
        });

        sortComponent.setSchedulingListener(() -> {
            availableOrdersPresenter.sortByScheduling(listOrder);
            hideSortComponent();
        });

        // The sort component's distance option sorts by yearly id, the same mapping used in
        // sortOrders.
        sortComponent.setDistanceListener(() -> {
            availableOrdersPresenter.sortByYearlyId(listOrder);
            hideSortComponent();
        });
    }

    private void hideSortComponent() {
        llFilterSort.setVisibility(View.VISIBLE);
        sortComponent.setVisibility(View.GONE);
    }

    @Override
    public void onOrders(final List<Order> list) {

        // Cleared before the reload check so that getOrders below can send again.
        hasRequest = false;
        // Example: a page request is pending and the user pulls to refresh. clearList sets
        // reloadPending and empties the list, and the refresh's getOrders is ignored. When this
        // stale page arrives it is discarded, and one request is sent with the current filter and
        // text.
        if (reloadPending) {
            reloadPending = false;
            getOrders(true);
            return;
        }
        // Set even when the fragment is detached, so a later scroll still respects the last page
        // result.
        hasRemainingItems = !list.isEmpty();

        // When detached, the page is not added and the refresh spinner is left as is.
        if (isAdded()) {
            updateList(list);
            swipeRefresh.setRefreshing(false);
        }
    }

    private void updateList(List<Order> orders) {

        // Pages are appended and the whole list is sorted again, so rows from earlier pages can
        // move.
        listOrder.addAll(orders);

        sortOrders();

        adapterOrder.notifyDataSetChanged();
        showCount(listOrder.size());
        showOrHideWarningService();
    }

    @Override
    public void onError() {

        hasRequest = false;
        // Same stale-request handling as onOrders. A failed request made before a clear is
        // silently retried instead of showing an error.
        if (reloadPending) {
            reloadPending = false;
            getOrders(true);
            return;
        }

        if (isAdded()) {
            showLongToast(getString(R.string.error_sth_went_wrong));
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.waiting));
    }

    @Override
    public void hideLoading() {
        hiddenLoading();
    }

    @Override
    public void onServiceOrderAssigned(Integer orderId) {

        // Both events are posted before the local list changes. ChangeTab(0) asks for the first
        // tab.
        post(new UpdateReceiveds());

        post(new ChangeTab(0));

        // Removes every entry whose id equals the assigned id and skips null entries; an empty
        // list is left untouched.
        if (!listOrder.isEmpty())
            Iterables.removeIf(listOrder, order -> {
                if (order != null)
                    return order.getId().equals(orderId);
                return false;
            });

        adapterOrder.notifyDataSetChanged();
        showCount(listOrder.size());
        showOrHideWarningService();
    }

    @Override
    public void onServiceOrderAssignedError() {
        showLongToast(getString(R.string.error_sth_went_wrong));
    }

    @Click(R.id.ll_enable_location)
    public void onEnableLocationClick() {

        if (getActivity() != null) {

            // Once the permission prompt is suppressed, the only route is the app's settings page,
            // opened with a package URI. Otherwise locationController handles the request.
            if (requestLocationPermission.isNeverShowAgain()) {

                showDialogMessage(getActivity().getString(R.string.atention),
                        getActivity().getString(R.string.msg_enable_location),
                        (dialog, id) -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts(PACKAGE_SCHEME, getActivity().getPackageName(), null));
                            startActivity(intent);
                        },
                        (dialog, id) -> dialog.dismiss());
            } else {
                locationController.start(getActivity());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLocation();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView. Nulling the field makes a repeat call skip this
        // block.
        if (getActivity() != null && locationStatusBroadcast != null) {
            try {
                getActivity().unregisterReceiver(locationStatusBroadcast);
            } catch (IllegalArgumentException ignored) {
            }
            locationStatusBroadcast = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showSpinner() {

    }

    @Override
    public void hideSpinner() {

    }

    /**
     * Runs on the main thread for every Order posted to the event bus. Only OPEN orders open the
     * assignment sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrder(Order order) {

        if (order.getFilter() == Filter.OPEN && getActivity() != null) {
            ((BaseActivity) getActivity()).showBottomSheetDialog(
                    getString(R.string.task_assignment),
                    getString(R.string.task_assignment_disclaimer),
                    DialogInterface::dismiss,
                    dialog -> {
                        dialog.dismiss();
                        // The assignment result comes back through onServiceOrderAssigned or
                        // onServiceOrderAssignedError.
                        availableOrdersPresenter.assignServiceOrder(order.getId());
                    });
        }
    }

    @Override
    public void onOrdersSorted() {
        adapterOrder.notifyDataSetChanged();
    }

    @Click(R.id.btn_sort)
    void onSortComponentClick() {
        showSortComponent();
    }

    private void showSortComponent() {
        llFilterSort.setVisibility(View.GONE);
        sortComponent.setVisibility(View.VISIBLE);
    }

    private void sortOrders() {

        // Applied after every page load, so the chosen sort survives paging.
        switch (sortComponent.getCurrentSortType()) {
            case PRIORITY:
                availableOrdersPresenter.sortByPriority(listOrder);
                break;
            case SCHEDULING:
                availableOrdersPresenter.sortByScheduling(listOrder);
                break;
            case DISTANCE:
                availableOrdersPresenter.sortByYearlyId(listOrder);
                break;
            default:
                // An unrecognised sort type is reset to PRIORITY, so the component and the list
                // agree.
                sortComponent.setCurrentSortType(SortComponent.SortType.PRIORITY);
                availableOrdersPresenter.sortByPriority(listOrder);
                break;
        }
    }

    @Click(R.id.btn_filter)
    void onFilterClick() {
        // Passes the current filter to the filter screen and asks it to show the online filter and
        // hide the status field. The request code 28 must match the one on onResultFilter.
        FilterOrderActivity_
                .intent(AvailableOrdersFragment.this)
                .filterOrder(filterOrder)
                .onlineFilter(true)
                .hideStatusField(true)
                .startForResult(28);
    }

    @OnActivityResult(28)
    void onResultFilter(int resultCode, Intent data) {

        // A canceled result keeps the current filter and list. With RESULT_OK, the new filter is
        // read from the extra keyed by the FilterOrderActivity class name.
        if (resultCode == Activity.RESULT_OK) {
            filterOrder = (FilterLocalOrder) data.getSerializableExtra(FilterOrderActivity.class.getName());
            clearList();
            getOrders(true);
        }
    }

    @Click(R.id.btn_search)
    void onButtonSearchClick() {
        showSearchBar();
    }

    private void clearList() {
        // Records whether a request is in flight so its results can be dropped. This must be set
        // before the list is emptied.
        reloadPending = hasRequest;
        listOrder.clear();
        adapterOrder.notifyDataSetChanged();
        // The count stays hidden until the next showCount, which runs after new orders arrive.
        tvOsCount.setVisibility(View.GONE);
    }

    private void showSearchBar() {
        llFilterSort.setVisibility(View.GONE);
        searchBar.setVisibility(View.VISIBLE);
        searchBar.openSearch();
        cvFilterSort.setContentPadding(SEARCH_BAR_PADDING, SEARCH_BAR_PADDING, SEARCH_BAR_PADDING, SEARCH_BAR_PADDING);
    }

    private void hideSearchBar() {
        llFilterSort.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.GONE);
        // Clearing the text makes the following load send no search term.
        searchBar.setText("");
        cvFilterSort.setContentPadding(0, FILTER_SORT_PADDING, 0, FILTER_SORT_PADDING);
    }

    private void setupSearchBar() {

        searchBar.setSuggestionsClickListener(new SuggestionsAdapter.OnItemViewClickListener() {
            @Override
            public void OnItemClickListener(int position, View v) {

                closeKeyboard(searchBar.getSearchEditText());

                // Unchecked cast; the suggestions are taken to be strings.
                List<String> suggestions = (List<String>) searchBar.getLastSuggestions();
                searchBar.setText(suggestions.get(position));
                searchBar.hideSuggestionsList();

                clearList();
                getOrders(true);
            }

            @Override
            public void OnItemDeleteListener(int position, View v) {

            }
        });

        searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
            @Override
            public void onSearchStateChanged(boolean enabled) {

                // Closing the search clears its text in hideSearchBar, then reloads the unfiltered
                // list from the start.
                if (!enabled) {
                    hideSearchBar();

                    clearList();
                    getOrders(true);
                }
            }

            @Override
            public void onSearchConfirmed(CharSequence text) {

                // Each confirmed search resets the list and loads again from the start with the
                // typed text.
                closeKeyboard(searchBar.getSearchEditText());

                clearList();
                getOrders(true);
            }

            @Override
            public void onButtonClicked(int buttonCode) {
            }
        });
    }
}
