// Stand-in for Realm (io.realm): told on the main looper when async results have loaded.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
