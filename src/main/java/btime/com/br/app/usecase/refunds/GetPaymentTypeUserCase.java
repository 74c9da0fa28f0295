/*
 * Loads payment types from the mini-CRUD API, optionally narrowed by a name search and paged, and
 * passes them to a view listener after RefundMapper converts them. Each call builds a new filter.
 * The mapper gets listerner::success as its completion callback, so the listener receives the list
 * from the mapper rather than directly from this class.
 */
package btime.com.br.app.usecase.refunds;

import android.text.TextUtils;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.RefundMapper;
import btime.com.br.app.model.PaymentType;
import btime.com.br.core.api.minicruds.MiniCrudApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelrequest.LikeRequest;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.PaymentTypeResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

@EBean
public class GetPaymentTypeUserCase {

    @Bean
    MiniCrudApi miniCrudApi;

    @Bean
    RefundMapper refundMapper;

    public void getPaymentType(Integer page, Integer limit, String query, ResponseViewListerner<ArrayList<PaymentType>> listerner) {

        FilterRequest filterRequest = new FilterRequest<>();

        // A null or empty query leaves out the like clause, so no name matching is requested.
        if(!TextUtils.isEmpty(query)){
            LikeRequest likeRequest = new LikeRequest();
            likeRequest.setName(query);
            filterRequest.setLikeRequest(likeRequest);
        }

        // Paging is attached only when both page and limit are non-null. If either is null, the
        // request has no paging part, so page 1 with a null limit sends no paging.
        if(page != null && limit != null){

            PaginateRequest paginateRequest = new PaginateRequest();
            paginateRequest.setPage(page);
            paginateRequest.setLimit(limit);
            filterRequest.setPaginateRequest(paginateRequest);

        }

        miniCrudApi.getPaymentType(filterRequest, new ResponseServer<ArrayList<PaymentTypeResponse>>() {
            @Override
            public void success(ArrayList<PaymentTypeResponse> response) {
                // The mapper delivers the converted list to listerner.success when it finishes.
                refundMapper.toPaymentType(response, listerner::success);
            }

            @Override
            public void error(ErrorResponse error) {
                listerner.error(error);
            }
        });
    }
}
