/*
 * Presenter behind the main view. It forwards device-token and order-status updates, fetches
 * unproductive and pendency types, refreshes the user profile, and decides whether an order needs
 * a distance alert. It also caches an action plan for offline use through a chain of calls: the
 * first service from the services use case, then that service's checklists, then Gson
 * serialisation into an OfflineChecklist, saved through the DAO in the realm the caller passed.
 * Collaborator fields are assigned by MainPresenter_'s init_.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.Session;
import btime.com.br.app.contract.MainContract;
import btime.com.br.app.database.CompanyDao;
import btime.com.br.app.database.CustomerDao;
import btime.com.br.app.database.CustomerWalletDao;
import btime.com.br.app.database.OfflineChecklistDao;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.database.PlacesDao;
import btime.com.br.app.database.UserDao;
import btime.com.br.app.factory.EventFactory;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.CheckListMapper;
import btime.com.br.app.mapper.ServiceMapper;
import btime.com.br.app.model.OfflineChecklist;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.Service;
import btime.com.br.app.model.UnproductiveType;
import btime.com.br.app.model.User;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.usecase.checklist.GetChecklistUseCase;
import btime.com.br.app.usecase.companies.GetCompaniesUseCase;
import btime.com.br.app.usecase.customers.GetCustomersUseCase;
import btime.com.br.app.usecase.dynamicqrcode.GetDynamicQRCodeUseCase;
import btime.com.br.app.usecase.orders.PutStatusOrdersUseCase;
import btime.com.br.app.usecase.places.GetPlacesUseCase;
import btime.com.br.app.usecase.segment.PostApplySegmentUseCase;
import btime.com.br.app.usecase.services.GetPendencyTypesUseCase;
import btime.com.br.app.usecase.services.GetServicesUseCase;
import btime.com.br.app.usecase.services.GetUnproductiveTypesUseCase;
import btime.com.br.app.usecase.services.PostNewServiceUseCase;
import btime.com.br.app.usecase.users.GetUsersUseCase;
import btime.com.br.app.usecase.users.UpdateDeviceUserCase;
import btime.com.br.core.modelresponse.CheckListResponse;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.util.Constants;

import com.google.gson.Gson;

import io.realm.Realm;

import java.util.ArrayList;

public class MainPresenter extends Presenter<MainContract.MainView> implements MainContract.MainPresenter {

    /**
     * Threshold for the distance alert. The comparison is strict, so a distance of exactly 999
     * does not trigger it.
     */
    private static final float ALLOWED_DISTANCE_TO_OPEN_SERVICE_ORDER = 999f;

    UpdateDeviceUserCase updateDeviceUserCase;

    GetUnproductiveTypesUseCase getUnproductiveTypesUseCase;

    GetPendencyTypesUseCase pendencyTypesUseCase;

    GetCustomersUseCase getCustomersUseCase;

    GetPlacesUseCase getPlacesUseCase;

    GetServicesUseCase getServicesUseCase;

    GetChecklistUseCase getChecklistUseCase;

    GetDynamicQRCodeUseCase getDynamicQRCodeUseCase;

    GetCompaniesUseCase getCompaniesUseCase;

    Session session;

    PutStatusOrdersUseCase putStatusOrdersUseCase;

    PostNewServiceUseCase postNewServiceUseCase;

    PostApplySegmentUseCase postApplySegmentUseCase;

    GetUsersUseCase getUsersUseCase;

    CustomerWalletDao customerWalletDao;

    OfflineChecklistDao offlineChecklistDao;

    CompanyDao companyDao;

    PlacesDao placesDao;

    OrderDao orderDao;

    UserDao userDao;

    CustomerDao customerDao;

    CheckListMapper checkListMapper;

    ServiceMapper serviceMapper;

    EventFactory eventFactory;

    @Override
    public void updateDevice(String token) {
        // Fire-and-forget: there is no listener, so nothing reaches the view.
        updateDeviceUserCase.updateDevice(token);
    }

    @Override
    public void getUnproductiveType() {
        getUnproductiveTypesUseCase.getUnproductiveTypes(new ResponseViewListerner<ArrayList<UnproductiveType>>() {
            @Override
            public void success(ArrayList<UnproductiveType> unproductiveTypes) {
                // The fetched list is not passed on; the view only learns that the fetch
                // succeeded.
                getView().onUnproductiveType();
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                getView().onUnproductiveTypeError();
            }
        });
    }

    @Override
    public void getPendencyType() {
        // Raw listener, so the result arrives as Object and is ignored. Only success or failure
        // reaches the view.
        pendencyTypesUseCase.getPendencyTypes(new ResponseViewListerner() {
            @Override
            public void success(Object o) {
                getView().onPendencyType();
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                getView().onPendencyTypeError();
            }
        });
    }

    @Override
    public void updateOrderStatus(Order order) {
        // Also fire-and-forget: the order is handed over with no listener.
        putStatusOrdersUseCase.updateStatus(order);
    }

    @Override
    public void getActionPlanService(Realm realm) {
        // The realm captured here is used later, inside the nested callbacks, when the checklist
        // is saved.
        getServicesUseCase.getActionPlanService(new ResponseViewListerner<ArrayList<Service>>() {
            @Override
            public void success(ArrayList<Service> object) {
                // Only the first service is used. An empty list ends the chain without notifying
                // anyone.
                if (!object.isEmpty()) {
                    Service service = object.get(0);
                    getActionPlanByService(realm, service);
                }
            }

            @Override
            public void error(ErrorResponse errorResponse) {
            }
        });
    }

    private void getActionPlanByService(Realm realm, Service service) {
        // Errors end the chain silently, because this fetch and the service fetch both have empty
        // error callbacks.
        getChecklistUseCase.getChecklistByServiceId(service.getId(), new ResponseViewListerner<Response<ArrayList<CheckListResponse>>>() {
            @Override
            public void success(Response<ArrayList<CheckListResponse>> checkListResponseResponse) {
                createOrUpdateOfflineChecklist(realm, service, checkListResponseResponse);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
            }
        });
    }

    private void createOrUpdateOfflineChecklist(Realm realm, Service service, Response<ArrayList<CheckListResponse>> checkListResponseResponse) {
        // A null or empty checklist list saves nothing, so any entry stored earlier stays as it
        // was.
        if (checkListResponseResponse.getData() != null && !checkListResponseResponse.getData().isEmpty()) {
            OfflineChecklist offlineChecklist = newOfflineChecklist(service, checkListResponseResponse);
            offlineChecklistDao.save(realm, offlineChecklist, null);
        }
    }

    private OfflineChecklist newOfflineChecklist(Service service, Response<ArrayList<CheckListResponse>> checkListResponseResponse) {
        // The whole checklist list is stored as one JSON string, alongside the service, its id and
        // its companies.
        String checklistsJson = new Gson().toJson(checkListResponseResponse.getData());
        OfflineChecklist offlineChecklist = new OfflineChecklist();
        offlineChecklist.setServiceId(service.getId());
        offlineChecklist.setService(service);
        offlineChecklist.setChecklistsJson(checklistsJson);
        offlineChecklist.setCompanies(service.getCompanies());
        return offlineChecklist;
    }

    @Override
    public boolean shouldShowDistanceAlertFor(Order order) {
        // Returns false when no one is logged in. Otherwise three things must all hold: the
        // session's alert flag is on, the distance is not Constants.DEFAULT_DISTANCE, and the
        // distance is above 999. For example, 1500 with the flag on gives true, while 500 or the
        // default value gives false.
        UserSession userSession = session.getUserSession();
        if (userSession != null) {
            Float actualDistance = order.getActualDistance();
            return userSession.shouldShowDistanceAlert()
                    && !actualDistance.equals(Constants.DEFAULT_DISTANCE)
                    && actualDistance > ALLOWED_DISTANCE_TO_OPEN_SERVICE_ORDER;
        } else {
            return false;
        }
    }

    @Override
    public void updateUserProfile(Realm realm) {
        // Without a session nothing is fetched. On success the user is saved to the given realm
        // before the view is told, and errors are ignored.
        if (session.getUserSession() != null) {
            getUsersUseCase.getUser(session.getUserSession().getId(), new ResponseViewListerner<User>() {
                @Override
                public void success(User user) {
                    userDao.save(realm, user, null);
                    getView().onUserProfileUpdated(user);
                }

                @Override
                public void error(ErrorResponse errorResponse) {
                }
            });
        }
    }
}
