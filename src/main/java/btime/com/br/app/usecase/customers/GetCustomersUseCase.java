/*
 * Builds the API's filter request from page, limit and optional filters, calls CustomerApi, and
 * maps the CustomerResponse results to Customer models before they reach the caller's listener;
 * getCustomer does the same for one id. Errors from the API pass through unchanged. The listener
 * of getCustomers is raw, so nothing in its type guards what success receives.
 */
package btime.com.br.app.usecase.customers;

import android.text.TextUtils;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.CustomerMapper;
import btime.com.br.app.model.Customer;
import btime.com.br.core.api.customers.CustomerApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.CustomerFilterRequest;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelrequest.LikeRequest;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelresponse.CustomerResponse;
import btime.com.br.core.modelresponse.ErrorResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

/**
 * Reads customers from the API, one page or one customer, and maps them to app models.
 */
@EBean(scope = EBean.Scope.Singleton)
public class GetCustomersUseCase {

    @Bean
    CustomerApi customerApi;

    @Bean
    CustomerMapper customerMapper;

    /**
     * Null or empty companies, headquarter or parent names leave that filter out; a null or empty
     * search adds no like filter. The listener gets an ArrayList of Customer.
     */
    public void getCustomers(int page, int limit, Integer[] companiesIds, Boolean headquarter, ArrayList<String> parentsName, ResponseViewListerner listerner, String textFind) {
        FilterRequest<CustomerFilterRequest> filterRequest = new FilterRequest<>();

        // TextUtils.isEmpty treats null and "" alike; a search of only spaces, such as " ", is
        // still sent as a like filter.
        if (!TextUtils.isEmpty(textFind)) {
            LikeRequest likeRequest = new LikeRequest();
            likeRequest.setName(textFind);
            filterRequest.setLikeRequest(likeRequest);
        }

        CustomerFilterRequest customerFilterRequest = new CustomerFilterRequest();
        if (companiesIds != null && companiesIds.length > 0) {
            customerFilterRequest.setCompanyId(companiesIds);
        }
        // Set as given, null included, with no check.
        customerFilterRequest.setHeadquarter(headquarter);
        if (parentsName != null && !parentsName.isEmpty()) {
            customerFilterRequest.setParentsName(parentsName);
        }
        // The filter object is attached even when none of its fields was set.
        filterRequest.setFilter(customerFilterRequest);

        // Page and limit go out unchanged, with no range check: page 0 or limit 0 reach the API as
        // given.
        PaginateRequest paginateRequest = new PaginateRequest();
        paginateRequest.setPage(page);
        paginateRequest.setLimit(limit);
        filterRequest.setPaginateRequest(paginateRequest);

        customerApi.getCustomers(new ResponseServer<ArrayList<CustomerResponse>>() {
            @Override
            public void success(ArrayList<CustomerResponse> response) {
                // The list overload of the mapper reports through a callback rather than
                // returning, so the listener is called when the mapper calls listerner::success.
                customerMapper.toCustomer(response, listerner::success);
            }

            @Override
            public void error(ErrorResponse error) {
                listerner.error(error);
            }
        }, filterRequest);
    }

    public void getCustomer(Integer id, ResponseViewListerner<Customer> listerner) {
        customerApi.getCustomer(new ResponseServer<CustomerResponse>() {
            @Override
            public void success(CustomerResponse response) {
                // Here the mapper returns the Customer directly, unlike the list overload above.
                listerner.success(customerMapper.toCustomer(response));
            }

            @Override
            public void error(ErrorResponse error) {
                listerner.error(error);
            }
        }, id);
    }
}
