/*
 * Contract between the available-orders screen and its presenter: fetching filtered orders,
 * assigning one to the user, and sorting a given list by priority, distance, scheduling or yearly
 * id.
 */
package btime.com.br.app.contract;

import btime.com.br.app.model.FilterLocalOrder;
import btime.com.br.app.model.Order;

import java.util.ArrayList;
import java.util.List;

public interface AvailableOrdersContract {

    interface AvailableOrdersView {
        void onOrders(List<Order> orders);
        void onError();
        /**
         * The view exposes two separate progress indicators, loading and spinner, each with its
         * own show and hide.
         */
        void showLoading();
        void hideLoading();
        void showSpinner();
        void hideSpinner();
        /**
         * Success carries the assigned order's id, while the error callback carries nothing.
         */
        void onServiceOrderAssigned(Integer orderId);
        void onServiceOrderAssignedError();
        /**
         * Carries no list; each sort method takes the list to sort as its argument.
         */
        void onOrdersSorted();
    }

    interface AvailableOrdersPresenter {
        void getAvailableOrders(FilterLocalOrder filter, String top, boolean more);
        void assignServiceOrder(Integer id);
        void sortByPriority(ArrayList<Order> list);
        void sortByDistance(ArrayList<Order> order);
        void sortByScheduling(ArrayList<Order> order);
        void sortByYearlyId(ArrayList<Order> order);
    }
}
