/*
 * Extends the company filter with a headquarter flag and a list of parent names, so one serialized
 * object carries company.id alongside headquarter and parent.name.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomerFilterRequest extends CompanyFilterRequest {
    /**
     * Declared as Boolean, so it can stay null instead of being forced to true or false.
     */
    @SerializedName("headquarter")
    private Boolean headquarter;

    @SerializedName("parent.name")
    private ArrayList<String> parentsName;

    public Boolean getHeadquarter() {
        return headquarter;
    }

    public void setHeadquarter(Boolean headquarter) {
        this.headquarter = headquarter;
    }

    public ArrayList<String> getParentsName() {
        return parentsName;
    }

    public void setParentsName(ArrayList<String> parentsName) {
        this.parentsName = parentsName;
    }
}
