package btime.com.br.core.model;

import java.util.ArrayList;

/**
 * A page of rows that also tells whether a further page exists.
 */
public class ArrayPaginationList<T> extends ArrayList<T> {

    private boolean hasNext;

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
