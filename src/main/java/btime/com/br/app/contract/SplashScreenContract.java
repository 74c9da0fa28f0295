/*
 * The splash screen presenter loads segments, levels, place levels, places, users, customers,
 * companies, services and dynamic QR codes, each using the given Realm, and the view has a success
 * and an error callback for each dataset. Every load except getLevels takes a page number. Only
 * one pair of user callbacks exists, although both getUsers and getOnlyUsers load users.
 */
package btime.com.br.app.contract;

import io.realm.Realm;

public interface SplashScreenContract {

    interface SplashScreenView {
        void onGetSegmentsSuccess();
        void onGetSegmentsError();
        void onGetLevelsSuccess();
        void onGetLevelsError();
        void onGetPlacesSuccess();
        void onGetPlacesError();
        void onGetUsersSuccess();
        void onGetUsersError();
        void onGetCustomersSuccess();
        void onGetCustomersError();
        void onGetCompaniesSuccess();
        void onGetCompaniesError();
        void onGetServicesSuccess();
        void onGetServicesError();
        void onGetDynamicQRCodesSuccess();
        void onGetDynamicQRCodesError();
        void onGetPlaceLevelsSuccess();
        void onGetPlaceLevelsError();
    }

    interface SplashScreenPresenter {
        /**
         * The only load that takes no page number.
         */
        void getLevels(Realm mRealm);
        void getPlaceLevels(Realm mRealm, int page);
        void getPlaces(Realm mRealm, int page);
        void getSegments(Realm mRealm, int page);
        void getUsers(Realm mRealm, int page);
        /**
         * Has the same parameters as getUsers.
         */
        void getOnlyUsers(Realm mRealm, int page);
        void getCustomers(Realm mRealm, int page);
        void getCompanies(Realm mRealm, int page);
        void getServices(Realm mRealm, int page);
        void getDynamicQRCodes(Realm mRealm, int page);
    }
}
