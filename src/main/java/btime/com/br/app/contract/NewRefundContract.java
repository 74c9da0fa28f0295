/*
 * The new-refund presenter loads the companies to choose from and submits a refund built from an
 * order, date, photos, company id, refund and payment types, amount and observation.
 */
package btime.com.br.app.contract;

import btime.com.br.app.model.Company;
import btime.com.br.app.model.OrderSerializable;
import btime.com.br.app.model.PaymentType;
import btime.com.br.app.model.Photo;
import btime.com.br.app.model.RefundsType;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;

public interface NewRefundContract {

    interface NewRefundView {
        void onError(String message);
        void onLists(ArrayList<Company> companies);
        void onSuccessNewRefund();
        void onErrorNewRefund();
    }

    interface NewRefundPresenter {
        void getInfos();
        /**
         * amount is a primitive double, so it can never be null, while company is a boxed Integer
         * that can be.
         */
        void sendNewRefund(OrderSerializable order, Calendar dateRefund, RealmList<Photo> photos, Integer company, RefundsType refundsType, PaymentType paymentType, double amount, String observation);
    }
}
