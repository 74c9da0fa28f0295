// Stand-in for Realm (io.realm): the marker of a class the store can keep.
package io.realm;

public interface RealmModel {
}
