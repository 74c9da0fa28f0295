package btime.com.br.app.presenter;

import btime.com.br.app.contract.OrderContract;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.Order;
import btime.com.br.app.usecase.orders.GetOrdersUseCase;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.modelresponse.ErrorResponse;

import com.google.common.collect.Collections2;
import com.google.common.collect.Ordering;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;

/**
 * Presenter of the "My tasks" list: downloads the orders into Realm, then drops the local orders
 * the server no longer lists, and sorts the list the view shows.
 */
public class OrderPresenter extends Presenter<OrderContract.OrderView> implements OrderContract.OrderPresenter {

    GetOrdersUseCase getOrdersUseCase;

    OrderDao orderDao;

    @Override
    public void getOrders(Realm mRealm, int page, int limit, Filter... exact) {
        getOrdersUseCase.getOrders(page, limit, new ResponseViewListerner() {
            @Override
            public void success(Object object) {
                getView().onOrders();
                removeOutdatedOrders(mRealm);
            }

            @Override
            public void error(ErrorResponse error) {
                getView().onError(error.getMen());
            }
        }, exact);
    }

    /**
     * Only orders not yet started here (open, received, accepted) are removed, so no local work is
     * lost. Offline orders have no id and are never touched.
     */
    private void removeOutdatedOrders(Realm realm) {
        getOrdersUseCase.getAllUncompletedOrders(new ResponseViewListerner<ArrayList<Order>>() {
            @Override
            public void success(ArrayList<Order> orders) {
                Collection<Integer> serverIds = new HashSet<>(Collections2.transform(orders, Order::getId));
                ArrayList<Integer> outdatedIds = new ArrayList<>();
                for (Order order : orderDao.getAllOrdersWithIdNonNull(realm)) {
                    Filter filter = order.getFilter();
                    if (!serverIds.contains(order.getId()) && (filter == Filter.OPEN || filter == Filter.RECEIVED || filter == Filter.ACCEPT)) {
                        outdatedIds.add(order.getId());
                    }
                }
                if (!outdatedIds.isEmpty()) {
                    orderDao.deleteAllOrdersWithIds(realm, outdatedIds);
                    getView().onOrdersRemoved();
                }
            }

            @Override
            public void error(ErrorResponse error) {
            }
        });
    }

    @Override
    public void sortByPriority(ArrayList<Order> list) {
        // In PriorityEnum's order, as AvailableOrdersPresenter sorts; orders without a priority go last.
        sort(list, Ordering.<Comparable>natural().nullsLast().onResultOf(Order::getPriority));
    }

    @Override
    public void sortByDistance(ArrayList<Order> list) {
        sort(list, (order1, order2) -> order1.getActualDistance().compareTo(order2.getActualDistance()));
    }

    @Override
    public void sortByScheduling(ArrayList<Order> list) {
        sort(list, Ordering.<Date>natural().nullsLast().onResultOf(Order::getScheduling));
    }

    /**
     * Sorts the caller's list in place, as the view's adapter holds that list.
     */
    private void sort(ArrayList<Order> list, Comparator<Order> comparator) {
        Collections.sort(list, comparator);
        getView().onOrdersSorted();
    }
}
