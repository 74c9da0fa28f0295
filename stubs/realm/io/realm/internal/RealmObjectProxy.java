// Stand-in for Realm (io.realm.internal): the interface of Realm's generated proxies. The in-memory
// store keeps plain model instances, so no object implements it and the models' instanceof checks
// stay false.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
