/*
 * Lets the checklist screen fetch integration items by code and company, and link an item to an
 * integration code, with results and errors reported to the view.
 */
package btime.com.br.app.contract;

import btime.com.br.app.model.Item;

import java.util.ArrayList;

public interface CheckListContract {

    interface CheckListView {
        void onItems(ArrayList<Item> items);
        void onItemsError(String message);
        /**
         * The association result arrives as a raw response string.
         */
        void onItemAssociated(String response);
        void onAssociateItemError(String message);
    }

    interface CheckListPresenter {
        void getIntegrationItems(String code, Integer companyId);
        void associateIntegrationItem(String code, Integer itemId, String integrationCode);
    }
}
