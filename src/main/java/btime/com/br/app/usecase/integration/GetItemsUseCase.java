/*
 * Fetches the items for a uuid and company from IntegrationApi and hands them to the view listener
 * as app Item models. Server responses pass through ItemMapper first, while errors are forwarded
 * unchanged.
 */
package btime.com.br.app.usecase.integration;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.ItemMapper;
import btime.com.br.app.model.Item;
import btime.com.br.core.api.integration.IntegrationApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.ItemResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

@EBean
public class GetItemsUseCase {

    @Bean
    IntegrationApi integrationApi;

    @Bean
    ItemMapper itemMapper;

    public void getItems(String uuid, Integer companyId, final ResponseViewListerner<ArrayList<Item>> listerner) {

        integrationApi.getItems(uuid, companyId, new ResponseServer<ArrayList<ItemResponse>>() {
            @Override
            public void success(ArrayList<ItemResponse> itemsResponse) {

                // The mapper reports through a callback rather than a return value, so the
                // listener's success fires whenever ItemMapper invokes it.
                itemMapper.toItem(itemsResponse, listerner::success);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                listerner.error(errorResponse);
            }
        });
    }

}
