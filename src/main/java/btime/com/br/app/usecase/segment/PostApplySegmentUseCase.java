/*
 * Applies one entity option to many values in a single bulk call. Each value becomes an
 * ApplySegmentRequest paired with apiEntity's option, and SegmentApi receives the whole list at
 * once. The server's nested integer lists, or its ErrorResponse, go to the listener unchanged.
 */
package btime.com.br.app.usecase.segment;

import btime.com.br.app.enums.ApiEntity;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.core.api.segment.SegmentApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.ApplySegmentRequest;
import btime.com.br.core.modelresponse.ErrorResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;
import java.util.Collection;

@EBean(scope = EBean.Scope.Singleton)
public class PostApplySegmentUseCase {

  @Bean SegmentApi segmentApi;


  /**
   * An empty values collection still makes the API call, with an empty request list, and duplicate
   * values produce duplicate requests.
   */
  public void applySegmentBulk(ApiEntity apiEntity, Collection<Integer> values,
      ResponseViewListerner<ArrayList<ArrayList<Integer>>> lister) {

    ArrayList<ApplySegmentRequest> requests = new ArrayList<>();

    for(Integer value: values){
      // Every request carries the same option and only the value differs. For values {3, 7}, two
      // requests are built, both with apiEntity.getOption().
      requests.add(new ApplySegmentRequest(apiEntity.getOption(), value));
    }

    segmentApi.applySegmentBulk(requests,
        new ResponseServer<ArrayList<ArrayList<Integer>>>() {
          @Override public void success(ArrayList<ArrayList<Integer>> responses) {
            lister.success(responses);
          }

          @Override public void error(ErrorResponse errorResponse) {
            lister.error(errorResponse);
          }
        });
  }

}
