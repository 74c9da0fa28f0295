/*
 * Converts server refund, payment-type and refund-type responses into app models. Each public
 * method maps its input list on a new background thread, sending every item through a private
 * per-item converter in input order, then posts the finished list to the listener on the main
 * looper. The context field must be set before any public call, because the main-thread handler is
 * built from it; RefundMapper_ sets it when its shared instance is created.
 */
package btime.com.br.app.mapper;

import android.content.Context;
import android.os.Handler;

import btime.com.br.app.listerner.MapperListerner;
import btime.com.br.app.model.PaymentType;
import btime.com.br.app.model.Refund;
import btime.com.br.app.model.RefundPaid;
import btime.com.br.app.model.RefundsType;
import btime.com.br.core.modelresponse.DocumentResponse;
import btime.com.br.core.modelresponse.PaymentTypeResponse;
import btime.com.br.core.modelresponse.RefundResponse;
import btime.com.br.core.modelresponse.RefundsTypeResponse;

import java.util.ArrayList;

public class RefundMapper {

    /**
     * Source of the main looper used to deliver results; it is read from the worker thread.
     */
    Context context;

    /**
     * A new thread is started on every call, and the listener runs on the main thread only after
     * the whole list is mapped; an empty input yields an empty list.
     */
    public void toRefund(ArrayList<RefundResponse> refundsResponse, final MapperListerner<ArrayList<Refund>> listerner){
        new Thread(() -> {
            ArrayList<Refund> refunds = new ArrayList<>();
            for (RefundResponse refundResponse : refundsResponse) {
                refunds.add(toRefund(refundResponse));
            }
            new Handler(context.getMainLooper()).post(() -> listerner.onComplete(refunds));
        }).start();
    }

    /**
     * Copies the creation date, paid flag and value. The payment type, refund type and company
     * names are copied only when those nested responses exist; otherwise the fields keep the
     * Refund defaults.
     */
    private Refund toRefund(RefundResponse refundResponse) {
        Refund refund = new Refund();
        ArrayList<String> paymentDocuments = new ArrayList<>();

        refund.setCreatedAt(refundResponse.getCreatedAt());
        refund.setPaid(refundResponse.getPaid());
        refund.setRefundValue(refundResponse.getRefundValue());

        if(refundResponse.getPaymentType() != null) {
            refund.setPaymentType(refundResponse.getPaymentType().getName());
        }

        if(refundResponse.getRefundsTypeResponse() != null) {
            refund.setRefundType(refundResponse.getRefundsTypeResponse().getName());
        }

        if(refundResponse.getCompanyResponse() != null) {
            refund.setCompanyName(refundResponse.getCompanyResponse().getName());
        }

        // When the refund is paid, the paid details and their document array are read without null
        // checks, so a paid response must carry both. Each document adds its image URL, in array
        // order.
        if(refund.getPaid()) {
            RefundPaid refundPaid = new RefundPaid();
            refundPaid.setId(refundResponse.getUserRefundPaid().getId());
            refundPaid.setRefundPaidDate(refundResponse.getUserRefundPaid().getRefundPaidDate());
            refund.setRefundPaid(refundPaid);

            DocumentResponse[] documentResponses = refundResponse.getUserRefundPaid().getDocumentResponse();
            for (DocumentResponse documentResponse : documentResponses) {
                paymentDocuments.add(documentResponse.getUrlImage());
            }
            refund.setPaymentDocuments(paymentDocuments);
        }

        return refund;
    }

    public void toPaymentType(ArrayList<PaymentTypeResponse> paymentsTypeResponse, final MapperListerner<ArrayList<PaymentType>> listerner){
        new Thread(() -> {
            ArrayList<PaymentType> paymentTypes = new ArrayList<>();
            for (PaymentTypeResponse paymentTypeResponse : paymentsTypeResponse) {
                paymentTypes.add(toPaymentType(paymentTypeResponse));
            }
            new Handler(context.getMainLooper()).post(() -> listerner.onComplete(paymentTypes));
        }).start();
    }

    private PaymentType toPaymentType(PaymentTypeResponse paymentTypeResponse) {
        PaymentType paymentType = new PaymentType();
        paymentType.setId(paymentTypeResponse.getId());
        paymentType.setName(paymentTypeResponse.getName());
        return paymentType;
    }

    public void toRefundsType(ArrayList<RefundsTypeResponse> refundsTypeResponse, final MapperListerner<ArrayList<RefundsType>> listerner){
        new Thread(() -> {
            ArrayList<RefundsType> refundsTypes = new ArrayList<>();
            for (RefundsTypeResponse refundTypeResponse : refundsTypeResponse) {
                refundsTypes.add(toRefundsType(refundTypeResponse));
            }
            new Handler(context.getMainLooper()).post(() -> listerner.onComplete(refundsTypes));
        }).start();
    }

    private RefundsType toRefundsType(RefundsTypeResponse refundTypeResponse) {
        RefundsType refundsType = new RefundsType();
        refundsType.setId(refundTypeResponse.getId());
        refundsType.setName(refundTypeResponse.getName());
        return refundsType;
    }
}
