/*
 * Filters the order list by status, users, user groups, companies, places and checklists. Arrays
 * and ArrayLists both serialize as JSON arrays, so the mix makes no difference in the body.
 */
package btime.com.br.core.modelrequest;

import btime.com.br.core.modelrequest.interfaces.IOrderFilterRequest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Filters of the order list. endDate and scheduling are [from, to] date ranges.
 */
public class OrderListFilterRequest implements IOrderFilterRequest {

    /**
     * A null field leaves that filter out under a default Gson, while an empty list or array sends
     * [].
     */
    @SerializedName("statusList")
    private String[] statusList;

    @SerializedName("users")
    private ArrayList<Integer> users;

    @SerializedName("userGroups")
    private Integer[] userGroups;

    @SerializedName("companies")
    private ArrayList<Integer> companies;

    @SerializedName("places")
    private ArrayList<Integer> places;

    @SerializedName("checkLists")
    private ArrayList<Integer> checkLists;

    /**
     * Each range is an array whose index 0 holds the start and index 1 the end.
     */
    @SerializedName("endDate")
    private String[] endDate;

    @SerializedName("scheduling")
    private String[] scheduling;

    public void setStatusList(String[] statusList) {
        this.statusList = statusList;
    }

    public void setUsers(ArrayList<Integer> users) {
        this.users = users;
    }

    public void setUserGroups(Integer[] userGroups) {
        this.userGroups = userGroups;
    }

    public void setCompanies(ArrayList<Integer> companies) {
        this.companies = companies;
    }

    public void setPlaces(ArrayList<Integer> places) {
        this.places = places;
    }

    public void setCheckLists(ArrayList<Integer> checkLists) {
        this.checkLists = checkLists;
    }

    public void setEndDate(String[] endDate) {
        this.endDate = endDate;
    }

    public void setScheduling(String[] scheduling) {
        this.scheduling = scheduling;
    }
}
