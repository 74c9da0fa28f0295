/*
 * Builds order-list requests and turns the server's replies into Order models for the view. Each
 * public method assembles an OrdersRequest from statuses, pagination, search text and local filter
 * choices, then calls one of three OrderApi endpoints and maps the reply with OrderMapper.
 * Completed, available and all-uncompleted results go straight to the listener, while getOrders
 * first stores the mapped orders in Realm. That save path checks each stored order and its
 * SyncedOrderLog, skips orders whose local state must not be overwritten, starts document
 * downloads for the saved ones, and closes the Realm before notifying the listener.
 */
package btime.com.br.app.usecase.orders;

import android.text.TextUtils;

import btime.com.br.app.Session;
import btime.com.br.app.controller.DownloadController;
import btime.com.br.app.database.BaseDao;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.database.SyncedOrderLogDao;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.AddressMapper;
import btime.com.br.app.mapper.OrderMapper;
import btime.com.br.app.model.FilterLocalOrder;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.SyncedOrderLog;
import btime.com.br.core.api.order.OrderApi;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.model.ArrayPaginationList;
import btime.com.br.core.modelrequest.OrderFilterRequest;
import btime.com.br.core.modelrequest.OrderListFilterRequest;
import btime.com.br.core.modelrequest.OrdersRequest;
import btime.com.br.core.modelrequest.OrdinationRequest;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelrequest.ServiceOrderLikeRequest;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.OrderResponse;
import btime.com.br.core.util.DateUtil;

import io.realm.Realm;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;
import java.util.List;

@EBean
public class GetOrdersUseCase {

    @Bean
    OrderApi orderApi;

    @Bean
    OrderMapper orderMapper;

    @Bean
    AddressMapper addressMapper;

    /**
     * Supplies the Realm used on the save path, the lookup of stored orders by id, and the async
     * bulk save.
     */
    @Bean
    OrderDao orderDao;

    /**
     * Consulted on the save path, by yearly id, to decide whether an incoming order may be stored.
     */
    @Bean
    SyncedOrderLogDao syncedOrderLogDao;

    @Bean
    DownloadController downloadController;

    @Bean
    Session session;

    /**
     * Method to get orders
     *
     * @param page
     * @param size
     * @param listener
     * @param searchTerm
     * @param companyId
     * @param filters
     */
    public void getCompletedOrders(int page, int size, final ResponseViewListerner listener, String searchTerm, Integer companyId, Filter... filters) {

        OrdersRequest ordersRequest = new OrdersRequest();
        // Each Filter becomes its option string in the same order; an empty filters argument sends
        // an empty status array.
        String filter[] = new String[filters.length];
        for (int i = 0; i < filters.length; i++) {
            filter[i] = filters[i].getOption();
        }

        OrderFilterRequest orderFilterRequest = new OrderFilterRequest();
        orderFilterRequest.setStatus(filter);

        if (companyId != null) {
            orderFilterRequest.setCompanyId(companyId);
        }

        ordersRequest.setOrderFilterRequest(orderFilterRequest);

        // Pagination is sent only when both page and size are non-zero. For example, page 2 with
        // size 20 adds it, while page 0 or size 0 leaves the request unpaginated.
        if (page != 0 && size != 0) {
            PaginateRequest paginateRequest = new PaginateRequest();
            paginateRequest.setPage(page);
            paginateRequest.setLimit(size);
            ordersRequest.setPaginateRequest(paginateRequest);
        }

        // Any non-null searchTerm, even an empty one, is matched against yearly id, place name and
        // service name using the "or" operator.
        if (searchTerm != null) {
            ServiceOrderLikeRequest like = new ServiceOrderLikeRequest();
            like.setYealyId(searchTerm);
            like.setPlaceName(searchTerm);
            like.setServiceName(searchTerm);

            ordersRequest.setLike(like);
            ordersRequest.setLikeOperator("or");
        }

        OrdinationRequest ordinationRequest = new OrdinationRequest();
        ordinationRequest.setField("endDate");
        ordinationRequest.setType("DESC");

        ordersRequest.setOrdinationRequest(ordinationRequest);

        performCompletedOrderRequest(page, size, ordersRequest, listener);
    }

    /**
     * Method to get orders
     *
     * @param page
     * @param size
     * @param listener
     * @param searchTerm
     * @param filters
     */
    public void getCompletedOrdersList(int page, int size, final ResponseViewListerner listener, String searchTerm, FilterLocalOrder localFilter, Filter... filters) {

        OrdersRequest ordersRequest = new OrdersRequest();
        String filter[] = new String[filters.length];
        for (int i = 0; i < filters.length; i++) {
            filter[i] = filters[i].getOption();
        }

        // An empty or null searchTerm sends no search text, and unlike getCompletedOrders no like
        // clause is built here.
        ordersRequest.setSearch(TextUtils.isEmpty(searchTerm) ? null : searchTerm);

        OrderListFilterRequest orderFilterRequest = new OrderListFilterRequest();
        orderFilterRequest.setStatusList(filter);

        Integer companyId = null;
        // The session user's id is parsed as an integer. A missing session or an empty id leaves
        // the users filter unset, and a non-numeric id makes Integer.valueOf throw
        // NumberFormatException.
        if (session.getUserSession() != null && !TextUtils.isEmpty(session.getUserSession().getId())) {
            companyId = Integer.valueOf(session.getUserSession().getId());
        }

        if (companyId != null) {
            ArrayList<Integer> companyIdList = new ArrayList<>();
            companyIdList.add(companyId);
            orderFilterRequest.setUsers(companyIdList);
        }

        // Each local selection is sent only when non-empty, so an empty list places no restriction
        // on that field. Because isEmpty is called on every list, the getters must not return
        // null.
        if (localFilter != null) {
            if (!localFilter.getCompaniesIdSelected().isEmpty()) {
                orderFilterRequest.setCompanies(localFilter.getCompaniesIdSelected());
            }

            if (!localFilter.getPlacesIdSelected().isEmpty()) {
                orderFilterRequest.setPlaces(localFilter.getPlacesIdSelected());
            }

            if (!localFilter.getServicesIdSelected().isEmpty()) {
                orderFilterRequest.setCheckLists(localFilter.getServicesIdSelected());
            }

            // The date range is sent only when both ends are set, as a two-element array of start
            // then end, each formatted yyyy-MM-dd. With only one end set, no date filter is sent.
            if (localFilter.getStartDate() != null && localFilter.getEndDate() != null) {
                String startDate = DateUtil.formatDateAsISO8601(localFilter.getStartDate(), "yyyy-MM-dd");
                String endDate = DateUtil.formatDateAsISO8601(localFilter.getEndDate(), "yyyy-MM-dd");
                String[] arrayEndDate = {startDate, endDate};
                orderFilterRequest.setEndDate(arrayEndDate);
            }
        }

        ordersRequest.setOrderFilterRequest(orderFilterRequest);

        if (page != 0 && size != 0) {
            PaginateRequest paginateRequest = new PaginateRequest();
            paginateRequest.setPage(page);
            paginateRequest.setLimit(size);
            ordersRequest.setPaginateRequest(paginateRequest);
        }

        // The finished request goes through performAvailableOrderRequest, so the listener gets the
        // mapped orders directly and nothing is stored locally.
        performAvailableOrderRequest(page, size, ordersRequest, listener);
    }

    /**
     * Sends the request to the completed-orders endpoint and hands the mapped orders straight to
     * the listener. Page and size are passed alongside the body's own pagination.
     */
    private void performCompletedOrderRequest(int page, int size, OrdersRequest orderRequest, final ResponseViewListerner listener) {
        orderApi.onCompletedServiceOrders(page, size, orderRequest, new ResponseServer<ArrayPaginationList<OrderResponse>>() {
            @Override
            public void success(ArrayPaginationList<OrderResponse> orderResponseArrayPaginationList) {
                orderMapper.toOrder(orderResponseArrayPaginationList, listener::success);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                listener.error(errorResponse);
            }
        });
    }

    /**
     * Same flow as performCompletedOrderRequest, but against the available-orders endpoint; both
     * getAvailableOrders and getCompletedOrdersList use it.
     */
    private void performAvailableOrderRequest(int page, int size, OrdersRequest orderRequest, final ResponseViewListerner<List<Order>> listener) {
        orderApi.onAvailableServiceOrders(page, size, orderRequest, new ResponseServer<ArrayPaginationList<OrderResponse>>() {
            @Override
            public void success(ArrayPaginationList<OrderResponse> orderResponseArrayPaginationList) {
                orderMapper.toOrder(orderResponseArrayPaginationList, listener::success);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                listener.error(errorResponse);
            }
        });
    }

    /**
     * Lists open orders for one user group, narrowed by search text and local filter choices, and
     * passes the mapped result to the listener without storing it.
     */
    public void getAvailableOrders(int page, int size, final ResponseViewListerner<List<Order>> listener, String searchTerm, Integer groupId, FilterLocalOrder localFilter) {

        OrdersRequest ordersRequest = new OrdersRequest();
        ordersRequest.setSearch(TextUtils.isEmpty(searchTerm) ? null : searchTerm);

        OrderListFilterRequest filter = new OrderListFilterRequest();
        filter.setStatusList(new String[]{Filter.OPEN.getOption()});

        // groupId is wrapped in a one-element array even when it is null, so a null groupId sends
        // an array holding null.
        filter.setUserGroups(new Integer[]{groupId});

        if (localFilter != null) {
            if (!localFilter.getCompaniesIdSelected().isEmpty()) {
                filter.setCompanies(localFilter.getCompaniesIdSelected());
            }

            if (!localFilter.getPlacesIdSelected().isEmpty()) {
                filter.setPlaces(localFilter.getPlacesIdSelected());
            }

            if (!localFilter.getServicesIdSelected().isEmpty()) {
                filter.setCheckLists(localFilter.getServicesIdSelected());
            }

            // Here the date range fills the scheduling filter rather than the end date used in
            // getCompletedOrdersList. The same both-ends-set rule and yyyy-MM-dd format apply.
            if (localFilter.getStartDate() != null && localFilter.getEndDate() != null) {
                String startDate = DateUtil.formatDateAsISO8601(localFilter.getStartDate(), "yyyy-MM-dd");
                String endDate = DateUtil.formatDateAsISO8601(localFilter.getEndDate(), "yyyy-MM-dd");
                String[] arrayEndDate = {startDate, endDate};
                filter.setScheduling(arrayEndDate);
            }
        }
        ordersRequest.setOrderFilterRequest(filter);

        if (page != 0 && size != 0) {
            PaginateRequest paginateRequest = new PaginateRequest();
            paginateRequest.setPage(page);
            paginateRequest.setLimit(size);
            ordersRequest.setPaginateRequest(paginateRequest);
        }

        // An empty searchTerm sets no search text above but still adds a like clause here, because
        // this check rejects only null.
        if (searchTerm != null) {
            ServiceOrderLikeRequest like = new ServiceOrderLikeRequest();
            like.setYealyId(searchTerm);
            like.setPlaceName(searchTerm);
            like.setServiceName(searchTerm);

            ordersRequest.setLike(like);
            ordersRequest.setLikeOperator("or");
        }

        performAvailableOrderRequest(page, size, ordersRequest, listener);
    }

    /**
     * Method to get orders
     *
     * @param page
     * @param size
     * @param listener
     * @param filters
     */
    public void getOrders(int page, int size, final ResponseViewListerner listener, Filter... filters) {

        // An exception thrown while the request is built or handed to performOrderRequest is
        // printed and not reported, so the listener gets no callback in that case.
        try {
            synchronized (this) {
                OrdersRequest ordersRequest = new OrdersRequest();

                OrderFilterRequest filter = new OrderFilterRequest();
                filter.setStatus(getArrayOfFilters(filters));
                ordersRequest.setOrderFilterRequest(filter);

                // Unlike the other builders, this one always attaches pagination, even when page
                // or size is zero.
                PaginateRequest paginateRequest = new PaginateRequest();
                paginateRequest.setPage(page);
                paginateRequest.setLimit(size);
                ordersRequest.setPaginateRequest(paginateRequest);

                // Replies on this path are saved to Realm before the listener hears back; see
                // saveOrdersAsync.
                performOrderRequest(page, size, ordersRequest, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches every order in the OPEN, RECEIVED, ACCEPT, PAUSE or EXECUTION status, up to 1000 in
     * one page, and returns them mapped but not saved.
     */
    public void getAllUncompletedOrders(final ResponseViewListerner<ArrayList<Order>> listener) {

        OrdersRequest ordersRequest = new OrdersRequest();

        OrderFilterRequest filter = new OrderFilterRequest();
        filter.setStatus(getArrayOfFilters(Filter.OPEN, Filter.RECEIVED, Filter.ACCEPT, Filter.PAUSE, Filter.EXECUTION));

        PaginateRequest paginateRequest = new PaginateRequest();
        paginateRequest.setPage(1);
        // The body asks for page 1 with a limit of 1000, while the endpoint is called with page
        // and size 0. Any matching orders beyond the first 1000 are not fetched by this call.
        paginateRequest.setLimit(1000);

        ordersRequest.setPaginateRequest(paginateRequest);
        ordersRequest.setOrderFilterRequest(filter);

        orderApi.onServiceOrders(0, 0, ordersRequest, new ResponseServer<ArrayPaginationList<OrderResponse>>() {
            @Override
            public void success(ArrayPaginationList<OrderResponse> orderResponseArrayPaginationList) {
                orderMapper.toOrder(orderResponseArrayPaginationList, listener::success);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                listener.error(errorResponse);
            }
        });
    }

    /**
     * Maps each Filter to its option string in order. No filters gives an empty array, and a null
     * element throws NullPointerException.
     */
    private String[] getArrayOfFilters(Filter... filters) {
        String filter[] = new String[filters.length];
        for (int i = 0; i < filters.length; i++) {
            filter[i] = filters[i].getOption();
        }
        return filter;
    }

    /**
     * Sends to the general service-orders endpoint and routes the mapped orders into
     * saveOrdersAsync, which notifies the listener once the save finishes.
     */
    private void performOrderRequest(int page, int size, OrdersRequest orderRequest, final ResponseViewListerner listener) {
        orderApi.onServiceOrders(page, size, orderRequest, new ResponseServer<ArrayPaginationList<OrderResponse>>() {
            @Override
            public void success(ArrayPaginationList<OrderResponse> orderResponseArrayPaginationList) {
                orderMapper.toOrder(orderResponseArrayPaginationList, orders -> saveOrdersAsync(orders, listener));
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                listener.error(errorResponse);
            }
        });
    }

    /**
     * Selects the incoming orders that may be written to Realm. An order is dropped when its
     * stored copy is in a protected status, when its SyncedOrderLog says it is not ready, or when
     * it has no checklists; kept orders reuse the stored uuid. For example, an order stored in
     * EXECUTION is skipped, one stored as OPEN with no sync log is kept under its old uuid, and a
     * new order with one checklist and no log is kept as is.
     */
    private List<Order> getOrdersToSave(Realm realm, List<Order> orders) {
        List<Order> ordersToSave = new ArrayList<>();

        for (Order order : orders) {

            Order orderSaved = orderDao.getByOrderId(realm, order.getId());
            if (shouldSkipOrder(realm, orderSaved, order) || order.getCheckLists().isEmpty()) {
                continue;
            }

            if (orderSaved != null) {
                // Copying the stored uuid gives the incoming version of this order the same uuid
                // as the saved record.
                order.setUuid(orderSaved.getUuid());
            }

            ordersToSave.add(order);
        }

        return ordersToSave;
    }

    /**
     * Checks the stored status first and consults the sync log only when that status does not
     * already block the update.
     */
    private boolean shouldSkipOrder(Realm realm, Order orderSaved, Order order) {
        if (shouldSkipOrderUpdate(orderSaved)) {
            return true;
        }

        return !isOrderReadyToBeReceived(realm, order);
    }

    /**
     * Looks up the sync log by yearly id. An order with no log counts as ready; otherwise the
     * log's own flag decides.
     */
    private boolean isOrderReadyToBeReceived(Realm realm, Order order) {
        SyncedOrderLog syncedOrder = syncedOrderLogDao.getSyncedOrderLog(realm, order.getYearlyId());
        return syncedOrder == null || syncedOrder.isReadyToBeReceived();
    }

    /**
     * True when a stored copy exists in any of the eleven listed statuses. A new order, or one
     * stored as OPEN or RECEIVED, may be overwritten.
     */
    private boolean shouldSkipOrderUpdate(Order orderSaved) {
        return orderSaved != null &&
                (orderSaved.getFilter() == Filter.REFUSED ||
                        orderSaved.getFilter() == Filter.COMPLETED ||
                        orderSaved.getFilter() == Filter.PENDING ||
                        orderSaved.getFilter() == Filter.UNPRODUCTIVE ||
                        orderSaved.getFilter() == Filter.PAUSE ||
                        orderSaved.getFilter() == Filter.EXECUTION ||
                        orderSaved.getFilter() == Filter.ACCEPT ||
                        orderSaved.getFilter() == Filter.SERVER_OK ||
                        orderSaved.getFilter() == Filter.ACTIONPLAN ||
                        orderSaved.getFilter() == Filter.RESOLVED ||
                        orderSaved.getFilter() == Filter.UNRESOLVED);
    }

    /**
     * Opens a Realm from orderDao, filters the orders with it on the calling thread, then saves
     * the remaining orders asynchronously. The Realm is closed in onSuccess and in onError, but
     * not in onExecuted, and the listener is notified only after it is closed.
     */
    private void saveOrdersAsync(List<Order> orders, final ResponseViewListerner listerner) {
        final Realm realm = orderDao.getInstance();
        final List<Order> ordersToSave = getOrdersToSave(realm, orders);

        orderDao.saveAllAsync(realm, ordersToSave, new BaseDao.AsyncListener() {
            @Override
            public void onSuccess() {

                // Downloads start before the listener is told, and they cover only the orders
                // actually saved, not every order from the server.
                startOrdersDocumentsDownload(ordersToSave);

                realm.close();
                // Success carries a new empty Object rather than the orders, so callers of
                // getOrders receive no order data through this listener.
                listerner.success(new Object());
            }

            @Override
            public void onError() {
                realm.close();
                // Failure sends a blank ErrorResponse, because the async listener supplies no
                // error detail here.
                listerner.error(new ErrorResponse());
            }

            @Override
            public void onExecuted() {

            }
        });
    }

    /**
     * Asks downloadController for each saved order's documents, one call per order, in list order.
     */
    private void startOrdersDocumentsDownload(List<Order> savedOrders) {
        for (Order order : savedOrders) {
            downloadController.downloadFiles(order.getDocuments());
        }
    }
}
