/*
 * Lists the work orders stored in the local Realm and keeps that list current. Local reloads
 * (updateList, filterList) query through orderDao, copy the results into listOrder, which backs
 * the adapter, then update distances, sort, and refresh the empty state and count. Network
 * refreshes go through presenter.getOrders, whose onOrders and onError callbacks reload locally
 * and clear the hasRequest guard. EventBus events, swipe-to-refresh, onResume, the search bar, the
 * sort component and the filter screen's result all feed these two paths, while a
 * location-provider broadcast toggles the location warning.
 */
package btime.com.br.app.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import btime.com.br.app.R;
import btime.com.br.app.adapter.RecyclerViewAdapter;
import btime.com.br.app.contract.OrderContract;
import btime.com.br.app.custom.SortComponent;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.model.FilterLocalOrder;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.OutdatedOrdersRemoved;
import btime.com.br.app.model.RequestLocationPermission;
import btime.com.br.app.model.UpdateList;
import btime.com.br.app.model.UpdateLocalList;
import btime.com.br.app.model.UpdateReceiveds;
import btime.com.br.app.presenter.OrderPresenter;
import btime.com.br.app.service.LocationStatusBroadcast;
import btime.com.br.app.util.LocationController;
import btime.com.br.app.util.MapUtil;
import btime.com.br.app.util.OrderServiceUtil;
import btime.com.br.app.util.StringUtil;
import btime.com.br.app.view.activity.FilterOrderActivity;
import btime.com.br.app.view.activity.FilterOrderActivity_;
import btime.com.br.app.viewholder.OrderViewHolder;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.util.Constants;

import com.airbnb.lottie.LottieAnimationView;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.mancj.materialsearchbar.adapter.SuggestionsAdapter;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment implements OrderContract.OrderView {
    /**
     * Content padding in pixels for the card while the search bar is open; FILTER_SORT_PADDING is
     * the vertical padding restored when it closes.
     */
    private static final int SEARCH_BAR_PADDING = 6;
    private static final int FILTER_SORT_PADDING = 25;
    /**
     * Scheme for the package: URI that opens this app's details page in system settings.
     */
    private static String PACKAGE_SCHEME = "package";

    RecyclerView rvOrders;

    LinearLayout btnSearch;

    LinearLayout llFilterSort;

    CardView cvFilterSort;

    SortComponent sortComponent;

    SwipeRefreshLayout swipeRefresh;

    TextView tvOsCount;

    MaterialSearchBar searchBar;

    LinearLayout llOrders;

    LinearLayout llLocationWarning;

    OrderPresenter presenter;

    OrderDao orderDao;

    LocationController locationController;

    RequestLocationPermission requestLocationPermission;

    MapUtil mapUtil;

    LottieAnimationView emptyState;

    /**
     * The adapter holds this same list instance, so it is always cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<Order> listOrder = new ArrayList<>();
    private RecyclerViewAdapter<Order> adapterOrder = new RecyclerViewAdapter<>(OrderViewHolder.class, listOrder);
    private LocationStatusBroadcast locationStatusBroadcast;
    /**
     * True from the start of a network request until onOrders or onError, so overlapping refreshes
     * don't start a second request.
     */
    private boolean hasRequest;
    /**
     * Set by filterList when any filter criterion is active; updateList then delegates to
     * filterList so reloads after a search keep the filters.
     */
    private boolean isFiltering;
    private FilterLocalOrder filterOrder;

    @Override
    public void initFragment() {
        presenter.setView(this);
        rvOrders.setAdapter(adapterOrder);
        filterOrder = new FilterLocalOrder();

        // Each provider change re-checks whether location is on, switching between the list and
        // the warning, and recomputes the empty state that depends on it.
        locationStatusBroadcast = new LocationStatusBroadcast(() -> {
            checkLocation();
            showOrHideWarningService();
        });

        // Registered on the activity; onDestroy unregisters it under the same activity check.
        if (getActivity() != null)
            getActivity().registerReceiver(locationStatusBroadcast, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this::getOrders);

        setSortComponentListeners();
        setupSearchBar();
        updateList();
    }

    private void setSortComponentListeners() {
        // Each option reorders listOrder in place through the presenter and then brings back the
        // filter and sort row.
        sortComponent.setPriorityListener(() -> {
            presenter.sortByPriority(listOrder);
            hideSortComponent();
        });
        sortComponent.setSchedulingListener(() -> {
            presenter.sortByScheduling(listOrder);
            hideSortComponent();
        });
        sortComponent.setDistanceListener(() -> {
            presenter.sortByDistance(listOrder);
            hideSortComponent();
        });
    }

    private void setupSearchBar() {
        searchBar.setSuggestionsClickListener(new SuggestionsAdapter.OnItemViewClickListener() {
            @Override
            public void OnItemClickListener(int position, View v) {
                // Copies the chosen history entry into the search text and reloads with it as the
                // query.
                closeKeyboard(searchBar.getSearchEditText());
                List<String> history = searchBar.getLastSuggestions();
                searchBar.setText(history.get(position));
                updateList();
            }

            @Override
            public void OnItemDeleteListener(int position, View v) {
            }
        });
        searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
            @Override
            public void onSearchStateChanged(boolean enabled) {
                // hideSearchBar clears the text before the reload, so closing the search returns
                // the list to its unsearched set.
                if (!enabled) {
                    hideSearchBar();
                    updateList();
                }
            }

            @Override
            public void onSearchConfirmed(CharSequence text) {
                closeKeyboard(searchBar.getSearchEditText());
                updateList();
            }

            @Override
            public void onButtonClicked(int buttonCode) {

            }
        });
    }

    void onSortComponentClick() {
        showSortComponent();
    }

    void onButtonSearchClick() {
        showSearchBar();
    }

    private void showSortComponent() {
        llFilterSort.setVisibility(View.GONE);
        sortComponent.setVisibility(View.VISIBLE);
    }

    private void showSearchBar() {
        llFilterSort.setVisibility(View.GONE);
        searchBar.setVisibility(View.VISIBLE);
        searchBar.openSearch();
        cvFilterSort.setContentPadding(SEARCH_BAR_PADDING, SEARCH_BAR_PADDING, SEARCH_BAR_PADDING, SEARCH_BAR_PADDING);
    }

    void onFilterClick() {
        // The current filter is passed along so the filter screen starts from it.
        FilterOrderActivity_.intent(this).filterOrder(filterOrder).startForResult(28);
    }

    public void onEnableLocationClick() {
        if (getActivity() != null) {
            // Until the user has chosen never to be asked again, the controller can ask for
            // location; after that only the app's settings page can grant it, so a dialog offers
            // to open that page.
            if (!requestLocationPermission.isNeverShowAgain()) {
                locationController.start(getActivity());
            } else {
                showDialogMessage(getActivity().getString(R.string.atention), getActivity().getString(R.string.msg_enable_location), (dialogInterface, i) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts(PACKAGE_SCHEME, getActivity().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }, (dialogInterface, i) -> dialogInterface.dismiss());
            }
        }
    }

    void onResultFilter(int result, Intent data) {
        // A cancelled result keeps the previous filter; on success the whole FilterLocalOrder is
        // replaced by the one returned under FilterOrderActivity's class name.
        if (result == Activity.RESULT_OK) {
            filterOrder = (FilterLocalOrder) data.getSerializableExtra(FilterOrderActivity.class.getName());
            filterList();
        }
    }

    @Override
    public void onOrders() {
        //call service
        OrderServiceUtil.startOrderServie(getContext());

        // The response can arrive after the fragment is detached, so the UI is touched only while
        // it is added, but hasRequest is cleared either way so the next refresh can run.
        if (isAdded()) {
            swipeRefresh.setRefreshing(false);
            updateList();
        }
        hasRequest = false;
    }

    @Override
    public void onOrdersRemoved() {
        post(new OutdatedOrdersRemoved());
    }

    @Override
    public void onError(String message) {
        // The toast goes through runOnUiThread so it is shown on the main thread whichever thread
        // calls this callback.
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> showLongToast(message));

        //call service
        OrderServiceUtil.startOrderServie(getContext());

        if (isAdded()) {
            swipeRefresh.setRefreshing(false);
        }
        hasRequest = false;
    }

    @Override
    public void onOrdersSorted() {
        adapterOrder.notifyDataSetChanged();
    }

    private void hideSortComponent() {
        llFilterSort.setVisibility(View.VISIBLE);
        sortComponent.setVisibility(View.GONE);
    }

    private void hideSearchBar() {
        llFilterSort.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.GONE);
        searchBar.setText("");
        // Restores the vertical card padding that showSearchBar replaced.
        cvFilterSort.setContentPadding(0, FILTER_SORT_PADDING, 0, FILTER_SORT_PADDING);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRefresh(UpdateReceiveds updateMessage) {
        // An UpdateReceiveds event starts a network refresh, subject to the hasRequest guard.
        getOrders();
    }

    private void getOrders() {
        // With a request already pending, a new pull only stops the spinner it started; the
        // pending request's callback reloads the list when it arrives.
        if (!hasRequest) {
            swipeRefresh.setRefreshing(true);
            hasRequest = true;

            // Orders in these five statuses are passed to the presenter as the status filter.
            Filter[] filterIn = {Filter.OPEN, Filter.ACCEPT, Filter.RECEIVED, Filter.EXECUTION, Filter.PAUSE};

            presenter.getOrders(getRealm(), 1, 1000, filterIn);
        } else {
            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOutdatedOrdersRemoved(OutdatedOrdersRemoved removeMessage) {
        updateList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateList(UpdateList message) {
        // Shows the local data at once, then refreshes from the network.
        updateList();
        getOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLocalList(UpdateLocalList message) {
        updateList();
    }

    private void filterList() {
        // Reset first so a filter whose criteria have all been cleared falls back to the
        // unfiltered path.
        isFiltering = false;
        // Starts from the search text with special characters removed; the criterion calls below
        // take no query argument and run after this one.
        RealmQuery<Order> query = orderDao.filterActivities(getRealm(), StringUtil.removeSpecialCharacters(searchBar.getText()));

        if (!filterOrder.getHeadquarterNames().isEmpty()) {
            orderDao.headquarterNameEqualTo(filterOrder.getHeadquarterNames());
            isFiltering = true;
        }
        if (!filterOrder.getBranchSelected().isEmpty()) {
            orderDao.customerNameEqualTo(filterOrder.getBranchSelected());
            isFiltering = true;
        }
        if (!filterOrder.getPlaceSelected().isEmpty()) {
            orderDao.placeNameEqualTo(filterOrder.getPlaceSelected());
            isFiltering = true;
        }
        if (!filterOrder.getServiceNames().isEmpty()) {
            orderDao.serviceNameEqualTo(filterOrder.getServiceNames());
            isFiltering = true;
        }
        if (!filterOrder.getStatusSelected().isEmpty()) {
            orderDao.statusEqualTo(filterOrder.getStatusSelected());
            isFiltering = true;
        }
        if (!filterOrder.getCompaniesSelected().isEmpty()) {
            orderDao.companyNameEqualTo(filterOrder.getCompaniesSelected());
            isFiltering = true;
        }
        // Dates apply only when both ends are set; equal start and end dates use an exact match,
        // any other pair a between range.
        if (filterOrder.getStartDate() != null && filterOrder.getEndDate() != null) {
            if (filterOrder.getStartDate().equals(filterOrder.getEndDate()))
                orderDao.schedulingEqualTo(filterOrder.getStartDate());
            else
                orderDao.schedulingBetween(filterOrder.getStartDate(), filterOrder.getEndDate());
            isFiltering = true;
        }

        // With no criterion active, updateList sees isFiltering false and takes its unfiltered
        // branch, so the two methods don't call each other in a loop.
        if (!isFiltering) {
            updateList();
            return;
        }

        RealmResults<Order> result = query.findAll();
        // copyFromRealm returns unmanaged objects, so setting distances on them later changes only
        // the list, not the database, and needs no write transaction.
        List<Order> orders = getRealm().copyFromRealm(result);
        listOrder.clear();
        listOrder.addAll(orders);

        updateDistance();
        sortOrders();
        showOrHideWarningService();
        showCount(listOrder.size());
    }

    private void updateList() {
        // Filters still active send the reload to filterList so the search text is combined with
        // them.
        if (!isFiltering) {
            RealmResults<Order> activities = orderDao.getActivities(getRealm(), StringUtil.removeSpecialCharacters(searchBar.getText()));
            List<Order> orders = getRealm().copyFromRealm(activities);
            listOrder.clear();
            listOrder.addAll(orders);

            updateDistance();
            sortOrders();
            showOrHideWarningService();
            showCount(listOrder.size());
            return;
        }

        filterList();
    }

    @Override
    public void onResume() {
        super.onResume();

        checkLocation();
        getOrders();
    }

    private void checkLocation() {
        // Without a context the else branch runs and the list stays visible.
        if (getContext() != null && !mapUtil.isLocationEnabled()) {
            showLocationWarning();
        } else {
            hideLocationWarning();
        }
    }

    private void showLocationWarning() {
        llOrders.setVisibility(View.GONE);
        llLocationWarning.setVisibility(View.VISIBLE);
    }

    private void hideLocationWarning() {
        llOrders.setVisibility(View.VISIBLE);
        llLocationWarning.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // super.onDestroy runs first and unregisters from EventBus in BaseFragment; the receiver
        // is removed only when the broadcast was created.
        if (getActivity() != null && locationStatusBroadcast != null)
            getActivity().unregisterReceiver(locationStatusBroadcast);
    }

    private void updateDistance() {
        // The location arrives asynchronously, so callers sort once right away and this callback
        // sorts again once distances are set.
        locationController.requestSingleUpdate(currentLocation -> {
            for (Order order : listOrder) {
                Location orderLocation = new Location("locationAddress");
                orderLocation.setLatitude(order.getAddress().getLatitude());
                orderLocation.setLongitude(order.getAddress().getLongitude());

                // Orders get Constants.DEFAULT_DISTANCE when there is no location fix or the
                // address has a zero latitude or longitude, e.g. latitude 0 and longitude -46.6
                // counts as having no coordinates.
                if (currentLocation == null || orderLocation.getLatitude() == 0 || orderLocation.getLongitude() == 0)
                    order.setActualDistance(Constants.DEFAULT_DISTANCE);
                else {
                    order.setActualDistance(MapUtil.getDistance(orderLocation, currentLocation));
                }
            }
            sortOrders();
        });
    }

    private void sortOrders() {
        switch (sortComponent.getCurrentSortType()) {
            case PRIORITY:
                presenter.sortByPriority(listOrder);
                break;
            case SCHEDULING:
                presenter.sortByScheduling(listOrder);
                break;
            case DISTANCE:
                presenter.sortByDistance(listOrder);
                break;
            default:
                // Any other sort type is reset to DISTANCE so the component and the list order
                // agree.
                sortComponent.setCurrentSortType(SortComponent.SortType.DISTANCE);
                presenter.sortByDistance(listOrder);
                break;
        }
    }

    private void showOrHideWarningService() {
        // The empty-state animation appears only when the list is empty and location is on; with
        // location off, checkLocation has already hidden the list behind the warning.
        emptyState.setVisibility(listOrder.isEmpty() && mapUtil.isLocationEnabled() ? View.VISIBLE : View.GONE);
    }

    private void showCount(int count) {
        // getQuantityString picks the plural form that fits count and format inserts the number,
        // so 1 and 3 orders can use different wording.
        String pluralText = String.format(getResources().getQuantityString(R.plurals.activities_count, count), count);
        tvOsCount.setText(pluralText);
    }
}
