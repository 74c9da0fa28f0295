/*
 * Filter that always sends belongsToSimpleServiceOrder as true; it has no setter.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class OfflineServiceFilterRequest {
    @SerializedName("belongsToSimpleServiceOrder")
    private boolean belongsToSimpleServiceOrder = true;
}
