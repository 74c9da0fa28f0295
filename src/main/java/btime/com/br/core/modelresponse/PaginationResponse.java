/*
 * Generic page of results holding "count" and "rows". Gson only knows M when the full
 * parameterized type is given at parse time; missing values read as 0 or a new, unstored empty
 * list.
 */
package btime.com.br.core.modelresponse;

import btime.com.br.core.model.ArrayPaginationList;

import com.google.gson.annotations.SerializedName;

public class PaginationResponse<M> {
    @SerializedName("count")
    private Integer count;
    @SerializedName("rows")
    private ArrayPaginationList<M> arrayPaginationList;

    public int getCount() {
        return count == null ? 0 : count;
    }

    public ArrayPaginationList<M> getResponses() {
        return arrayPaginationList == null ? new ArrayPaginationList<M>() : arrayPaginationList;
    }
}
