/*
 * Backs a generic selection list. One entry point uses the list type to pick the source to query:
 * users, services, customers, places, completed orders, refund types, payment types or companies.
 * Every result goes to the same success callback on the view, and every error message to the same
 * error callback. Each query raises a test idling counter before it starts and lowers it in
 * whichever callback runs, so the counter stays balanced across success and failure. The
 * collaborators are package-private fields that must be set before use.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.contract.SelectListServiceContract;
import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.OrderMapper;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.PaymentType;
import btime.com.br.app.model.Place;
import btime.com.br.app.model.RefundsType;
import btime.com.br.app.model.Service;
import btime.com.br.app.model.User;
import btime.com.br.app.repository.PlaceRespository;
import btime.com.br.app.usecase.companies.GetCompaniesUseCase;
import btime.com.br.app.usecase.customers.GetCustomersUseCase;
import btime.com.br.app.usecase.orders.GetOrdersUseCase;
import btime.com.br.app.usecase.places.GetPlacesUseCase;
import btime.com.br.app.usecase.refunds.GetPaymentTypeUserCase;
import btime.com.br.app.usecase.refunds.GetRefundsTypeUseCase;
import btime.com.br.app.usecase.services.GetServicesUseCase;
import btime.com.br.app.usecase.users.GetUsersUseCase;
import btime.com.br.app.util.EspressoIdlingUtil;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.enums.PlaceType;
import btime.com.br.core.modelresponse.ErrorResponse;

import io.realm.Realm;

import java.util.ArrayList;

public class SelectListServicePresenter extends Presenter<SelectListServiceContract.SelectListServiceView> implements SelectListServiceContract.SelectListServicePresenter {
    /**
     * Page and page size for the contributor, customer, order, refund-type, payment-type and
     * company queries. None of them advances the page, so only the first 10 matches are fetched.
     */
    static int PAGE = 1;
    static int LIMIT = 10;
    /**
     * Page size used only by the service (checklist) query, so that list shows up to 30 items
     * instead of 10.
     */
    private static int LIMIT_CHECKLIST = 30;
    GetUsersUseCase getUsersUseCase;
    GetServicesUseCase getServicesUseCase;
    GetCustomersUseCase getCustomersUseCase;
    GetPlacesUseCase getPlacesUseCase;
    GetCompaniesUseCase getCompaniesUseCase;
    GetRefundsTypeUseCase getRefundsTypeUseCase;
    PlaceRespository placeRespository;
    OrderMapper orderMapper;

    GetOrdersUseCase getOrdersUseCase;
    GetPaymentTypeUserCase getPaymentTypeUserCase;

    public SelectListServicePresenter(){

    }

    /**
     * Only typeList chooses the branch, and each branch reads just the arguments it needs. For
     * example, a PLACE list uses realm and placeType and ignores programId, companyId and
     * exceptionServices. A list type with no case here does nothing and fires no view callback. A
     * null typeList throws NullPointerException from the switch.
     */
    @Override
    public void getListFilter(Realm realm, String query, TypeSelectListService typeList, Filter[] typeFilter, Integer[] indexTypeOrder, Integer programId, Boolean typeService, ArrayList<String> exceptionServices, Integer companyId, PlaceType placeType) {
        switch (typeList) {
            case CONTRIBUTOR:
                getContribuitors(query, indexTypeOrder);
                break;
            case CHECKLIST:
                getServices(query, indexTypeOrder, programId, companyId);
                break;
            case CUSTOMER:
                getCustomers(query, indexTypeOrder, typeService, exceptionServices);
                break;
            case PLACE:
                getPlace(realm,query, indexTypeOrder,placeType);
                break;
            case ORDER:
                getOrder(query, typeFilter, indexTypeOrder);
                break;
            case REFUND_TYPE:
                getRefundsType(query);
                break;
            case PAYMENT_TYPE:
                getPaymentsType(query);
                break;
            case COMPANY:
                getCompanies(query);
                break;
        }

    }

    private void getContribuitors(String query, final Integer[] indexTypeOrder) {
        EspressoIdlingUtil.increment();
        getUsersUseCase.getUsers(PAGE, LIMIT, indexTypeOrder, new ResponseViewListerner<ArrayList<User>>() {
            @Override
            public void success(ArrayList<User> obj) {
                getView().onSucess(obj);
                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse error) {
                getView().onError(error.getMen());
                EspressoIdlingUtil.decrement();
            }
        }, query);
    }

    private void getServices(final String query, final Integer[] indexTypeOrder, final Integer programId, Integer companyId) {
        EspressoIdlingUtil.increment();
        // Uses LIMIT_CHECKLIST rather than LIMIT and scopes the lookup by programId and companyId
        // as received.
        getServicesUseCase.getServices(PAGE, LIMIT_CHECKLIST, indexTypeOrder, programId, companyId, new ResponseViewListerner<ArrayList<Service>>() {
            @Override
            public void success(ArrayList<Service> obj) {
                getView().onSucess(obj);
                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse error) {
                getView().onError(error.getMen());
                EspressoIdlingUtil.decrement();
            }
        }, query);

    }

    /**
     * Protected rather than private, so a subclass can override or call the customer lookup.
     * typeService and exceptionServices are passed through unchanged.
     */
    protected void getCustomers(String query, final Integer[] indexTypeOrder, Boolean typeService, ArrayList<String> exceptionServices) {
        EspressoIdlingUtil.increment();
        getCustomersUseCase.getCustomers(PAGE, LIMIT, indexTypeOrder, typeService, exceptionServices, new ResponseViewListerner<ArrayList<Customer>>() {
            @Override
            public void success(ArrayList<Customer> obj) {
                getView().onSucess(obj);
                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse error) {
                getView().onError(error.getMen());
                EspressoIdlingUtil.decrement();
            }
        }, query);

    }

    /**
     * Reads places through the repository with the caller's Realm instead of through a paged use
     * case, so PAGE and LIMIT do not apply. The placeType argument is forwarded in the
     * repository's type slot.
     */
    private void getPlace(Realm realm,String query, Integer[] indexTypeOrder, PlaceType typeOrder){
        EspressoIdlingUtil.increment();
        placeRespository.getPlaces(realm,typeOrder,query, indexTypeOrder, new ResponseViewListerner<ArrayList<Place>>() {
            @Override
            public void success(ArrayList<Place> obj) {
                getView().onSucess(obj);
                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse error) {
                getView().onError(error.getMen());
                EspressoIdlingUtil.decrement();
            }
        });
    }

    private void getOrder(String query, Filter[] typeFilter, Integer[] indexTypeOrder) {
        EspressoIdlingUtil.increment();
        // The first entry of indexTypeOrder is reused as the refund id for the order lookup. For
        // example, {5, 2} gives 5, while a null or empty array gives null. Checking the length
        // first avoids ArrayIndexOutOfBoundsException on an empty array.
        Integer refundId = (indexTypeOrder!= null && indexTypeOrder.length > 0) ? indexTypeOrder[0] : null;
        getOrdersUseCase.getCompletedOrders(PAGE, LIMIT, new ResponseViewListerner<ArrayList<Order>>() {
            @Override
            public void success(ArrayList<Order> obj) {
                // Orders pass through OrderMapper before reaching the view; the other branches
                // hand use-case results to the view unchanged.
                getView().onSucess(orderMapper.toOrderSerializableList(obj));
                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse error) {
                getView().onError(error.getMen());
                EspressoIdlingUtil.decrement();
            }
        }, query, refundId, typeFilter);
    }

    private void getRefundsType(String query){
        EspressoIdlingUtil.increment();
        // Refund types, payment types and companies take only the query text, so the ordering and
        // filter arguments of getListFilter have no effect on them.
        getRefundsTypeUseCase.getRefundsType(PAGE,LIMIT,query, new ResponseViewListerner<ArrayList<RefundsType>>() {
            @Override
            public void success(ArrayList<RefundsType> obj) {
                getView().onSucess(obj);
                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse error) {
                getView().onError(error.getMen());
                EspressoIdlingUtil.decrement();
            }
        });
    }

    private void getPaymentsType(String query) {
        EspressoIdlingUtil.increment();
        getPaymentTypeUserCase.getPaymentType(PAGE, LIMIT, query, new ResponseViewListerner<ArrayList<PaymentType>>() {
            @Override
            public void success(ArrayList<PaymentType> obj) {
                getView().onSucess(obj);
                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse error) {
                getView().onError(error.getMen());
                EspressoIdlingUtil.decrement();
            }
        });
    }

    private void getCompanies(String query) {
        EspressoIdlingUtil.increment();
        getCompaniesUseCase.getCompanies(PAGE, LIMIT, query ,new ResponseViewListerner<ArrayList<Company>>() {
            @Override
            public void success(ArrayList<Company> obj) {
                getView().onSucess(obj);
                EspressoIdlingUtil.decrement();
            }

            @Override
            public void error(ErrorResponse error) {
                getView().onError(error.getMen());
                EspressoIdlingUtil.decrement();
            }
        });
    }
}
