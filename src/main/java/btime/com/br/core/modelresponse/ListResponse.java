package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Count/rows list, where count is the total number of matches and rows the items sent.
 */
public class ListResponse<T> {
    @SerializedName("count")
    private Integer count;
    @SerializedName("rows")
    private ArrayList<T> list;

    /**
     * A missing count reads as 0.
     */
    public int getCount() {
        return count == null ? 0 : count;
    }

    /**
     * Missing rows give a new empty list that is not stored.
     */
    public ArrayList<T> getList() {
        return list == null ? new ArrayList<T>() : list;
    }
}
