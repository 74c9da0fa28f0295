/*
 * Declares the asynchronous refund operations: none returns a value, and each hands its result or
 * failure to the ResponseServer listener it is given. RefundApi implements it over the endpoints
 * in RefundRetrofit.
 */
package btime.com.br.core.api.refunds;

import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.DocumentAssociationRequest;
import btime.com.br.core.modelrequest.RefundRequest;
import btime.com.br.core.modelrequest.RefundUserRequest;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.PaymentDocumentResponse;
import btime.com.br.core.modelresponse.RefundResponse;
import btime.com.br.core.modelresponse.UserResponse;

import java.util.ArrayList;

public interface IRefundApi {

    void getRefunds(ResponseServer<ArrayList<RefundResponse>> listener, RefundRequest request);

    void getRefundPaymentDocuments(ResponseServer<ListResponse<PaymentDocumentResponse>> listener, Integer refundPaidId);

    void putRefundUser(RefundUserRequest request, ResponseServer<UserResponse> listener);

    /**
     * The listener is raw, so its success value is untyped; RefundApi passes it the body's data as
     * is.
     */
    void putDocumentAssociation(Integer refundId, DocumentAssociationRequest request, ResponseServer listener);
}
