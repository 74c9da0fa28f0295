/*
 * Declares the segment operations, bulk application and paginated listing, each reporting its
 * result asynchronously to a ResponseServer listener instead of returning it; SegmentApi
 * implements it.
 */
package btime.com.br.core.api.segment;

import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.ApplySegmentRequest;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelresponse.SegmentResponse;

import java.util.ArrayList;

public interface ISegmentApi {

    void applySegmentBulk(ArrayList<ApplySegmentRequest> applySegmentRequest, ResponseServer<ArrayList<ArrayList<Integer>>> listener);

    void onGetSegments(PaginateRequest requestOptions, ResponseServer<ArrayList<SegmentResponse>> listener);
}
