/*
 * Loads refund types from the mini-CRUD API, optionally filtered by a name search and paged, and
 * gives them to a view listener once RefundMapper has converted them. Each call builds a new,
 * typed filter. The mapper gets listerner::success as its completion callback, so the converted
 * list reaches the listener through the mapper.
 */
package btime.com.br.app.usecase.refunds;

import android.text.TextUtils;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.RefundMapper;
import btime.com.br.app.model.RefundsType;
import btime.com.br.core.api.minicruds.MiniCrudApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelrequest.LikeRequest;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.RefundsTypeResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

@EBean
public class GetRefundsTypeUseCase {

    @Bean
    MiniCrudApi miniCrudApi;

    @Bean
    RefundMapper refundMapper;

    public void getRefundsType(Integer page, Integer limit, String query, ResponseViewListerner<ArrayList<RefundsType>> listerner) {

        FilterRequest<RefundsTypeResponse> filterRequest = new FilterRequest<>();

        // With a null or empty query, no like clause is added, so the request does not match on
        // name.
        if(!TextUtils.isEmpty(query)){
            LikeRequest likeRequest = new LikeRequest();
            likeRequest.setName(query);
            filterRequest.setLikeRequest(likeRequest);
        }

        // Both page and limit must be non-null for paging to be sent; a single null drops paging
        // from the request entirely.
        if(page != null && limit != null){

            PaginateRequest paginateRequest = new PaginateRequest();
            paginateRequest.setPage(page);
            paginateRequest.setLimit(limit);
            filterRequest.setPaginateRequest(paginateRequest);

        }

        miniCrudApi.getRefundsType(filterRequest, new ResponseServer<ArrayList<RefundsTypeResponse>>() {
            @Override
            public void success(ArrayList<RefundsTypeResponse> response) {
                // Completion is left to the mapper, which calls listerner.success with the
                // converted list.
                refundMapper.toRefundsType(response, listerner::success);
            }

            @Override
            public void error(ErrorResponse error) {
                listerner.error(error);
            }
        });

    }

}
