package btime.com.br.app.wrapper;

import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.Place;

/**
 * A place chosen in a checklist item, together with that item, for one row of its list.
 */
public class PlaceChecklistWrapper {

    private Place place;
    private CheckList checkList;

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public CheckList getCheckList() {
        return checkList;
    }

    public void setCheckList(CheckList checkList) {
        this.checkList = checkList;
    }
}
