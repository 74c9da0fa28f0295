/*
 * Stores a refund type in Realm, keyed by a String id, and makes it sortable in selection lists by
 * an upper-cased name. getId and getName turn a null or empty value into "", so filtering and
 * comparison never see null.
 */
package btime.com.br.app.model;

import android.text.TextUtils;

import btime.com.br.app.interfaces.ISelectList;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RefundsType extends RealmObject implements ISelectList {

    @PrimaryKey
    private String id;

    private String name;


    public RefundsType() {
    }

    public String getId() {
        return TextUtils.isEmpty(this.id) ? "" : this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Compares the upper-cased text filters, so "fuel" and "Meals" become "FUEL" and "MEALS", and
     * fuel sorts first whatever the original case.
     */
    @Override
    public int compareTo(ISelectList iSelectList) {
        return this.getTextFilter().compareTo(iSelectList.getTextFilter());
    }

    @Override
    public String getTextFilter() {
        return this.getName().toUpperCase();
    }


    public String getName() {
        return TextUtils.isEmpty(this.name) ? "" : this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
