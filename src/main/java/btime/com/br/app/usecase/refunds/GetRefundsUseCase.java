/*
 * Requests a page of refunds, newest first by creation time, and hands the converted result to a
 * view listener. The request can be narrowed by a date range, refund type and payment type taken
 * from a FilterRefund. getRefunds builds a RefundRequest from paging, ordering, an optional filter
 * and a fixed field list. RefundApi answers through a ResponseServer: success goes through
 * RefundMapper with listerner::success as completion, and errors are forwarded.
 */
package btime.com.br.app.usecase.refunds;

import btime.com.br.app.enums.PeriodTypeEnum;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.RefundMapper;
import btime.com.br.app.model.FilterRefund;
import btime.com.br.core.api.refunds.RefundApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.OrdinationRequest;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelrequest.RefundFilterRequest;
import btime.com.br.core.modelrequest.RefundRequest;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.RefundResponse;
import btime.com.br.core.util.DateUtil;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

@EBean
public class GetRefundsUseCase {

    @Bean
    RefundApi refundApi;
    @Bean
    RefundMapper refundMapper;

    /**
     * listerner is a raw type, so success receives whatever RefundMapper.toRefund passes it, with
     * no type check here. A null filterRefund sends the request without any filter.
     */
    public void getRefunds(int page, int limit, FilterRefund filterRefund, ResponseViewListerner listerner) {


        RefundRequest refundRequest = new RefundRequest();
        PaginateRequest paginateRequest = new PaginateRequest();
        OrdinationRequest ordinationRequest = new OrdinationRequest();

        paginateRequest.setLimit(limit);
        paginateRequest.setPage(page);

        // Sorting is fixed to createdAt descending, so the most recently created refunds come
        // first.
        ordinationRequest.setType("DESC");
        ordinationRequest.setField("createdAt");

        if(filterRefund != null){

            RefundFilterRequest refundFilterRequest = new RefundFilterRequest();

            // The date range is used only when both ends are set; a lone start or end date is
            // ignored. The end is sent one day later than chosen, so a range from day 1 to day 5
            // is sent as the strings for day 1 and day 6.
            if(filterRefund.getStartDate() != null && filterRefund.getEndDate() != null){

                // CREATED_AT filters on creation date. Any other period type, including null,
                // filters on the paid date instead.
                if(filterRefund.getPeriodType() == PeriodTypeEnum.CREATED_AT){
                    refundFilterRequest.setCreatedAt(new String[]{DateUtil.formatDateAsLocal(filterRefund.getStartDate(), "yyyy-MM-dd"), DateUtil.formatDateAsLocal(DateUtil.addDays(filterRefund.getEndDate(),1), "yyyy-MM-dd")});
                }else{
                    refundFilterRequest.setRefundPaidDate(new String[]{DateUtil.formatDateAsLocal(filterRefund.getStartDate(), "yyyy-MM-dd"), DateUtil.formatDateAsLocal(DateUtil.addDays(filterRefund.getEndDate(),1), "yyyy-MM-dd")});
                }

            }
            if(filterRefund.getRefundsType() != null){
                // Types are matched by name, not by id.
                refundFilterRequest.setRefundTypeName(filterRefund.getRefundsType().getName());

            }
            if(filterRefund.getPaymentType() != null){
                refundFilterRequest.setPaymentTypeName(filterRefund.getPaymentType().getName());
            }

            // The filter is attached only if at least one field was set, so a FilterRefund with
            // nothing usable sends no filter.
            if(refundFilterRequest.getCreatedAt() != null || refundFilterRequest.getPaymentTypeName() != null ||
                    refundFilterRequest.getRefundTypeName() != null || refundFilterRequest.getRefundPaidDate() != null ){
                refundRequest.setRefundFilterRequest(refundFilterRequest);
            }

        }

        refundRequest.setPaginateRequest(paginateRequest);
        refundRequest.setOrdinationRequest(ordinationRequest);
        // Each refund is requested with only these four fields.
        refundRequest.setFields(new String[]{"paid","refundDate","refundValue","createdAt"});

        refundApi.getRefunds(new ResponseServer<ArrayList<RefundResponse>>() {
            @Override
            public void success(ArrayList<RefundResponse> response) {

                refundMapper.toRefund(response, listerner::success);
            }

            @Override
            public void error(ErrorResponse error) {
                listerner.error(error);
            }
        }, refundRequest);

    }

}
