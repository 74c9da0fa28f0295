/*
 * Fetches unproductive types through MiniCrudApi and converts them with ServiceMapper, which calls
 * the listener with the ArrayList of UnproductiveType models when it finishes. A server failure
 * skips the mapper and goes straight to the listener's error method.
 */
package btime.com.br.app.usecase.services;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.ServiceMapper;
import btime.com.br.app.model.UnproductiveType;
import btime.com.br.core.api.minicruds.MiniCrudApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.UnproductiveTypeResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

@EBean(scope = EBean.Scope.Singleton)
public class GetUnproductiveTypesUseCase {

  @Bean ServiceMapper serviceMapper;
  @Bean MiniCrudApi miniCrudApi;

  public void getUnproductiveTypes(ResponseViewListerner<ArrayList<UnproductiveType>> listerner) {
    miniCrudApi.getUnproductiveTypes(new ResponseServer<ListResponse<UnproductiveTypeResponse>>() {
      @Override public void success(ListResponse<UnproductiveTypeResponse> response) {
        // Only the list inside the ListResponse is mapped; nothing else in the ListResponse
        // reaches the listener.
        serviceMapper.toUnproductiveType(response.getList(), listerner::success);
      }

      @Override public void error(ErrorResponse errorResponse) {
        listerner.error(errorResponse);
      }
    });
  }
}
