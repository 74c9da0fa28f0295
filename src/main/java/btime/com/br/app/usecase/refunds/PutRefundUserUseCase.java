/*
 * Submits a refund for the signed-in user. It first uploads each attached photo as a document and
 * collects the returned ids. It then sends one refund request with the date, type, payment type
 * and value, plus an optional company, service order and description. documentsApi is used off the
 * main thread and refundApi on it. An upload failure stops the whole submission and reports an
 * ErrorResponse to the listener.
 */
package btime.com.br.app.usecase.refunds;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import btime.com.br.app.Session;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.OrderSerializable;
import btime.com.br.app.model.PaymentType;
import btime.com.br.app.model.Photo;
import btime.com.br.app.model.RefundsType;
import btime.com.br.app.model.UserSession;
import btime.com.br.core.api.documents.DocumentsApi;
import btime.com.br.core.api.refunds.RefundApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.RefundUserRequest;
import btime.com.br.core.modelresponse.DocumentResponse;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.UserResponse;

import io.realm.RealmList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@EBean
public class PutRefundUserUseCase {

    @Bean
    RefundApi refundApi;
    @Bean
    DocumentsApi documentsApi;
    @Bean
    Session session;

    @RootContext
    Context context;

    /**
     * Returns at once. Results reach the listener later: from the background thread when an upload
     * fails, otherwise from the refund callback. With no user session nothing is sent and the
     * listener is not called.
     */
    public void putRefundContribuitorUseCase(OrderSerializable order, Calendar refundDate, RealmList<Photo> imagens, Integer companieId, RefundsType refundsType, PaymentType paymentType, double value, String description, ResponseViewListerner listener) {

        // Photos are uploaded synchronously off the main thread; the refund itself is sent from the main looper.
        new Thread(() -> {

            UserSession userSession = session.getUserSession();
            // Local to each call, so ids from another call are never sent with this refund.
            Integer[] documentsId = null;

            if(userSession != null){

                RefundUserRequest refundUserRequest = new RefundUserRequest();

                if(imagens != null) {

                    // One slot per photo, filled in order. An empty imagens gives an empty array,
                    // while a null imagens leaves documentsId null in the request.
                    documentsId = new Integer[imagens.size()];

                    try {

                        for (int i = 0; i < imagens.size(); i++) {

                            // Each upload blocks until it returns. Its data is cast to
                            // DocumentResponse and must carry an id.
                            DocumentResponse documentResponse = (DocumentResponse) documentsApi.onPostDocuments(imagens.get(i).getSubtitle(), imagens.get(i).getPhotoUri()).getData();

                            if (documentResponse != null && documentResponse.getId() != null) {
                                documentsId[i] = documentResponse.getId();
                            } else {
                                // A missing response or id becomes an exception, so the catch
                                // below handles it the same way as an error thrown by the upload
                                // itself.
                                throw new RuntimeException("Erro Upload Image");
                            }
                        }
                    }catch (Exception e){
                        // The exception's toString becomes the error message. The return ends the
                        // thread, so no refund is sent with a partial id list.
                        ErrorResponse errorResponse = new ErrorResponse();
                        errorResponse.setMen(e.toString());
                        listener.error(errorResponse);
                        return;
                    }
                }

                // The date is formatted as yyyy-MM-dd in the device's default time zone. value is
                // sent in its Java string form, so 12.5 becomes "12.5".
                refundUserRequest.setRefundDate(new SimpleDateFormat("yyyy-MM-dd").format(refundDate.getTime()));
                refundUserRequest.setRefundTypeId(refundsType.getId());
                refundUserRequest.setPaymentTypeId(paymentType.getId());
                refundUserRequest.setRefundValue(String.valueOf(value));
                refundUserRequest.setDocuments(documentsId);
                // The session id string is parsed to an Integer and sent as the user id of the
                // refund.
                refundUserRequest.setUserId(Integer.valueOf(userSession.getId()));



                if(companieId != null){
                    refundUserRequest.setCompanyId(companieId);
                }

                if(order != null){
                    refundUserRequest.setServiceOrderId(order.getId());
                }

                if(!TextUtils.isEmpty(description)){
                    refundUserRequest.setDescription(description);
                }

                // The request is complete before this post and is not changed afterwards, so the
                // main-thread call sees the finished object.
                new Handler(context.getMainLooper()).post(() -> {

                    refundApi.putRefundUser(refundUserRequest, new ResponseServer<UserResponse>() {
                        @Override
                        public void success(UserResponse response) {
                            listener.success(response);
                        }

                        @Override
                        public void error(ErrorResponse error) {
                            listener.error(error);
                        }
                    });

                });

            }

        }).start();
    }
}
