/*
 * Filters places by company ids and a type. getCompanies returns the stored array itself, so
 * writing into it changes the filter.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class PlaceFilterRequest {

    @SerializedName("companies")
    private Integer[] companies;

    @SerializedName("type")
    private String type;

    public Integer[] getCompanies() {
        return companies;
    }

    public void setCompanies(Integer[] companies) {
        this.companies = companies;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
