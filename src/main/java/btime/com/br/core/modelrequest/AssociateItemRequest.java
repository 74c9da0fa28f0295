/*
 * Mutable request body linking a service order id to a selected option string, each written under
 * its own field name.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class AssociateItemRequest {
    /**
     * Stays null until setServiceOrderId is called.
     */
    @SerializedName("serviceOrderId")
    private Integer serviceOrderId;

    @SerializedName("selectedOption")
    private String selectedOption;

    public Integer getServiceOrderId() {
        return serviceOrderId;
    }

    public void setServiceOrderId(Integer serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
    }
}
