/*
 * Holds the choices of the order filter dialogs as plain mutable state: a customer, place,
 * service, order and status, plus a period type and optional start and end dates. The dialogs set
 * fields one by one, and clear(periodType) resets everything at once for a fresh filter.
 */
package btime.com.br.app.model;

import btime.com.br.app.enums.PeriodTypeEnum;

import java.util.Date;

/**
 * The filter that the order filter dialogs edit: one customer, place, service, order and status,
 * and a period of the given type.
 */
public class FilterOrder {

    private Customer customer;
    private Place place;
    private Service service;
    private OrderSerializable order;
    private Status status;
    /**
     * The only field clear sets from its argument instead of nulling.
     */
    private PeriodTypeEnum periodType;
    /**
     * Both dates are null after clear; they are never checked against each other here, so an end
     * before the start is kept as given.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Empties the filter, keeping only the given period type.
     */
    public void clear(PeriodTypeEnum periodType) {
        this.customer = null;
        this.place = null;
        this.service = null;
        this.order = null;
        this.status = null;
        this.startDate = null;
        this.endDate = null;
        // The old period type is replaced, not kept: clear(null) leaves every field null.
        this.periodType = periodType;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public OrderSerializable getOrder() {
        return order;
    }

    public void setOrder(OrderSerializable order) {
        this.order = order;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public PeriodTypeEnum getPeriodType() {
        return periodType;
    }

    public void setPeriodType(PeriodTypeEnum periodType) {
        this.periodType = periodType;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
