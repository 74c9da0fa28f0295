/*
 * The main screen presenter updates order status, user profile and device token, fetches pendency
 * and unproductive types, and loads action-plan services using a Realm.
 */
package btime.com.br.app.contract;

import btime.com.br.app.model.Order;
import btime.com.br.app.model.User;

import io.realm.Realm;

public interface MainContract {

    interface MainView {
        void onUserProfileUpdated(User user);
        void onPendencyType();
        void onPendencyTypeError();
        void onUnproductiveType();
        void onUnproductiveTypeError();
    }

    interface MainPresenter {
        void updateOrderStatus(Order order);
        void updateUserProfile(Realm realm);
        void updateDevice(String token);
        /**
         * The only method here that returns its answer directly rather than through a view
         * callback.
         */
        boolean shouldShowDistanceAlertFor(Order order);
        void getPendencyType();
        void getUnproductiveType();
        /**
         * No view callback is declared for this call.
         */
        void getActionPlanService(Realm mRealm);
    }
}
