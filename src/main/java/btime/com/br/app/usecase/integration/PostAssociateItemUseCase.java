/*
 * Builds an AssociateItemRequest from the caller's arguments and posts it through IntegrationApi
 * under the given uuid. The server's String reply or ErrorResponse is relayed to the view listener
 * unchanged.
 */
package btime.com.br.app.usecase.integration;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.core.api.integration.IntegrationApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.AssociateItemRequest;
import btime.com.br.core.modelresponse.ErrorResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class PostAssociateItemUseCase {

    @Bean
    IntegrationApi integrationApi;

    public void associateItem(String uuid, Integer checkListOptionId, String selectedOption, final ResponseViewListerner<String> listerner) {

        AssociateItemRequest itemRequest = new AssociateItemRequest();
        // The value passed as checkListOptionId is sent in the request's service order id field,
        // and selectedOption in its selected option field.
        itemRequest.setServiceOrderId(checkListOptionId);
        itemRequest.setSelectedOption(selectedOption);

        integrationApi.associateItem(uuid, itemRequest, new ResponseServer<String>() {
            @Override
            public void success(String item) {
                listerner.success(item);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                listerner.error(errorResponse);
            }
        });
    }
}
