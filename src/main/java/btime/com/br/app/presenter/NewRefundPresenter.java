/*
 * Both actions hand the form's data to a use case and report back through a ResponseViewListerner.
 * getInfos asks for companies with page 1, limit 10 and null as the third argument. sendNewRefund
 * passes the order, date, photos, company, refund type, payment type, amount and observation to
 * PutRefundUserUseCase. Success and failure each become a separate view call, and the view must be
 * set before either action, since every callback calls getView().
 */
package btime.com.br.app.presenter;

import android.os.Handler;
import android.os.Looper;

import btime.com.br.app.contract.NewRefundContract;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.OrderSerializable;
import btime.com.br.app.model.PaymentType;
import btime.com.br.app.model.Photo;
import btime.com.br.app.model.RefundsType;
import btime.com.br.app.usecase.companies.GetCompaniesUseCase;
import btime.com.br.app.usecase.refunds.PutRefundUserUseCase;
import btime.com.br.core.modelresponse.ErrorResponse;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Presenter of the new refund form: loads the companies and sends the refund with its photos.
 */
public class NewRefundPresenter extends Presenter<NewRefundContract.NewRefundView> implements NewRefundContract.NewRefundPresenter {

    /**
     * Assigned by NewRefundPresenter_'s init_; a presenter built with plain new has both use cases
     * null.
     */
    GetCompaniesUseCase getCompaniesUseCase;

    PutRefundUserUseCase putRefundUserUseCase;

    @Override
    public void getInfos() {
        // Page 1 with a limit of 10; no further page is asked for here.
        getCompaniesUseCase.getCompanies(1, 10, null, new ResponseViewListerner<ArrayList<Company>>() {
            @Override
            public void success(ArrayList<Company> companies) {
                getView().onLists(companies);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                // The view gets only the message text from getMen, not the whole ErrorResponse.
                getView().onError(errorResponse.getMen());
            }
        });
    }

    @Override
    public void sendNewRefund(OrderSerializable order, Calendar dateRefund, RealmList<Photo> photos, Integer company, RefundsType refundsType, PaymentType paymentType, double amount, String observation) {
        putRefundUserUseCase.putRefundContribuitorUseCase(order, dateRefund, photos, company, refundsType, paymentType, amount, observation, new ResponseViewListerner() {
            @Override
            public void success(Object response) {
                // Unlike error, this calls the view directly, on whatever thread the use case
                // reports success from.
                getView().onSuccessNewRefund();
            }

            /**
             * A failed photo upload is reported from the use case's worker thread, so the view is
             * told on the main looper.
             */
            @Override
            public void error(ErrorResponse error) {
                // getView() is read inside the posted task, when it runs on the main thread, not
                // when the error arrives.
                new Handler(Looper.getMainLooper()).post(() -> getView().onErrorNewRefund());
            }
        });
    }
}
