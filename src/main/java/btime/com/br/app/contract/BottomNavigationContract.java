/*
 * Declares the bottom-navigation screen's presenter operations and the view callbacks that answer
 * them. Some operations work with the caller's Realm, while others, such as the online lookups,
 * take only ids or codes. Most requests have a success callback with data and a matching error
 * callback, and QR code lookups can also end in the inactive, invalid or general QR code
 * callbacks.
 */
package btime.com.br.app.contract;

import btime.com.br.app.enums.QRCodeType;
import btime.com.br.app.model.Address;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.OfflineChecklist;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.Service;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;

public interface BottomNavigationContract {
    interface BottomNavigationView {
        void onGetCompaniesSuccess(ArrayList<Company> companies);
        void onGetCompaniesError();
        void onGetOfflineChecklistsSuccess(ArrayList<OfflineChecklist> items);
        void onGetOfflineChecklistsError();
        void onCreateOfflineServiceOrderSuccess();
        void onCreateOfflineServiceOrderError();
        void onGetCustomersSuccess(ArrayList<Customer> customers);
        void onGetCustomersError();
        void onGetCustomerSuccess(Customer customer);
        void onGetCustomerError();
        void onGetPlaceSuccess(Place place);
        void onGetPLaceError();
        void onGetServiceSuccess(ArrayList<Service> services);
        void onGetServiceError();
        void onServiceSendSuccess();
        void onServiceSendError();
        void onGetDynamicQRCodeSuccess(Place place);
        /**
         * This error callback carries the code id rather than a message.
         */
        void onGetDynamicQRCodeError(Integer codeId);
        void onGetOnlineCompaniesSuccess(ArrayList<Company> companies);
        /**
         * The online lookup returns the place as a String along with its QRCodeType, unlike the
         * Realm-based variant, which returns a Place object.
         */
        void onOnlineDynamicQRCodeSuccess(String place, QRCodeType type);
        void onGetOnlineCustomersSuccess(ArrayList<Customer> placeCustomers);
        void onGetOnlinePlacesSuccess(ArrayList<Place> customerPlaces);
        void onInactiveQRCode();
        void onInvalidQRCode();
        void onQRCodeError();
        void onGetPlacesSuccess(ArrayList<Place> offlinePlaces);
        void onGetPlacesError();
        void onUpdateRoleConfiguration(int companyId);
    }

    interface BottomNavigationPresenter {
        void getCompanies(Realm mRealm);
        /**
         * serviceTypesIds is a Collection, so any list or set of type ids can be passed.
         */
        void getOfflineChecklists(Realm mRealm, Integer segmentId, Collection<Integer> serviceTypesIds);
        /**
         * Takes whole model objects rather than ids, plus a Realm.
         */
        void createOfflineOrder(Customer customer, Place place, Integer selectedServiceId, OfflineChecklist checklist, Realm mRealm);
        void getCustomers(Realm mRealm, Integer companyId);
        /**
         * getCustomer, getPlace and getServices take only ids, without a Realm.
         */
        void getCustomer(Integer id);
        void getPlace(Integer id);
        void getServices(Integer companyId, Integer customerId, Integer placeId);
        /**
         * answers and scanned are passed as plain strings; the implementation decides their
         * format.
         */
        void sendNewService(Integer customerId, Integer placeId, Integer selectedServiceId, Address address, Integer checklistId, String answers, String scanned);
        void getDynamicQRCode(Realm mRealm, String dynamicCode);
        void getOnlineCompanies();
        void getOnlineDynamicQRCode(String dynamicCode);
        void getOnlineCustomers(Integer companyId);
        void getOnlinePlaces(Integer customerId);
        void getPlaces(Realm mRealm, Integer segmentId);
        /**
         * Takes no arguments; the view receives the result through onUpdateRoleConfiguration,
         * which carries a company id.
         */
        void updateRoleConfigurations();
    }
}
