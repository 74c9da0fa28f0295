package btime.com.br.app.model;

import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.core.enums.Filter;

/**
 * An order status as a selection-list item: the status with the text shown for it.
 */
public class Status implements ISelectList {

    private String text;
    private Filter filter;

    public Status(String text, Filter filter) {
        this.text = text;
        this.filter = filter;
    }

    @Override
    public String getTextFilter() {
        return text;
    }

    @Override
    public int compareTo(ISelectList o) {
        return getTextFilter().compareTo(o.getTextFilter());
    }
}
