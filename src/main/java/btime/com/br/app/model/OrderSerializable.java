package btime.com.br.app.model;

import android.text.TextUtils;

import btime.com.br.app.interfaces.ISelectList;

/**
 * A plain copy of the few order fields that a selection list shows and hands back.
 */
public class OrderSerializable implements ISelectList {

    private Integer id;
    private String uuid;
    private String yearlyId;
    private String customerName;
    private String placeName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getYearlyId() {
        return yearlyId;
    }

    public void setYearlyId(String yearlyId) {
        this.yearlyId = yearlyId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    /**
     * The yearly id and the customer's name, or the place's when there is no customer, e.g.
     * "2021-0001 - Acme".
     */
    @Override
    public String getTextFilter() {
        String name = TextUtils.isEmpty(customerName) ? placeName : customerName;
        String text = yearlyId == null ? "" : yearlyId;
        return TextUtils.isEmpty(name) ? text : text + " - " + name;
    }

    @Override
    public int compareTo(ISelectList o) {
        return getTextFilter().compareTo(o.getTextFilter());
    }
}
