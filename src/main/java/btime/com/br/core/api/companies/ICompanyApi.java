/*
 * Contract for listing the companies that match a filter; the listener receives the unwrapped
 * list.
 */
package btime.com.br.core.api.companies;

import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelresponse.CompanyResponse;

import java.util.ArrayList;

public interface ICompanyApi {

    void getCompanies(FilterRequest filterRequest, ResponseServer<ArrayList<CompanyResponse>> listener);

}
