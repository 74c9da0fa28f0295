/*
 * Fetches one page of companies, optionally filtered by name, and delivers them as Company models.
 * It builds a FilterRequest carrying pagination and, only for a non-empty name, a LikeRequest,
 * then calls companyApi. Successful responses go through the mapper's asynchronous conversion,
 * which reports to the listener. Errors are forwarded unchanged.
 */
package btime.com.br.app.usecase.companies;

import android.text.TextUtils;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.CompanyMapper;
import btime.com.br.app.model.Company;
import btime.com.br.core.api.companies.CompanyApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelrequest.LikeRequest;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelresponse.CompanyResponse;
import btime.com.br.core.modelresponse.ErrorResponse;

import java.util.ArrayList;

public class GetCompaniesUseCase {

    /**
     * Not set in this class; GetCompaniesUseCase_.init_ assigns it and companyMapper before use.
     */
    CompanyApi companyApi;

    CompanyMapper companyMapper;

    public void getCompanies(Integer page, Integer limit, String nameSearch, ResponseViewListerner<ArrayList<Company>> listerner) {
        FilterRequest<LikeRequest> filterRequest = new FilterRequest<>();
        // TextUtils.isEmpty is true for both null and "", so either one sends no name filter.
        if(!TextUtils.isEmpty(nameSearch)){
            LikeRequest likeRequest = new LikeRequest();
            likeRequest.setName(nameSearch);

            filterRequest.setLikeRequest(likeRequest);
        }

        // Page and limit are passed through as given, including null.
        PaginateRequest paginateRequest = new PaginateRequest();
        paginateRequest.setPage(page);
        paginateRequest.setLimit(limit);
        filterRequest.setPaginateRequest(paginateRequest);

        companyApi.getCompanies(filterRequest, new ResponseServer<ArrayList<CompanyResponse>>() {
            @Override
            public void success(ArrayList<CompanyResponse> companiesResponse) {
                // The list reaches listerner.success only through the mapper's asynchronous
                // callback, not directly from this method.
                companyMapper.toCompanyAssync(companiesResponse, listerner::success);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                listerner.error(errorResponse);
            }
        });
    }
}
