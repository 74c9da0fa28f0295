/*
 * Loads a selectable list of the kind named by TypeSelectListService and returns it to the view as
 * ISelectList items.
 */
package btime.com.br.app.contract;

import btime.com.br.app.enums.TypeSelectListService;
import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.enums.PlaceType;

import io.realm.Realm;

import java.util.ArrayList;

public interface SelectListServiceContract {

    interface SelectListServiceView {
        void onError(String message);
        /**
         * The wildcard lets a list of any ISelectList subtype be delivered.
         */
        void onSucess(ArrayList<? extends ISelectList> value);
    }

    interface SelectListServicePresenter {
        /**
         * Many parameters are boxed values or arrays, so the caller can pass null for them.
         */
        void getListFilter(Realm mRealm, String topValue, TypeSelectListService type, Filter[] filtersNull, Integer[] filterIds, Integer segmentId, Boolean isChecklist, ArrayList<String> fields, Integer serviceId, PlaceType placeType);
    }
}
