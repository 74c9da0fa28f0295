/*
 * Presenter for the available-orders list. It loads orders page by page for the session's group,
 * assigns an order to the logged-in user, and reorders a list in memory by priority, scheduling
 * date, distance or yearly id. The currentPage field holds the paging state: a call with isFirst
 * resets it to 1, and each successful load moves it forward. Loading shows and hides a spinner
 * around an EspressoIdlingUtil increment/decrement pair, while assignment uses showLoading and
 * hideLoading. The sort methods change the caller's list in place and then call onOrdersSorted.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.Session;
import btime.com.br.app.contract.AvailableOrdersContract;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.FilterLocalOrder;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.usecase.orders.GetOrdersUseCase;
import btime.com.br.app.usecase.services.PutServiceUseCase;
import btime.com.br.app.util.EspressoIdlingUtil;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.Response;

import com.google.common.collect.Ordering;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@EBean
public class AvailableOrdersPresenter extends Presenter<AvailableOrdersContract.AvailableOrdersView> implements AvailableOrdersContract.AvailableOrdersPresenter {

    private static final int LIMIT = 10;
    /**
     * The next page to request. It only moves forward on a successful load, so after a failure the
     * next non-first call asks for the same page again.
     */
    private int currentPage = 1;

    @Bean
    Session session;
    @Bean
    GetOrdersUseCase getOrdersUseCase;
    @Bean
    PutServiceUseCase putServiceUseCase;

    @Override
    public void getAvailableOrders(FilterLocalOrder filter, String sort, boolean isFirst) {
        EspressoIdlingUtil.increment();

        getView().showSpinner();

        UserSession userSession = session.getUserSession();
        Integer groupId = null;
        if (userSession != null)
            groupId = userSession.getGroupId();

        // A missing session and a session without a group id both end here. The spinner is hidden
        // and the idling counter is decremented before returning, so no request is sent.
        if (groupId == null) {
            getView().hideSpinner();
            getView().onError();
            EspressoIdlingUtil.decrement();
            return;
        }

        // Example: a call with isFirst true asks for page 1 and, on success, sets currentPage to
        // 2. The next call with isFirst false then asks for page 2.
        currentPage = isFirst ? 1 : currentPage;
        getOrdersUseCase.getAvailableOrders(this.currentPage, LIMIT, new ResponseViewListerner<List<Order>>() {
            @Override
            public void success(List<Order> orderListResponse) {
                currentPage++;
                getView().onOrders(orderListResponse);
                getView().hideSpinner();
                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                getView().hideSpinner();
                getView().onError();
                EspressoIdlingUtil.decrement();
            }
        }, sort, groupId, filter);
    }

    @Override
    public void assignServiceOrder(Integer id) {
        // Without a user id the view gets the error callback at once, and showLoading is never
        // called on that path.
        String userId = null;
        if (session.getUserSession() != null)
            userId = session.getUserSession().getId();

        if (userId != null) {
            getView().showLoading();
            putServiceUseCase.assignServiceOrder(id, userId, new ResponseViewListerner<Response>() {
                @Override
                public void success(Response response) {
                    // The id given to the method is passed back so the view can tell which order
                    // was assigned.
                    getView().onServiceOrderAssigned(id);
                    getView().hideLoading();
                }

                @Override
                public void error(ErrorResponse errorResponse) {
                    getView().onServiceOrderAssignedError();
                    getView().hideLoading();
                }
            });
        } else {
            getView().onServiceOrderAssignedError();
        }
    }

    @Override
    public void sortByPriority(ArrayList<Order> orders) {
        // The sorted copy follows the priority enum's natural order, which is its declaration
        // order, and places orders whose priority is null at the end. It is then copied back into
        // the caller's list.
        List<Order> sortedList = Ordering.natural().nullsLast().onResultOf(Order::getPriority).sortedCopy(orders);
        orders.clear();
        orders.addAll(sortedList);

        Collections.sort(orders, (order1, order2) -> elementPositionByPriority(order1, order2));
        getView().onOrdersSorted();
    }

    /**
     * When both priorities are set, this returns the comparison of their ordinals; otherwise it
     * returns 0. For example, ordinals 0 and 2 give a negative result, so order1 comes first.
     */
    private int elementPositionByPriority(Order order1, Order order2) {
        if (order1.getPriority() != null && order2.getPriority() != null) {
            Integer priorityOrder1 = order1.getPriority().ordinal();
            Integer priorityOrder2 = order2.getPriority().ordinal();
            return priorityOrder1.compareTo(priorityOrder2);
        } else {
            return 0;
        }
    }

    @Override
    public void sortByScheduling(ArrayList<Order> orders) {
        // The sorted copy is ordered by scheduling Date, earliest first, with unscheduled orders
        // last, and is then copied back into the caller's list.
        List<Order> sortedList = Ordering.natural().nullsLast().onResultOf(Order::getScheduling).sortedCopy(orders);
        orders.clear();
        orders.addAll(sortedList);

        Collections.sort(orders, (order1, order2) -> elementPositionByScheduling(order1, order2));
        getView().onOrdersSorted();
    }

    /**
     * When both dates are set, this uses Date.compareTo, so the earlier date comes first; a pair
     * with a missing date gives 0.
     */
    private int elementPositionByScheduling(Order order1, Order order2) {
        if (order1.getScheduling() != null && order2.getScheduling() != null) {
            Date dateOrder1 = order1.getScheduling();
            Date dateOrder2 = order2.getScheduling();
            return dateOrder1.compareTo(dateOrder2);
        } else {
            return 0;
        }
    }

    @Override
    public void sortByDistance(ArrayList<Order> orders) {
        // Sorts by getActualDistance in ascending order, nearest first. The comparator calls
        // compareTo on each order's distance, so every order in the list is expected to have one.
        Collections.sort(orders, (order1, order2) -> order1.getActualDistance().compareTo(order2.getActualDistance()));
        getView().onOrdersSorted();
    }

    @Override
    public void sortByYearlyId(ArrayList<Order> orders) {
        // The arguments are swapped, so the sort is by yearly id, highest first: ids 5, 12 and 9
        // become 12, 9, 5.
        Collections.sort(orders, (order1, order2) -> order2.getYearlyId().compareTo(order1.getYearlyId()));
        getView().onOrdersSorted();
    }
}
