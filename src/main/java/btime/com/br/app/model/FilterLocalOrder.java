/*
 * Carries the choices of an order filter: an optional start and end date plus lists of selected
 * names and ids for headquarters, services, statuses, companies, branches and places. It is
 * Serializable, so a whole filter can be passed as one value. Each list getter returns the stored
 * list or, when none has been set, a new empty list that is not kept, and clear() works through
 * those getters to reset the dates to null and empty every stored list in place.
 */
package btime.com.br.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class FilterLocalOrder implements Serializable {


    /**
     * Both dates are optional and set independently of each other; clear() puts both back to null.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Each list is null until its setter is called, and the setter keeps the caller's list itself,
     * so later changes made by either side are seen by both.
     */
    private ArrayList<String> headquarterNames;
    private ArrayList<String> serviceNames;
    private ArrayList<String> statusSelected;
    private ArrayList<String> companiesSelected;
    private ArrayList<Integer> companiesIdSelected;
    private ArrayList<String> branchSelected;
    private ArrayList<String> placeSelected;
    private ArrayList<Integer> placesIdSelected;
    private ArrayList<Integer> servicesIdSelected;

    public ArrayList<String> getHeadquarterNames() {
        // Adding to the list returned while the field is null changes nothing here, because a
        // fresh list comes back on every call; items only stick once setHeadquarterNames has
        // stored a list.
        if (headquarterNames == null) return new ArrayList<>();
        return headquarterNames;
    }

    public void setHeadquarterNames(ArrayList<String> headquarterNames) {
        this.headquarterNames = headquarterNames;
    }

    public ArrayList<String> getServiceNames() {
        if (serviceNames == null) return new ArrayList<>();
        return serviceNames;
    }

    public void setServiceNames(ArrayList<String> serviceNames) {
        this.serviceNames = serviceNames;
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

    public ArrayList<String> getStatusSelected() {
        if (statusSelected == null) return new ArrayList<>();
        return statusSelected;
    }

    public void setStatusSelected(ArrayList<String> statusSelected) {
        this.statusSelected = statusSelected;
    }

    public ArrayList<String> getCompaniesSelected() {
        if (companiesSelected == null) return new ArrayList<>();
        return companiesSelected;
    }

    public void setCompaniesSelected(ArrayList<String> companiesSelected) {
        this.companiesSelected = companiesSelected;
    }

    public ArrayList<Integer> getCompaniesIdSelected() {
        if (companiesIdSelected == null) return new ArrayList<>();
        return companiesIdSelected;
    }

    public void setCompaniesIdSelected(ArrayList<Integer> companiesIdSelected) {
        this.companiesIdSelected = companiesIdSelected;
    }

    public ArrayList<String> getBranchSelected() {
        if (branchSelected == null) return new ArrayList<>();
        return branchSelected;
    }

    public void setBranchSelected(ArrayList<String> branchSelected) {
        this.branchSelected = branchSelected;
    }

    public ArrayList<String> getPlaceSelected() {
        if (placeSelected == null) return new ArrayList<>();
        return placeSelected;
    }

    public void setPlaceSelected(ArrayList<String> placeSelected) {
        this.placeSelected = placeSelected;
    }

    public ArrayList<Integer> getPlacesIdSelected() {
        if (placesIdSelected == null) return new ArrayList<>();
        return placesIdSelected;
    }

    public void setPlacesIdSelected(ArrayList<Integer> placesIdSelected) {
        this.placesIdSelected = placesIdSelected;
    }

    public ArrayList<Integer> getServicesIdSelected() {
        if (servicesIdSelected == null) return new ArrayList<>();
        return servicesIdSelected;
    }

    public void setServicesIdSelected(ArrayList<Integer> servicesIdSelected) {
        this.servicesIdSelected = servicesIdSelected;
    }

    /**
     * Because the lists are cleared in place, a list handed to a setter is emptied for its owner
     * too; a list never set stays null and only a throwaway empty list is cleared.
     */
    public void clear() {

        setStartDate(null);
        setEndDate(null);
        getHeadquarterNames().clear();
        getServiceNames().clear();
        getStatusSelected().clear();
        getCompaniesSelected().clear();
        getCompaniesIdSelected().clear();
        getBranchSelected().clear();
        getPlaceSelected().clear();
        getPlacesIdSelected().clear();
        getServicesIdSelected().clear();
    }
}
