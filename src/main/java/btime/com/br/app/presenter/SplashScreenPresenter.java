/*
 * Downloads reference data for the splash screen from paged remote use cases and stores it locally
 * through the DAOs. Each public get method requests a page of 100 with a listener that appends the
 * page to a list field and calls the same method again with page + 1. The first empty page ends
 * that loop: local rows whose ids are absent from the download are pruned, the accumulated list is
 * saved asynchronously, and the view hears success or error. Pruning runs only when the order DAO
 * reports no paused-execution and no finished orders. Places also fetch their supported service
 * types per page, and levels arrive in one unpaged request.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.Session;
import btime.com.br.app.contract.SplashScreenContract;
import btime.com.br.app.database.BaseDao;
import btime.com.br.app.database.CompanyDao;
import btime.com.br.app.database.CustomerDao;
import btime.com.br.app.database.CustomerWalletDao;
import btime.com.br.app.database.DynamicQRCodeDao;
import btime.com.br.app.database.LevelDao;
import btime.com.br.app.database.OfflineChecklistDao;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.database.PlaceLevelDao;
import btime.com.br.app.database.PlacesDao;
import btime.com.br.app.database.SegmentDao;
import btime.com.br.app.database.UserDao;
import btime.com.br.app.enums.ApiEntity;
import btime.com.br.app.enums.Ordination;
import btime.com.br.app.factory.EventFactory;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.CheckListMapper;
import btime.com.br.app.mapper.ServiceMapper;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.DynamicQRCode;
import btime.com.br.app.model.Level;
import btime.com.br.app.model.OfflineChecklist;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.PlaceLevel;
import btime.com.br.app.model.Segment;
import btime.com.br.app.model.Service;
import btime.com.br.app.model.User;
import btime.com.br.app.usecase.companies.GetCompaniesUseCase;
import btime.com.br.app.usecase.customers.GetCustomersUseCase;
import btime.com.br.app.usecase.dynamicqrcode.GetDynamicQRCodeUseCase;
import btime.com.br.app.usecase.places.GetLevelsUseCase;
import btime.com.br.app.usecase.places.GetPlaceLevelsUseCase;
import btime.com.br.app.usecase.places.GetPlacesUseCase;
import btime.com.br.app.usecase.segment.GetSegmentsUseCase;
import btime.com.br.app.usecase.segment.PostApplySegmentUseCase;
import btime.com.br.app.usecase.services.GetServicesUseCase;
import btime.com.br.app.usecase.users.GetUsersUseCase;
import btime.com.br.core.modelresponse.CheckListResponse;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.modelresponse.ServiceResponse;
import btime.com.br.core.wrapper.Crashlytics;

import com.google.common.collect.Iterables;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;

import static com.google.common.base.Predicates.isNull;
import static com.google.common.collect.Collections2.transform;

public class SplashScreenPresenter extends Presenter<SplashScreenContract.SplashScreenView>
        implements SplashScreenContract.SplashScreenPresenter {

    /**
     * None of these collaborators is assigned in this class, so each must be set from outside
     * before the get method that uses it runs; otherwise the first call on it throws a
     * NullPointerException.
     */
    GetCompaniesUseCase getCompaniesUseCase;
    GetPlacesUseCase getPlacesUseCase;
    CompanyDao companyDao;
    PlacesDao placesDao;
    GetUsersUseCase getUsersUseCase;
    UserDao userDao;
    GetCustomersUseCase getCustomersUseCase;
    CustomerDao customerDao;
    GetServicesUseCase getServicesUseCase;
    OrderDao orderDao;
    EventFactory eventFactory;
    ServiceMapper serviceMapper;
    GetDynamicQRCodeUseCase getDynamicQRCodeUseCase;
    DynamicQRCodeDao dynamicQRCodeDao;
    GetPlaceLevelsUseCase getPlaceLevelsUseCase;
    PlaceLevelDao placeLevelDao;
    CheckListMapper checkListMapper;
    OfflineChecklistDao offlineChecklistDao;
    SegmentDao segmentDao;
    GetSegmentsUseCase getSegmentsUseCase;
    Session session;
    PostApplySegmentUseCase postApplySegmentUseCase;
    GetLevelsUseCase getLevelsUseCase;
    LevelDao levelDao;
    CustomerWalletDao customerWalletDao;

    /**
     * Accumulators for the paging loops; this class only ever adds to them, so repeated runs on
     * the same instance keep what earlier runs collected, and getUsers and getOnlyUsers share
     * usersDownloaded.
     */
    private ArrayList<Company> companiesDownloaded = new ArrayList<>();
    private ArrayList<Place> placesDownloaded = new ArrayList<>();
    private ArrayList<User> usersDownloaded = new ArrayList<>();
    private ArrayList<Customer> customersDownloaded = new ArrayList<>();
    private ArrayList<OfflineChecklist> offlineChecklists = new ArrayList<>();
    private ArrayList<DynamicQRCode> dynamicQRCodesDownloaded = new ArrayList<>();
    private ArrayList<PlaceLevel> placeLevelsDownloaded = new ArrayList<>();
    private ArrayList<Segment> segmentsDownloaded = new ArrayList<>();

    @Override
    public void getCompanies(Realm realm, int page) {
        getCompaniesUseCase.getCompanies(page, 100, null,
                new ResponseViewListerner<ArrayList<Company>>() {
                    @Override
                    public void success(ArrayList<Company> companies) {
                        // Example: called with page 1 against 250 companies, pages 1, 2 and 3
                        // return 100, 100 and 50 items, and page 4 comes back empty; only that
                        // empty page reaches the else branch and saves all 250.
                        if (!companies.isEmpty()) {
                            companiesDownloaded.addAll(companies);
                            getCompanies(realm, page + 1);
                        } else {
                            // Pruning runs before the save and uses the full accumulated list, so
                            // ids seen on any page survive; pruning after an earlier page would
                            // delete companies that arrive on later pages.
                            deleteOutdatedCompanies(realm);
                            // Companies are written through orderDao's saveAllAsync; the view is
                            // told only after the asynchronous write finishes, not when the
                            // download ends.
                            orderDao.saveAllAsync(realm, companiesDownloaded, new BaseDao.AsyncListener() {
                                @Override
                                public void onSuccess() {
                                    getView().onGetCompaniesSuccess();
                                }

                                @Override
                                public void onError() {
                                    getView().onGetCompaniesError();
                                }

                                @Override
                                public void onExecuted() {

                                }
                            });
                        }
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        // A failed page ends the loop with nothing saved or pruned, while the
                        // pages already collected stay in companiesDownloaded.
                        getView().onGetCompaniesError();
                    }
                });
    }

    /**
     * Local deletion is skipped whenever any paused-execution or finished order exists, so stored
     * companies those orders may still point to are kept until no such orders remain.
     */
    private void deleteOutdatedCompanies(Realm realm) {
        if (orderDao.getPausedExecutionOrders(realm).isEmpty() &&
                orderDao.getFinishedOrders(realm).isEmpty()) {
            // Collections2.transform returns a live view, so removing null ids from it also
            // removes the companies with a null id from companiesDownloaded, and those companies
            // are then left out of the save.
            Collection<Integer> updatedCompaniesCollectionIds = transform(companiesDownloaded,
                    Company::getId);
            Iterables.removeIf(updatedCompaniesCollectionIds, isNull());
            companyDao.deleteAllCompaniesWithoutIds(realm, updatedCompaniesCollectionIds);
        }
    }

    @Override
    public void getPlaces(Realm realm, int page) {
        // Requests 100 places per page in ascending order; the three nulls leave those filters of
        // the use case unset.
        getPlacesUseCase.getPlaces(page, 100, null, null, null, Ordination.ASC,
                new ResponseViewListerner<ArrayList<Place>>() {
                    @Override
                    public void success(ArrayList<Place> places) {
                        if (!places.isEmpty()) {
                            // A page is added and the next page requested only after its supported
                            // service types have been applied. A false result ends the paging for
                            // places at this page with an error.
                            applySegmentToPlaces(places, (isSuccess) -> {
                                if (isSuccess) {
                                    placesDownloaded.addAll(places);
                                    getPlaces(realm, page + 1);
                                } else {
                                    getView().onGetPlacesError();
                                }
                            });
                        } else {
                            // Pruning and saving happen only after every non-empty page has passed
                            // applySegmentToPlaces, so placesDownloaded holds only places that
                            // already carry their supported service types.
                            deleteOutdatedPlaces(realm);
                            placesDao.saveAllAsync(realm, placesDownloaded,
                                    new BaseDao.AsyncListener() {
                                        @Override
                                        public void onSuccess() {
                                            // Each saved place also gets a session preference
                                            // keyed by its id, for example SUPPORTED_SERVICES_42
                                            // for id 42, holding the Gson JSON of its supported
                                            // service type list; this runs only after the database
                                            // write succeeds.
                                            for (Place place : placesDownloaded) {
                                                session.savePreferencesString(String.format("SUPPORTED_SERVICES_%d", place.getId()),
                                                        new Gson().toJson(place.getSupportedServiceTypes()));
                                            }
                                            // The view is notified once, after all preferences are
                                            // written.
                                            getView().onGetPlacesSuccess();
                                        }

                                        @Override
                                        public void onError() {
                                            getView().onGetPlacesError();
                                        }

                                        @Override
                                        public void onExecuted() {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        getView().onGetPlacesError();
                    }
                });
    }

    /**
     * Sends the ids of one page in a single bulk request for SERVICE_TYPE segments and reports
     * through the listener whether the page's places were updated.
     */
    private void applySegmentToPlaces(ArrayList<Place> places, Consumer<Boolean> listener) {
        Collection<Integer> placesCollection = transform(places, Place::getId);
        // Because the id collection is a live view over places, dropping null ids here also drops
        // those places from the page, so the ids sent and the list later paired with the response
        // keep the same positions.
        Iterables.removeIf(placesCollection, isNull());
        postApplySegmentUseCase.applySegmentBulk(ApiEntity.SERVICE_TYPE, placesCollection,
                new ResponseViewListerner<ArrayList<ArrayList<Integer>>>() {
                    @Override
                    public void success(ArrayList<ArrayList<Integer>> response) {
                        // The places are updated in place before the listener runs, so the
                        // caller's list already holds the service types when it adds the page.
                        updatePlacesWithSupportedServices(places, response);
                        notifyCompletion(listener, true);
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        // On a failed bulk request the places are left unchanged and the listener
                        // receives false.
                        notifyCompletion(listener, false);
                    }
                });
    }

    /**
     * RxJava's Consumer.accept declares a checked Exception, so the call needs a try; anything the
     * listener throws is logged through the Crashlytics wrapper instead of reaching the use-case
     * callback.
     */
    private void notifyCompletion(Consumer<Boolean> listener, boolean status) {
        try {
            listener.accept(status);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Pairs lists by position: response entry i becomes the supported service types of places
     * entry i, so the response must list one entry per place in request order and must be no
     * longer than places. If either list is empty, nothing changes.
     */
    private void updatePlacesWithSupportedServices(ArrayList<Place> places,
                                                   ArrayList<ArrayList<Integer>> response) {
        if (!response.isEmpty() && !places.isEmpty()) {
            for (int i = 0; i < response.size(); i++) {
                if (places.get(i) != null) {
                    places.get(i).setSupportedServiceTypes(response.get(i));
                }
            }
        }
    }

    private void deleteOutdatedPlaces(Realm realm) {
        if (orderDao.getPausedExecutionOrders(realm).isEmpty() &&
                orderDao.getFinishedOrders(realm).isEmpty()) {
            // Same live-view behaviour as for companies: places with a null id are removed from
            // placesDownloaded before it is saved.
            Collection<Integer> topicsCollectionIds = transform(placesDownloaded, Place::getId);
            Iterables.removeIf(topicsCollectionIds, isNull());
            placesDao.deleteAllPlacesWithoutIds(realm, topicsCollectionIds);
        }
    }

    @Override
    public void getUsers(Realm realm, int page) {
        // The trailing null is an extra argument of this use case that is left unset here, as in
        // getOnlyUsers.
        getUsersUseCase.getUsers(page, 100, null,
                new ResponseViewListerner<ArrayList<User>>() {
                    @Override
                    public void success(ArrayList<User> response) {
                        if (!response.isEmpty()) {
                            usersDownloaded.addAll(response);
                            getUsers(realm, page + 1);
                        } else {
                            // Pruning runs only when the whole user download has ended, so ids
                            // seen on any page are kept.
                            deleteOutdatedUsers(realm);
                            userDao.saveAllAsync(realm, usersDownloaded,
                                    new BaseDao.AsyncListener() {
                                        @Override
                                        public void onSuccess() {
                                            getView().onGetUsersSuccess();
                                        }

                                        @Override
                                        public void onError() {
                                            getView().onGetUsersError();
                                        }

                                        @Override
                                        public void onExecuted() {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        getView().onGetUsersError();
                    }
                }, null);
    }

    @Override
    public void getOnlyUsers(Realm realm, int page) {
        getUsersUseCase.getUsers(page, 100, null,
                new ResponseViewListerner<ArrayList<User>>() {
                    @Override
                    public void success(ArrayList<User> response) {
                        if (!response.isEmpty()) {
                            usersDownloaded.addAll(response);
                            getOnlyUsers(realm, page + 1);
                        } else {
                            deleteOutdatedUsers(realm);
                            // Uses the saveAllAsync overload without a listener, so completion or
                            // failure of the write is not observed here.
                            userDao.saveAllAsync(realm, usersDownloaded);
                        }
                    }

                    // An error ends the paging with nothing saved or pruned and no callback to the
                    // view.
                    @Override
                    public void error(ErrorResponse errorResponse) {
                    }
                }, null);
    }

    /**
     * User ids are Strings, unlike the Integer ids of the other entities, so the live view and the
     * DAO call work on a String collection.
     */
    private void deleteOutdatedUsers(Realm realm) {
        if (orderDao.getPausedExecutionOrders(realm).isEmpty() &&
                orderDao.getFinishedOrders(realm).isEmpty()) {
            Collection<String> usersCollectionIds = transform(usersDownloaded, User::getId);
            Iterables.removeIf(usersCollectionIds, isNull());
            userDao.deleteAllUsersWithoutIds(realm, usersCollectionIds);
        }
    }

    @Override
    public void getCustomers(Realm realm, int page) {
        // The two nulls after the filter argument and the trailing null leave those use-case
        // parameters unset.
        getCustomersUseCase.getCustomers(page, 100, null,
                null, null, new ResponseViewListerner<ArrayList<Customer>>() {
                    @Override
                    public void success(ArrayList<Customer> response) {
                        if (!response.isEmpty()) {
                            customersDownloaded.addAll(response);
                            getCustomers(realm, page + 1);
                        } else {
                            deleteOutdatedCustomers(realm);
                            // Customers are saved through orderDao, the same DAO that writes
                            // companies.
                            orderDao.saveAllAsync(realm, customersDownloaded,
                                    new BaseDao.AsyncListener() {
                                        @Override
                                        public void onSuccess() {
                                            getView().onGetCustomersSuccess();
                                        }

                                        @Override
                                        public void onError() {
                                            getView().onGetCustomersError();
                                        }

                                        @Override
                                        public void onExecuted() {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        getView().onGetCustomersError();
                    }
                }, null);
    }

    private void deleteOutdatedCustomers(Realm realm) {
        if (orderDao.getPausedExecutionOrders(realm).isEmpty() &&
                orderDao.getFinishedOrders(realm).isEmpty()) {
            // Customers with a null id are removed from customersDownloaded through the live view
            // before the save.
            Collection<Integer> customersCollectionIds = transform(customersDownloaded, Customer::getId);
            Iterables.removeIf(customersCollectionIds, isNull());
            customerDao.deleteAllCustomersWithoutIds(realm, customersCollectionIds);
        }
    }

    @Override
    public void getServices(Realm realm, int page) {
        // Each service page is turned into offline checklists as it arrives, so only
        // OfflineChecklist objects are accumulated, not the raw responses.
        getServicesUseCase.getServices(page, 100,
                new ResponseViewListerner<ArrayList<ServiceResponse>>() {
                    @Override
                    public void success(ArrayList<ServiceResponse> response) {
                        if (!response.isEmpty()) {
                            for (ServiceResponse serviceResponse : response) {
                                // Wraps the service's checklist list in a Response so
                                // newOfflineChecklist can serialise its data field.
                                Response<ArrayList<CheckListResponse>> new_response =
                                        new Response<>();
                                new_response.setData(serviceResponse.getCheckListResponses());
                                // A service with a null or empty checklist list produces no
                                // offline checklist and is not saved.
                                if (new_response.getData() != null && !new_response.getData().isEmpty()) {
                                    Service service = serviceMapper.toService(serviceResponse);
                                    offlineChecklists.add(newOfflineChecklist(service, new_response));
                                }
                            }
                            // The next page is requested even when this page produced no
                            // checklists; only an empty page from the server ends the loop.
                            getServices(realm, page + 1);
                        } else {
                            deleteOutdatedServices(realm);
                            // Saves the checklists gathered from all pages in one asynchronous
                            // write after pruning.
                            offlineChecklistDao.saveAllAsync(realm, offlineChecklists,
                                    new BaseDao.AsyncListener() {
                                        @Override
                                        public void onSuccess() {
                                            getView().onGetServicesSuccess();
                                        }

                                        @Override
                                        public void onError() {
                                            getView().onGetServicesError();
                                        }

                                        @Override
                                        public void onExecuted() {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        getView().onGetServicesError();
                    }
                });
    }

    @Override
    public void getDynamicQRCodes(Realm realm, int page) {
        getDynamicQRCodeUseCase.getQRCodes(page, 100,
                new ResponseViewListerner<ArrayList<DynamicQRCode>>() {
                    @Override
                    public void success(ArrayList<DynamicQRCode> response) {
                        if (!response.isEmpty()) {
                            dynamicQRCodesDownloaded.addAll(response);
                            getDynamicQRCodes(realm, page + 1);
                        } else {
                            deleteOutdatedDynamicQRCodes(realm);
                            dynamicQRCodeDao.saveAllAsync(realm, dynamicQRCodesDownloaded,
                                    new BaseDao.AsyncListener() {
                                        @Override
                                        public void onSuccess() {
                                            getView().onGetDynamicQRCodesSuccess();
                                        }

                                        @Override
                                        public void onError() {
                                            getView().onGetDynamicQRCodesError();
                                        }

                                        @Override
                                        public void onExecuted() {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        getView().onGetDynamicQRCodesError();
                    }
                });
    }

    @Override
    public void getLevels(Realm realm) {
        getLevelsUseCase.getLevels(new ResponseViewListerner<ArrayList<Level>>() {
            @Override
            public void success(ArrayList<Level> levels) {
                // Pruning uses the list from this response directly, and it happens before the
                // asynchronous save starts.
                deleteOutdatedLevels(realm, levels);
                // The levels are written through placesDao's saveAllAsync.
                placesDao.saveAllAsync(realm, levels, new BaseDao.AsyncListener() {
                    @Override
                    public void onSuccess() {
                        getView().onGetLevelsSuccess();
                    }

                    @Override
                    public void onError() {
                        getView().onGetLevelsError();
                    }

                    @Override
                    public void onExecuted() {
                    }
                });
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                getView().onGetLevelsError();
            }
        });
    }

    /**
     * Takes the ids to keep as a parameter because levels have no accumulator field; the same
     * order guard decides whether deletion runs.
     */
    private void deleteOutdatedLevels(Realm realm, ArrayList<Level> levels) {
        if (orderDao.getPausedExecutionOrders(realm).isEmpty() &&
                orderDao.getFinishedOrders(realm).isEmpty()) {
            // Levels with a null id are removed from the response list itself through the live
            // view, so they are not saved either.
            Collection<Integer> collectionIds = transform(levels, Level::getId);
            Iterables.removeIf(collectionIds, isNull());
            levelDao.deleteAllWithoutIds(realm, collectionIds);
        }
    }

    @Override
    public void getPlaceLevels(Realm realm, int page) {
        getPlaceLevelsUseCase.getPlaceLevels(page, 100,
                new ResponseViewListerner<ArrayList<PlaceLevel>>() {
                    @Override
                    public void success(ArrayList<PlaceLevel> response) {
                        if (!response.isEmpty()) {
                            placeLevelsDownloaded.addAll(response);
                            getPlaceLevels(realm, page + 1);
                        } else {
                            deleteOutdatedPlaceLevels(realm);
                            // The accumulated place levels are written through placesDao, while
                            // their pruning goes through placeLevelDao.
                            placesDao.saveAllAsync(realm, placeLevelsDownloaded,
                                    new BaseDao.AsyncListener() {
                                        @Override
                                        public void onSuccess() {
                                            getView().onGetPlaceLevelsSuccess();
                                        }

                                        @Override
                                        public void onError() {
                                            getView().onGetPlaceLevelsError();
                                        }

                                        @Override
                                        public void onExecuted() {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        getView().onGetPlaceLevelsError();
                    }
                });
    }

    @Override
    public void getSegments(Realm realm, int page) {
        getSegmentsUseCase.getSegments(page, 100,
                new ResponseViewListerner<ArrayList<Segment>>() {
                    @Override
                    public void success(ArrayList<Segment> response) {
                        if (!response.isEmpty()) {
                            segmentsDownloaded.addAll(response);
                            getSegments(realm, page + 1);
                        } else {
                            deleteOutdatedSegments(realm);
                            segmentDao.saveAllAsync(realm, segmentsDownloaded,
                                    new BaseDao.AsyncListener() {
                                        @Override
                                        public void onSuccess() {
                                            getView().onGetSegmentsSuccess();
                                        }

                                        @Override
                                        public void onError() {
                                            getView().onGetSegmentsError();
                                        }

                                        @Override
                                        public void onExecuted() {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        getView().onGetSegmentsError();
                    }
                });
    }

    /**
     * Keeps only segments whose ids appeared in the download, and only when no paused-execution or
     * finished order exists.
     */
    private void deleteOutdatedSegments(Realm realm) {
        if (orderDao.getPausedExecutionOrders(realm).isEmpty() &&
                orderDao.getFinishedOrders(realm).isEmpty()) {
            Collection<Integer> segmentsCollectionIds =
                    transform(segmentsDownloaded, Segment::getId);
            Iterables.removeIf(segmentsCollectionIds, isNull());
            segmentDao.deleteAllWithoutIds(realm, segmentsCollectionIds);
        }
    }

    /**
     * Same rule for place levels; entries with a null id leave placeLevelsDownloaded through the
     * live view.
     */
    private void deleteOutdatedPlaceLevels(Realm realm) {
        if (orderDao.getPausedExecutionOrders(realm).isEmpty() &&
                orderDao.getFinishedOrders(realm).isEmpty()) {
            Collection<Integer> placeLevelsCollectionIds =
                    transform(placeLevelsDownloaded, PlaceLevel::getId);
            Iterables.removeIf(placeLevelsCollectionIds, isNull());
            placeLevelDao.deleteAllWithoutIds(realm, placeLevelsCollectionIds);
        }
    }

    /**
     * Same rule for dynamic QR codes, pruned by their Integer ids.
     */
    private void deleteOutdatedDynamicQRCodes(Realm realm) {
        if (orderDao.getPausedExecutionOrders(realm).isEmpty() &&
                orderDao.getFinishedOrders(realm).isEmpty()) {
            Collection<Integer> collectionIds = transform(dynamicQRCodesDownloaded,
                    DynamicQRCode::getId);
            Iterables.removeIf(collectionIds, isNull());
            dynamicQRCodeDao.deleteAllWithoutIds(realm, collectionIds);
        }
    }

    /**
     * Builds the stored form of one service: its checklist data as a Gson JSON string, plus the
     * mapped service, its id and its companies.
     */
    private OfflineChecklist newOfflineChecklist(Service service, Response<ArrayList<CheckListResponse>> response) {
        String jsonString = new Gson().toJson(response.getData());
        OfflineChecklist offlineChecklist = new OfflineChecklist();
        offlineChecklist.setServiceId(service.getId());
        offlineChecklist.setService(service);
        offlineChecklist.setChecklistsJson(jsonString);
        offlineChecklist.setCompanies(service.getCompanies());
        return offlineChecklist;
    }

    /**
     * Pruning here is keyed by service id, so a local offline checklist survives only if its
     * service returned a non-empty checklist list during this run; the same order guard applies.
     */
    private void deleteOutdatedServices(Realm realm) {
        if (orderDao.getPausedExecutionOrders(realm).isEmpty() &&
                orderDao.getFinishedOrders(realm).isEmpty()) {
            // Checklists whose service id is null are removed from offlineChecklists through the
            // live view, so they are not saved.
            Collection<String> updatedOfflineChecklistsIds =
                    transform(offlineChecklists, OfflineChecklist::getServiceId);
            Iterables.removeIf(updatedOfflineChecklistsIds, isNull());
            offlineChecklistDao.deleteAllOfflineChecklistsWithoutIds(realm,
                    updatedOfflineChecklistsIds);
        }
    }
}
