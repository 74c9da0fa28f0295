/*
 * Serves the checklist screen's integration features: listing an integration's items for a
 * company, and associating an external item with an integration. Each request passes a listener.
 * On success it forwards the result to the view; on error it forwards errorResponse.getMen().
 */
package btime.com.br.app.presenter;

import btime.com.br.app.contract.CheckListContract;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.Item;
import btime.com.br.app.usecase.integration.GetItemsUseCase;
import btime.com.br.app.usecase.integration.PostAssociateItemUseCase;
import btime.com.br.app.usecase.orders.PutStatusOrdersUseCase;
import btime.com.br.core.modelresponse.ErrorResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

/**
 * Default scope, unlike the singleton presenters, so each getInstance_ call returns a new
 * presenter with its own fields.
 */
@EBean
public class CheckListPresenter extends Presenter<CheckListContract.CheckListView> implements CheckListContract.CheckListPresenter {


    @Bean
    PutStatusOrdersUseCase putStatusOrdersUseCase;

    @Bean
    GetItemsUseCase getItemsUseCase;

    @Bean
    PostAssociateItemUseCase postAssociateItemUseCase;

    /**
     * Passes the items list to onItems exactly as the use case returns it.
     */
    @Override
    public void getIntegrationItems(String integrationId, Integer companyId) {

        ResponseViewListerner<ArrayList<Item>> listerner = new ResponseViewListerner<ArrayList<Item>>() {
            @Override
            public void success(ArrayList<Item> integrations) {

                getView().onItems(integrations);
            }

            @Override
            public void error(ErrorResponse errorResponse) {

                getView().onItemsError(errorResponse.getMen());
            }
        };

        getItemsUseCase.getItems(integrationId, companyId, listerner);
    }

    /**
     * On success the view gets the external id string returned by the use case. Inside the
     * listener, that string shadows the externalId parameter.
     */
    @Override
    public void associateIntegrationItem(String externalId, Integer integrationId, String integrationName) {

        ResponseViewListerner<String> listerner = new ResponseViewListerner<String>() {
            @Override
            public void success(String externalId) {

                getView().onItemAssociated(externalId);
            }

            @Override
            public void error(ErrorResponse errorResponse) {

                getView().onAssociateItemError(errorResponse.getMen());
            }
        };

        postAssociateItemUseCase.associateItem(externalId, integrationId, integrationName, listerner);
    }

}
