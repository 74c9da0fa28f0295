/*
 * Contract for creating an address; the new id, or null, comes back through the listener.
 */
package btime.com.br.core.api.address;

import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.AddressRequest;

public interface IAddressApi {
    void onPostCreate(AddressRequest addressRequest, ResponseServer<Integer> responseServer);

}
