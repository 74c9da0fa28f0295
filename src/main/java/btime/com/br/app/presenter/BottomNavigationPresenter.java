/*
 * Connects the bottom-navigation view to two data sources: Realm DAOs for offline lookups and use
 * cases for server requests. Most results become one view callback. Local list queries run through
 * DAO async callbacks and report an empty result as an error. Online queries pass a
 * ResponseViewListerner whose success and error each map to a view method. QR codes are checked
 * with isQRCodeValid and then resolved, either locally into a Place or online into raw data and
 * type. createOfflineOrder builds an Order and its base Event from a stored checklist and saves
 * them together.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.Session;
import btime.com.br.app.contract.BottomNavigationContract;
import btime.com.br.app.database.CompanyDao;
import btime.com.br.app.database.CustomerDao;
import btime.com.br.app.database.DynamicQRCodeDao;
import btime.com.br.app.database.OfflineChecklistDao;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.database.PlacesDao;
import btime.com.br.app.enums.Ordination;
import btime.com.br.app.enums.QRCodeType;
import btime.com.br.app.factory.EventFactory;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.CheckListMapper;
import btime.com.br.app.model.Address;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.DynamicQRCode;
import btime.com.br.app.model.Event;
import btime.com.br.app.model.OfflineChecklist;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.QRCodeObjectId;
import btime.com.br.app.model.Service;
import btime.com.br.app.usecase.companies.GetCompaniesUseCase;
import btime.com.br.app.usecase.customers.GetCustomersUseCase;
import btime.com.br.app.usecase.dynamicqrcode.GetDynamicQRCodeUseCase;
import btime.com.br.app.usecase.places.GetPlacesUseCase;
import btime.com.br.app.usecase.services.GetServicesUseCase;
import btime.com.br.app.usecase.services.PostNewServiceUseCase;
import btime.com.br.app.usecase.workspace.GetWorkspaceUseCase;
import btime.com.br.app.util.EspressoIdlingUtil;
import btime.com.br.app.util.SessionUtil;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.modelresponse.CheckListResponse;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.ModuleUpdateResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.wrapper.Crashlytics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.UUID;

@EBean(scope = EBean.Scope.Singleton)
public class BottomNavigationPresenter extends Presenter<BottomNavigationContract.BottomNavigationView> implements BottomNavigationContract.BottomNavigationPresenter {

    @Bean
    GetCustomersUseCase getCustomersUseCase;

    @Bean
    GetPlacesUseCase getPlacesUseCase;

    @Bean
    GetDynamicQRCodeUseCase getDynamicQRCodeUseCase;

    @Bean
    GetServicesUseCase getServicesUseCase;

    @Bean
    GetCompaniesUseCase getCompaniesUseCase;

    @Bean
    GetWorkspaceUseCase getWorkspaceUseCase;

    @Bean
    PostNewServiceUseCase postNewServiceUseCase;

    /**
     * The DAOs serve the offline paths and take the caller's Realm on every call; the presenter
     * holds no Realm of its own.
     */
    @Bean
    CompanyDao companyDao;

    @Bean
    PlacesDao placesDao;

    @Bean
    CustomerDao customerDao;

    @Bean
    OfflineChecklistDao offlineChecklistDao;

    @Bean
    OrderDao orderDao;

    @Bean
    DynamicQRCodeDao dynamicQRCodeDao;

    @Bean
    CheckListMapper checkListMapper;

    @Bean
    EventFactory eventFactory;

    /**
     * Read only by updateRoleConfigurations, which hands it to SessionUtil.updateAccesses along
     * with the server response.
     */
    @Bean
    Session session;

    /**
     * Requests the module configuration from the workspace use case and gives the view whatever
     * SessionUtil.updateAccesses derives from that response and the session.
     */
    @Override
    public void updateRoleConfigurations(){

        ResponseViewListerner<ModuleUpdateResponse> listerner = new ResponseViewListerner<ModuleUpdateResponse>() {
            @Override
            public void success(ModuleUpdateResponse moduleResponse) {

                getView().onUpdateRoleConfiguration(SessionUtil.updateAccesses(moduleResponse, session));
            }

            @Override
            public void error(ErrorResponse errorResponse) {

            }
        };

        getWorkspaceUseCase.updateRoleConfigurations(listerner);
    }

    @Override
    public void getCustomer(Integer id) {

        // Raises the idling counter before the request. Each callback below lowers it once, so the
        // count returns to its prior value whether the lookup succeeds or fails.
        EspressoIdlingUtil.increment();

        ResponseViewListerner<Customer> listerner = new ResponseViewListerner<Customer>() {
            @Override
            public void success(Customer customer) {

                getView().onGetCustomerSuccess(customer);

                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse errorResponse) {

                getView().onGetCustomerError();

                EspressoIdlingUtil.decrement();
            }
        };

        getCustomersUseCase.getCustomer(id, listerner);
    }

    /**
     * Same request pattern as getCustomer, but without the idling counter.
     */
    @Override
    public void getPlace(Integer id) {

        ResponseViewListerner<Place> listerner = new ResponseViewListerner<Place>() {
            @Override
            public void success(Place place) {

                getView().onGetPlaceSuccess(place);
            }

            @Override
            public void error(ErrorResponse errorResponse) {

                getView().onGetPLaceError();
            }
        };

        getPlacesUseCase.getPlace(id, listerner);
    }

    /**
     * Offline lookup of a stored QR code by numeric id. Integer.parseInt throws
     * NumberFormatException to the caller for a non-numeric id. For "42" the DAO is queried with
     * 42, and a miss reports onGetDynamicQRCodeError(42).
     */
    @Override
    public void getDynamicQRCode(Realm realm, String id) {

        Integer codeId = Integer.parseInt(id);

        DynamicQRCode qrCode = dynamicQRCodeDao.getById(realm, codeId);

        if(qrCode != null) {

            convertQRCodeToPlaceAndNofityView(realm, qrCode);
        }

        else {

            getView().onGetDynamicQRCodeError(codeId);
        }
    }

    /**
     * Turns a stored code into a Place. If the code has a supported type and its JSON data parses
     * to a QRCodeObjectId, placesDao is searched by that object's id. Both accepted types,
     * customer and places, are resolved against placesDao. An unsupported type, null data or
     * unparseable JSON all fall through to onInvalidQRCode.
     */
    private void convertQRCodeToPlaceAndNofityView(Realm realm, DynamicQRCode qrCode) {

        if(isQRCodeValid(qrCode.getType(), qrCode.getData())) {

            QRCodeObjectId id = getQRCodeObjectId(qrCode.getData());

            if (id != null) {

                Place place = placesDao.getById(realm, id.getId());

                if (place != null) {

                    getView().onGetDynamicQRCodeSuccess(place);
                } else {

                    // Reports the QR code's own id, not the object id that was not found.
                    getView().onGetDynamicQRCodeError(qrCode.getId());
                }

                // Stops the fall-through to onInvalidQRCode once the place lookup has reported its
                // result.
                return;
            }
        }

        getView().onInvalidQRCode();
    }

    /**
     * Parses the code's JSON payload with Gson. Any RuntimeException from parsing, such as
     * malformed JSON, is logged through the Crashlytics wrapper and turned into null, which the
     * caller treats as an invalid code.
     */
    private QRCodeObjectId getQRCodeObjectId(String data) {

        try{

            return new Gson().fromJson(data, QRCodeObjectId.class);
        }catch (RuntimeException e){

            Crashlytics.logException(e);
        }

        return null;
    }

    /**
     * Server lookup of a QR code by its id string. Validity is checked before activation, so an
     * inactive code of an unsupported type reports onInvalidQRCode, not onInactiveQRCode. A
     * request failure reports onQRCodeError.
     */
    @Override
    public void getOnlineDynamicQRCode(String id) {

        ResponseViewListerner<DynamicQRCode> listerner = new ResponseViewListerner<DynamicQRCode>() {
            @Override
            public void success(DynamicQRCode qrCode) {

                if(isQRCodeValid(qrCode.getType(), qrCode.getData())) {

                    notifyViewAboutQRCode(qrCode);
                }
                else {

                    getView().onInvalidQRCode();
                }
            }

            @Override
            public void error(ErrorResponse errorResponse) {

                getView().onQRCodeError();
            }
        };

        getDynamicQRCodeUseCase.getQRCode(id, listerner);
    }

    /**
     * Accepts only the customer and places types with non-null data. Any other QRCodeType, or null
     * data, is invalid.
     */
    private boolean isQRCodeValid(QRCodeType qrCodeType, String data) {

        return (qrCodeType == QRCodeType.customer || qrCodeType == QRCodeType.places) && data != null;
    }

    /**
     * Both flags must be true. An activated but disabled code, or an enabled but unactivated one,
     * goes to onInactiveQRCode. On success the view gets the raw data string and type, not a
     * resolved object.
     */
    private void notifyViewAboutQRCode(DynamicQRCode qrCode) {

        if(qrCode.isActivated() && qrCode.isEnabled()) {

            getView().onOnlineDynamicQRCodeSuccess(qrCode.getData(), qrCode.getType());
        }
        else {

            getView().onInactiveQRCode();
        }
    }

    /**
     * Fetches one page of services. The leading 1 and 2 and the trailing null are fixed arguments
     * that this presenter always passes.
     */
    @Override
    public void getServices(Integer companyId, Integer page, Integer limit) {

        ResponseViewListerner<ArrayList<Service>> listerner = new ResponseViewListerner<ArrayList<Service>>(){
            @Override
            public void success(ArrayList<Service> services) {

                getView().onGetServiceSuccess(services);
            }

            @Override
            public void error(ErrorResponse errorResponse) {

                getView().onGetServiceError();
            }
        };

        // A null companyId leaves the company filter as null rather than an empty array; companyId
        // 7 becomes {7}.
        Integer[] companies = null;

        if(companyId != null){

            companies = new Integer[] {companyId};
        }

        getServicesUseCase.getServices(1, 2, companies, page, limit, listerner, null);
    }

    /**
     * Loads the offline checklists stored for the company and service ids through the DAO's async
     * callback. An empty result is reported as onGetOfflineChecklistsError, not as a success with
     * an empty list. A non-empty result is copied into an ArrayList for the view.
     */
    @Override
    public void getOfflineChecklists(Realm realm, Integer companyId, Collection<Integer> serviceIds) {

        offlineChecklistDao.getAllOfflineChecklistAsync(realm, companyId, serviceIds, offlineChecklists -> {

            if(!offlineChecklists.isEmpty()){

                ArrayList<OfflineChecklist> checklists = new ArrayList<>(offlineChecklists);

                getView().onGetOfflineChecklistsSuccess(checklists);
            }

            else {

                getView().onGetOfflineChecklistsError();
            }
        });
    }

    /**
     * Applies the same empty-means-error rule as getOfflineChecklists to the companies stored
     * locally.
     */
    @Override
    public void getCompanies(Realm realm) {

        companyDao.getCompanies(realm, companies -> {

            if(!companies.isEmpty()){

                ArrayList<Company> companiesList = new ArrayList<>(companies);

                getView().onGetCompaniesSuccess(companiesList);
            }

            else {

                getView().onGetCompaniesError();
            }
        });
    }

    /**
     * Server counterpart of getCompanies. Success has its own callback,
     * onGetOnlineCompaniesSuccess, but failure shares onGetCompaniesError with the local lookup.
     */
    @Override
    public void getOnlineCompanies() {

        ResponseViewListerner<ArrayList<Company>> listerner = new ResponseViewListerner<ArrayList<Company>>() {
            @Override
            public void success(ArrayList<Company> companies) {

                getView().onGetOnlineCompaniesSuccess(companies);
            }

            @Override
            public void error(ErrorResponse errorResponse) {

                getView().onGetCompaniesError();
            }
        };

        getCompaniesUseCase.getCompanies(1, 2, null, listerner);
    }

    /**
     * Local places for one company, copied into an ArrayList; an empty result is reported through
     * onGetPlacesError.
     */
    @Override
    public void getPlaces(Realm realm, Integer companyId) {

        placesDao.getAllPlacesAsync(realm, companyId, places -> {

            if(!places.isEmpty()){

                ArrayList<Place> placesList = new ArrayList<>(places);

                getView().onGetPlacesSuccess(placesList);
            }
            else {

                getView().onGetPlacesError();
            }
        });
    }

    /**
     * Server places in ascending order, filtered to one company when companyId is given. Failure
     * shares onGetPlacesError with the local lookup.
     */
    @Override
    public void getOnlinePlaces(Integer companyId) {

        ResponseViewListerner<ArrayList<Place>> listerner = new ResponseViewListerner<ArrayList<Place>>() {
            @Override
            public void success(ArrayList<Place> places) {

                getView().onGetOnlinePlacesSuccess(places);
            }

            @Override
            public void error(ErrorResponse errorResponse) {

                getView().onGetPlacesError();
            }
        };

        Integer[] companies = null;

        if(companyId != null){

            companies = new Integer[] {companyId};
        }

        getPlacesUseCase.getPlaces(1, 2, null, null, companies, Ordination.ASC, listerner);
    }

    /**
     * Local customers for one company, copied into an ArrayList; no stored customers means
     * onGetCustomersError.
     */
    @Override
    public void getCustomers(Realm realm, Integer companyId) {

        customerDao.getAllCustomersAsync(realm, companyId, customers -> {

            if(!customers.isEmpty()){

                ArrayList<Customer> customersList = new ArrayList<>(customers);

                getView().onGetCustomersSuccess(customersList);
            }
            else {

                getView().onGetCustomersError();
            }
        });
    }

    /**
     * Server customers, filtered to companyId when it is given. Failure reuses the local error
     * callback onGetCustomersError.
     */
    @Override
    public void getOnlineCustomers(Integer companyId) {

        ResponseViewListerner<ArrayList<Customer>> listerner = new ResponseViewListerner<ArrayList<Customer>>() {
            @Override
            public void success(ArrayList<Customer> customers) {

                getView().onGetOnlineCustomersSuccess(customers);
            }

            @Override
            public void error(ErrorResponse errorResponse) {

                getView().onGetCustomersError();
            }
        };

        Integer[] companies = null;

        if(companyId != null){

            companies = new Integer[] {companyId};
        }

        getCustomersUseCase.getCustomers(1, 2, companies, null, null, listerner, null);
    }

    /**
     * Posts a new service request. The view's arguments are placed into the use case's positional
     * list, with customerId and address after the schedule fields. The null slots are arguments
     * this screen never supplies. The idling counter is raised here and lowered once in each
     * callback.
     */
    @Override
    public void sendNewService(Integer customerId,
                               Integer placeId,
                               Integer serviceId,
                               Address address,
                               Integer resourceId,
                               String scheduleDate,
                               String scheduleHour) {

        EspressoIdlingUtil.increment();

        ResponseViewListerner<Response> listerner = new ResponseViewListerner<Response>() {
            @Override
            public void success(Response response) {

                getView().onServiceSendSuccess();

                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse errorResponse) {

                getView().onServiceSendError();

                EspressoIdlingUtil.decrement();
            }
        };

        postNewServiceUseCase.postNewService(null, placeId, serviceId, resourceId, scheduleDate, scheduleHour, null, customerId, address, null, null, listerner);
    }

    /**
     * Creates an order on the device from a stored offline checklist. A null checklist reports
     * onCreateOfflineServiceOrderError and saves nothing. Otherwise the order, its checklists and
     * a base event are built and saved through orderDao before success is reported.
     */
    @Override
    public void createOfflineOrder(Customer customer, Place place, Integer companyId, OfflineChecklist offlineChecklist, Realm realm) {

        if(offlineChecklist != null) {

            // TypeToken keeps the generic element type that a plain ArrayList.class would lose, so
            // Gson builds CheckListResponse objects rather than maps. Malformed JSON throws out of
            // this method before anything is saved.
            Type type = new TypeToken<ArrayList<CheckListResponse>>(){}.getType();

            ArrayList<CheckListResponse> offlineChecklistResponse = new Gson().fromJson(offlineChecklist.getChecklistsJson(), type);

            // One UUID identifies the order and is passed to the mapper with the checklists, tying
            // both records to the same order.
            String uuid = UUID.randomUUID().toString();

            RealmList<CheckList> checkLists = checkListMapper.fromCheckListResponse(uuid, offlineChecklistResponse, false);

            Order order = new Order();

            order.setUuid(uuid);

            order.setServiceId(offlineChecklist.getServiceId());

            // The order starts as RECEIVED, while its event below is given the OPEN option.
            order.setFilter(Filter.RECEIVED);

            Date currentDate = Calendar.getInstance().getTime();
            order.setCreatedAt(currentDate);

            order.setCustomer(customer);
            order.setPlace(place);
            order.setService(offlineChecklist.getService());

            // The address comes only from the customer. With no customer the order has no address,
            // even when a place is given.
            if(customer != null) {

                order.setAddress(customer.getAddress());
            }
            else {

                order.setAddress(null);
            }

            order.setCheckLists(checkLists);

            order.setOffline(true);

            order.setCompanyId(companyId);

            // The event is derived from the order only after every field above has been set on it.
            Event event = eventFactory.getBaseEvent(realm, order);

            event.setStatus(Filter.OPEN.getOption());

            // The order and its event are saved in a single DAO call.
            orderDao.saveOfflineOrder(realm, order, event);

            getView().onCreateOfflineServiceOrderSuccess();
        }

        else {

            getView().onCreateOfflineServiceOrderError();
        }
    }
}
