/*
 * Builds FilterRequest objects for several service listings and sends each through
 * ServiceApi.getServices, which answers asynchronously through a ResponseServer. Three of the
 * methods pass the responses to ServiceMapper.toService, which hands Service models to the
 * listener. The paginated overload without customer or term forwards raw ServiceResponse objects
 * instead. Each error path passes the server's ErrorResponse straight through.
 */
package btime.com.br.app.usecase.services;

import android.text.TextUtils;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.ServiceMapper;
import btime.com.br.app.model.Service;
import btime.com.br.core.api.services.ServiceApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.ActionPlanServiceFilterRequest;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelrequest.LikeRequest;
import btime.com.br.core.modelrequest.OfflineServiceFilterRequest;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelrequest.ServiceFilterRequest;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.ServiceResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

@EBean(scope = EBean.Scope.Singleton)
public class GetServicesUseCase {

  @Bean ServiceMapper serviceMapper;
  @Bean ServiceApi serviceApi;

  /**
   * Builds a non-internal service filter for the given customer and place, optionally narrowed by
   * company and by a name search term, and attaches paging. A null customerId or placeId is set as
   * given.
   */
  public void getServices(int page, int limit, Integer[] companyIds, Integer customerId, Integer placeId,
      ResponseViewListerner<ArrayList<Service>> listerner, String term) {

    // The FilterRequest is raw, so setFilter accepts the ServiceFilterRequest without a
    // type-argument check.
    FilterRequest filterRequest = new FilterRequest<>();

    ServiceFilterRequest filter = new ServiceFilterRequest();
    filter.setIsInternal(false);
    filter.setCustomerId(customerId);
    filter.setPlaceId(placeId);
    // A null or empty term adds no like clause. The term is set on the FilterRequest itself, not
    // on the inner filter: for the term "pump", the request carries a LikeRequest named "pump".
    if (!TextUtils.isEmpty(term)) {
      LikeRequest likeRequest = new LikeRequest();
      likeRequest.setName(term);
      filterRequest.setLikeRequest(likeRequest);
    }

    // A null or empty companyIds array leaves the company filter unset instead of sending an empty
    // array.
    if (companyIds != null && companyIds.length > 0) {
      filter.setCompanyId(companyIds);
    }

    filterRequest.setFilter(filter);

    PaginateRequest paginateRequest = new PaginateRequest();
    paginateRequest.setPage(page);
    paginateRequest.setLimit(limit);
    filterRequest.setPaginateRequest(paginateRequest);

    serviceApi.getServices(new ResponseServer<ArrayList<ServiceResponse>>() {
      @Override public void success(ArrayList<ServiceResponse> response) {
        serviceMapper.toService(response, listerner::success);
      }

      @Override public void error(ErrorResponse errorResponse) {
        listerner.error(errorResponse);
      }
    }, filterRequest);
  }

  /**
   * Requests services with an OfflineServiceFilterRequest and no PaginateRequest, so the query
   * carries no page or limit.
   */
  public void getOfflineService(ResponseViewListerner<ArrayList<Service>> listener) {

    FilterRequest filterRequest = new FilterRequest<OfflineServiceFilterRequest>();

    OfflineServiceFilterRequest filterService = new OfflineServiceFilterRequest();
    filterRequest.setFilter(filterService);

    serviceApi.getServices(new ResponseServer<ArrayList<ServiceResponse>>() {
      @Override public void success(ArrayList<ServiceResponse> responses) {
        serviceMapper.toService(responses, listener::success);
      }

      @Override public void error(ErrorResponse errorResponse) {
        listener.error(errorResponse);
      }
    }, filterRequest);
  }

  /**
   * Uses the same non-internal filter and paging as the other overload, but with no customer,
   * place, company or term. The listener gets the ServiceResponse list untouched, with no mapping
   * step.
   */
  public void getServices(int page, int limit, ResponseViewListerner<ArrayList<ServiceResponse>> listener) {
    FilterRequest filterRequest = new FilterRequest<>();
    ServiceFilterRequest filter = new ServiceFilterRequest();
    filter.setIsInternal(false);
    filterRequest.setFilter(filter);

    PaginateRequest paginateRequest = new PaginateRequest();
    paginateRequest.setPage(page);
    paginateRequest.setLimit(limit);
    filterRequest.setPaginateRequest(paginateRequest);

    serviceApi.getServices(new ResponseServer<ArrayList<ServiceResponse>>() {
      @Override public void success(ArrayList<ServiceResponse> responses) {
        listener.success(responses);
      }

      @Override public void error(ErrorResponse errorResponse) {
        listener.error(errorResponse);
      }
    }, filterRequest);
  }

  /**
   * Uses an ActionPlanServiceFilterRequest with no paging; results are mapped to Service models,
   * the same way as in the offline listing.
   */
  public void getActionPlanService(ResponseViewListerner<ArrayList<Service>> listener) {

    FilterRequest filterRequest = new FilterRequest<ActionPlanServiceFilterRequest>();

    ActionPlanServiceFilterRequest filterService = new ActionPlanServiceFilterRequest();
    filterRequest.setFilter(filterService);

    serviceApi.getServices(new ResponseServer<ArrayList<ServiceResponse>>() {
      @Override public void success(ArrayList<ServiceResponse> responses) {
        serviceMapper.toService(responses, listener::success);
      }

      @Override public void error(ErrorResponse errorResponse) {
        listener.error(errorResponse);
      }
    }, filterRequest);
  }

}
