/*
 * Assigns an existing service order to a user by sending ServiceApi.putServiceOrder a
 * NewServiceRequest that carries only the user id. The response or ErrorResponse goes to the
 * listener unchanged.
 */
package btime.com.br.app.usecase.services;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.core.api.services.ServiceApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.NewServiceRequest;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.Response;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class PutServiceUseCase {

  @Bean ServiceApi serviceApi;

  public void assignServiceOrder(Integer serviceOrderId, String userId,
      ResponseViewListerner<Response> listener) {

    // No other field is set, so the request body names only the new assignee for serviceOrderId.
    NewServiceRequest request = new NewServiceRequest();
    request.setUserId(userId);

    serviceApi.putServiceOrder(serviceOrderId, request, new ResponseServer<Response>() {
      @Override public void success(Response response) {
        listener.success(response);
      }

      @Override public void error(ErrorResponse errorResponse) {
        listener.error(errorResponse);
      }
    });
  }

}
