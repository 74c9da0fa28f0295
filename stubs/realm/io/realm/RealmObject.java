// Stand-in for Realm (io.realm): the base of the models. An object is managed while the in-memory
// store holds it (the objects that queries and copyToRealmOrUpdate return); others are detached.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    /** The store holding this object, or null while it is detached. */
    transient RealmStore realm$store;
    transient boolean realm$deleted;

    /** Removes this managed object from the store, and every link to it. */
    public final void deleteFromRealm() {
        RealmStore.delete(Collections.singletonList(this));
    }

    /** False once the object has been deleted from the store. */
    public final boolean isValid() {
        return !realm$deleted;
    }
}
