/*
 * Maps company responses to Company models holding only name and id. It does this either
 * synchronously or through a callback run on the main looper of the stored context.
 */
package btime.com.br.app.mapper;

import android.content.Context;
import android.os.Handler;

import btime.com.br.app.listerner.MapperListerner;
import btime.com.br.app.model.Company;
import btime.com.br.core.modelresponse.CompanyResponse;

import java.util.ArrayList;

public class CompanyMapper {

    Context context;

    /**
     * The new thread only posts to the main looper; toCompanySync runs inside the posted task, so
     * the mapping itself runs on the main thread.
     */
    public void toCompanyAssync(final ArrayList<CompanyResponse> companiesResponse, final MapperListerner<ArrayList<Company>> mapperListerner) {
        new Thread(() -> new Handler(context.getMainLooper()).post(() -> mapperListerner.onComplete(toCompanySync(companiesResponse)))).start();
    }

    ArrayList<Company> toCompanySync(final ArrayList<CompanyResponse> companiesResponse) {
        // A null input gives null rather than an empty list, and CustomerMapper passes that
        // straight into setCompanies.
        if (companiesResponse == null) return null;
        final ArrayList<Company> companies = new ArrayList<>();
        for (CompanyResponse companyResponse : companiesResponse) {
            companies.add(toCompany(companyResponse));
        }
        return companies;
    }

    private Company toCompany(CompanyResponse companyResponse) {
        Company company = new Company();
        company.setName(companyResponse.getName());
        company.setId(companyResponse.getId());
        return company;
    }

}
