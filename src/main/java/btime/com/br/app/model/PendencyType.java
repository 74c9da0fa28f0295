/*
 * Realm-persisted selectable pendency type keyed by a string id, with getters that return an empty
 * string for a null or empty id or name.
 */
package btime.com.br.app.model;

import android.text.TextUtils;

import btime.com.br.app.interfaces.ISelectList;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PendencyType extends RealmObject implements ISelectList {

    @PrimaryKey
    private String id;
    private String name;

    public String getId() { return TextUtils.isEmpty(id) ? "" : id; }
    
    public void setId(String pendenceReasonId) {
        this.id = pendenceReasonId;
    }
    

    @Override
    public int compareTo(ISelectList iSelectList) {
        return 0;
    }

    @Override
    public String getTextFilter() { return getName().toUpperCase(); }

    public String getName() { return TextUtils.isEmpty(name) ? "" : name; }
    public void setName(String pendenceReason) {
        this.name = pendenceReason;
    }
}
