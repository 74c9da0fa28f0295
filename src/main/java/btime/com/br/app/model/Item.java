package btime.com.br.app.model;

import btime.com.br.app.interfaces.ISelectList;

/**
 * An item of an integration list: the key sent back to the integration and the label shown.
 */
public class Item implements ISelectList {

    private String key;
    private String label;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getTextFilter() {
        return label == null ? "" : label;
    }

    @Override
    public int compareTo(ISelectList o) {
        return getTextFilter().compareTo(o.getTextFilter());
    }
}
