/*
 * Fetches one page of segments through SegmentApi and gives the caller Segment models converted by
 * SegmentMapper. The call is asynchronous: the result or the server's ErrorResponse reaches the
 * listener from inside the ResponseServer callback, so getSegments returns before any data
 * arrives.
 */
package btime.com.br.app.usecase.segment;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.SegmentMapper;
import btime.com.br.app.model.Segment;
import btime.com.br.core.api.segment.SegmentApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.SegmentResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

@EBean(scope = EBean.Scope.Singleton)
public class GetSegmentsUseCase {
  @Bean SegmentMapper segmentMapper;

  @Bean SegmentApi segmentApi;

  /**
   * page and limit go into a PaginateRequest unchanged; nothing checks their range here, so zero
   * or negative values reach the API as given.
   */
  public void getSegments(int page, int limit, ResponseViewListerner<ArrayList<Segment>> lister) {
    PaginateRequest paginateRequest = new PaginateRequest();
    paginateRequest.setPage(page);
    paginateRequest.setLimit(limit);

    segmentApi.onGetSegments(paginateRequest, new ResponseServer<ArrayList<SegmentResponse>>() {
      @Override
      public void success(ArrayList<SegmentResponse> responses) {
        // Responses are mapped before they reach the listener, so the view sees Segment models
        // rather than SegmentResponse objects.
        lister.success(segmentMapper.toSegments(responses));
      }

      @Override
      public void error(ErrorResponse errorResponse) {
        lister.error(errorResponse);
      }
    });
  }
}
