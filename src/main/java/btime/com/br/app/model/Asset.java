/*
 * Realm model of an asset whose descriptive strings also serve as its text in selection lists.
 * getTextFilter joins the parts that are set, and compareTo sorts assets by that joined text.
 */
package btime.com.br.app.model;

import android.text.TextUtils;

import btime.com.br.app.interfaces.ISelectList;

import io.realm.RealmObject;

/**
 * Realm-stored asset (equipment) of a customer or an order. Factory, model and type hold only the
 * names of those parts.
 */
public class Asset extends RealmObject implements ISelectList {

    /**
     * Boxed, so an asset without a server id keeps a null id.
     */
    private Integer id;
    private String factory;
    private String model;
    private String type;
    /**
     * The identifiers are free text. Any of them may be null or empty, and is then left out of the
     * filter text.
     */
    private String firstIdentifier;
    private String secondIdentifier;
    private String thirdIdentifier;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFirstIdentifier() {
        return firstIdentifier;
    }

    public void setFirstIdentifier(String firstIdentifier) {
        this.firstIdentifier = firstIdentifier;
    }

    public String getSecondIdentifier() {
        return secondIdentifier;
    }

    public void setSecondIdentifier(String secondIdentifier) {
        this.secondIdentifier = secondIdentifier;
    }

    public String getThirdIdentifier() {
        return thirdIdentifier;
    }

    public void setThirdIdentifier(String thirdIdentifier) {
        this.thirdIdentifier = thirdIdentifier;
    }

    /**
     * The parts that are set, joined as on the order details, e.g. "Printer | HP | 402 | A1".
     */
    @Override
    public String getTextFilter() {
        StringBuilder text = new StringBuilder();
        // The order is type, factory, model, then the three identifiers; changing it changes both
        // the displayed text and the sort order.
        for (String part : new String[]{type, factory, model, firstIdentifier, secondIdentifier, thirdIdentifier}) {
            if (!TextUtils.isEmpty(part)) {
                // The bar goes only between parts. With type "Printer", no factory and model
                // "402", the result is "Printer | 402", with no leading or doubled bar. If every
                // part is empty the result is "".
                text.append(text.length() == 0 ? "" : " | ").append(part);
            }
        }
        return text.toString();
    }

    @Override
    public int compareTo(ISelectList o) {
        // Plain String order on the filter text, so it is case-sensitive: "Zebra" sorts before
        // "anvil".
        return getTextFilter().compareTo(o.getTextFilter());
    }
}
