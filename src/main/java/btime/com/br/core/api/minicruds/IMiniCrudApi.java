/*
 * Declares the lookups for unproductive, pendency, payment and refund types. Each lookup delivers
 * its result asynchronously through a ResponseServer listener and returns nothing.
 */
package btime.com.br.core.api.minicruds;

import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.PaymentTypeResponse;
import btime.com.br.core.modelresponse.PendencyTypeResponse;
import btime.com.br.core.modelresponse.RefundsTypeResponse;
import btime.com.br.core.modelresponse.UnproductiveTypeResponse;

import java.util.ArrayList;

public interface IMiniCrudApi {
    void getUnproductiveTypes(ResponseServer<ListResponse<UnproductiveTypeResponse>> listerner);

    void getPendencyTypes(ResponseServer<ListResponse<PendencyTypeResponse>> listerner);

    /**
     * The two filtered lookups give the listener a bare list, while the first two give it the
     * whole ListResponse.
     */
    void getPaymentType(FilterRequest filterRequest, ResponseServer<ArrayList<PaymentTypeResponse>> listerner);

    void getRefundsType(FilterRequest filterRequest, ResponseServer<ArrayList<RefundsTypeResponse>> listerner);
}
