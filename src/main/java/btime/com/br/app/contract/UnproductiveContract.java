/*
 * The unproductive screen presenter fetches unproductive types; the view gets the list or an error
 * message.
 */
package btime.com.br.app.contract;

import btime.com.br.app.model.UnproductiveType;

import java.util.ArrayList;

public interface UnproductiveContract {

    interface UnproductiveView {
        void onTypesProductives(ArrayList<UnproductiveType> types);
        void onError(String errorMessage);
    }

    interface UnproductivePresenter {
        void getTypesUnproductives();
    }
}
