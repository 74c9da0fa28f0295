// Stand-in for Realm (io.realm): the store as a migration sees it, classes named by their simple
// names.
package io.realm;

public class DynamicRealm {

    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(() -> store.rows(className));
    }
}
