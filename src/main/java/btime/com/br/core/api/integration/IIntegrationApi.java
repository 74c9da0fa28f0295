package btime.com.br.core.api.integration;

import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.AssociateItemRequest;
import btime.com.br.core.modelresponse.ItemResponse;

import java.util.ArrayList;

/**
 * Contract for integration calls whose address is supplied per call. Both methods report through a
 * ResponseServer, and associateItem passes along the raw response text.
 */
public interface IIntegrationApi {

    void getItems(String url, Integer serviceOrderId, ResponseServer<ArrayList<ItemResponse>> responseServer);

    void associateItem(String url, AssociateItemRequest request, ResponseServer<String> responseServer);
}
