// Stand-in for Realm (io.realm): a stored object read and written by field name, as a migration
// sees it.
package io.realm;

public class DynamicRealmObject {

    final Object object;

    DynamicRealmObject(Object object) {
        this.object = object;
    }

    public double getDouble(String fieldName) {
        return ((Number) RealmStore.read(object, fieldName)).doubleValue();
    }

    public void setString(String fieldName, String value) {
        RealmStore.write(object, fieldName, value);
    }
}
