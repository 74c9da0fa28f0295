/*
 * The new-service presenter loads companies and sends a service request with a date, ids, birth
 * day and month, address, place and document number.
 */
package btime.com.br.app.contract;

import btime.com.br.app.model.Address;
import btime.com.br.app.model.Company;

import com.google.android.libraries.places.api.model.Place;

import java.util.Calendar;
import java.util.List;

public interface NewServiceContract {

    interface NewServiceView {
        void onGetInfoSuccess(List<Company> companies);
        void onGetInfoError();
        void onServiceSendSucess();
        void onServiceSendError();
    }

    interface NewServicePresenter {
         void getInfo();
         /**
          * place is the Google Places model, not the app's own Place class, and the birth day and
          * month are passed as separate integers.
          */
         void sendNewService(Calendar date, Integer company, Integer serviceType, Integer customer, String observation, String dayPeriodStart, Integer dayOfBirth, Integer monthOfBirth, Address address, Place place, String documentNumber);
    }
}
