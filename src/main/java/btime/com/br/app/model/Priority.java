package btime.com.br.app.model;

import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.core.enums.PriorityEnum;

/**
 * A priority as a selection-list item: the enum with the text shown for it.
 */
public class Priority implements ISelectList {

    private PriorityEnum priorityEnum;
    private String text;

    public Priority(PriorityEnum priorityEnum, String text) {
        this.priorityEnum = priorityEnum;
        this.text = text;
    }

    public PriorityEnum getPriorityEnum() {
        return priorityEnum;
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
