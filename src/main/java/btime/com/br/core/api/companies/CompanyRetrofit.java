/*
 * Declares the GET that lists companies, with the filter passed as a JSON string in
 * requestOptions.
 */
package btime.com.br.core.api.companies;

import btime.com.br.core.modelresponse.CompanyResponse;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.Response;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CompanyRetrofit {

    /**
     * The leading slash makes this path replace any path part of the base URL.
     */
    @GET("/companies")
    Observable<Response<ListResponse<CompanyResponse>>> getCompanies(@Query("requestOptions") String filterRequest);


}
