/*
 * Wraps ChecklistApi's checklist call for one service id, passing success and error straight from
 * the API's ResponseServer callback to the caller's ResponseViewListerner. The response keeps its
 * Response wrapper and CheckListResponse items; nothing is mapped to app models here.
 */
package btime.com.br.app.usecase.checklist;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.CheckListMapper;
import btime.com.br.core.api.checklist.ChecklistApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelresponse.CheckListResponse;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.Response;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;

/**
 * Fetches the checklist tree of one service and hands the response on unchanged.
 */
@EBean(scope = EBean.Scope.Singleton)
public class GetChecklistUseCase {

    /**
     * With the singleton scope, every injection point gets the same use case and so the same
     * ChecklistApi.
     */
    @Bean
    ChecklistApi checklistApi;

    @Bean
    CheckListMapper checkListMapper;

    public void getChecklistByServiceId(String serviceId, ResponseViewListerner<Response<ArrayList<CheckListResponse>>> listener) {
        checklistApi.onGetChecklistByServiceId(serviceId, new ResponseServer<Response<ArrayList<CheckListResponse>>>() {
            @Override
            public void success(Response<ArrayList<CheckListResponse>> response) {
                listener.success(response);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                listener.error(errorResponse);
            }
        });
    }
}
