/*
 * Wraps the CompanyResponse found under the "company" key; getCompany returns null when it is
 * missing.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class PlaceCompanyResponse {
    @SerializedName("company")
    private CompanyResponse company;

    public CompanyResponse getCompany() {
        return company;
    }

    public void setCompany(CompanyResponse company) {
        this.company = company;
    }

}
