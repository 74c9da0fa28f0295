/*
 * Adapts a Filter enum value to ISelectList so it can be listed and sorted by its option text.
 * Ordering, equality and hashing all derive from that one string, so two wrappers with the same
 * option text count as equal in sets and maps.
 */
package btime.com.br.app.wrapper;

import btime.com.br.app.interfaces.ISelectList;
import btime.com.br.core.enums.Filter;

public class FilterWrapper implements ISelectList {

    private Filter filter;

    public FilterWrapper(Filter filter) {
        this.filter = filter;
    }

    @Override
    public String getTextFilter() {
        return this.filter.getOption();
    }

    @Override
    public int compareTo(ISelectList o) {
        return this.filter.getOption().compareTo(o.getTextFilter());
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof FilterWrapper) {
            return this.getTextFilter().equals(((FilterWrapper) other).getTextFilter());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return this.getTextFilter().hashCode();
    }
}
