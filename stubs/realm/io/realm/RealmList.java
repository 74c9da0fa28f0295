// Stand-in for Realm (io.realm): a list field of a model. A managed object's lists are the stored
// lists themselves; detached copies get lists of their own.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    /** A query over the current elements. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(this));
    }

    /** Deletes the elements from the store; the list is left empty. */
    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        RealmStore.delete(new ArrayList<>(this));
        clear();
        return any;
    }
}
