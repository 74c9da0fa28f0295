/*
 * The orders presenter loads a page of orders from a Realm and sorts a given list by priority,
 * distance or scheduling.
 */
package btime.com.br.app.contract;

import btime.com.br.app.model.Order;
import btime.com.br.core.enums.Filter;

import io.realm.Realm;

import java.util.ArrayList;

public interface OrderContract {

    interface OrderView {
        /**
         * onOrders and onOrdersSorted carry no list.
         */
        void onOrders();
        void onOrdersRemoved();
        void onOrdersSorted();
        void onError(String errorMessage);
    }

    interface OrderPresenter {
        /**
         * exact is varargs, so it can be left out or given several Filter values.
         */
        void getOrders(Realm mRealm, int page, int limit, Filter... exact);
        void sortByPriority(ArrayList<Order> list);
        void sortByDistance(ArrayList<Order> list);
        void sortByScheduling(ArrayList<Order> list);
    }
}
