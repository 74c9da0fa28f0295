/*
 * Loads pendency types through MiniCrudApi and passes the list inside the ListResponse to
 * ServiceMapper, which delivers the converted result to the listener through a callback. Server
 * errors go to the listener directly, without the mapper.
 */
package btime.com.br.app.usecase.services;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.ServiceMapper;
import btime.com.br.core.api.minicruds.MiniCrudApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.PendencyTypeResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class GetPendencyTypesUseCase {
  @Bean ServiceMapper serviceMapper;
  @Bean MiniCrudApi miniCrudApi;

  /**
   * The listener is raw-typed, so the compiler does not check whatever type toPendencyType hands
   * to success.
   */
  public void getPendencyTypes(ResponseViewListerner listerner) {
    miniCrudApi.getPendencyTypes(new ResponseServer<ListResponse<PendencyTypeResponse>>() {
      @Override public void success(ListResponse<PendencyTypeResponse> response) {
        // The mapper receives listerner::success as its callback, so the listener hears of success
        // only when the mapper invokes it.
        serviceMapper.toPendencyType(response.getList(), listerner::success);
      }

      @Override public void error(ErrorResponse errorResponse) {
        listerner.error(errorResponse);
      }
    });
  }
}
