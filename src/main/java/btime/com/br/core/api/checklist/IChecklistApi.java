/*
 * Contract for loading a service's checklists; the listener receives the raw response envelope,
 * not only the list.
 */
package btime.com.br.core.api.checklist;

import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelresponse.CheckListResponse;
import btime.com.br.core.modelresponse.Response;

import java.util.ArrayList;

public interface IChecklistApi {
    void onGetChecklistByServiceId(String serviceId, ResponseServer<Response<ArrayList<CheckListResponse>>> listener);
}
