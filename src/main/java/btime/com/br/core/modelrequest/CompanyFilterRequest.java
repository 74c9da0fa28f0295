/*
 * Base filter holding company ids, sent as an array under the literal JSON key company.id;
 * subclasses add further filter fields beside it.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class CompanyFilterRequest {

    @SerializedName("company.id")
    private Integer[] companyId;

    public Integer[] getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer[] companyId) {
        this.companyId = companyId;
    }
}
