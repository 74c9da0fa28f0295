/*
 * Realm-persisted selectable payment option keyed by a string id. Getters turn a null or empty id
 * or name into an empty string, so ordering by upper-cased name never meets null.
 */
package btime.com.br.app.model;

import android.text.TextUtils;

import btime.com.br.app.interfaces.ISelectList;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PaymentType  extends RealmObject implements ISelectList {

    @PrimaryKey
    private String id;
    private String name;

    public String getId() { return TextUtils.isEmpty(id) ? "" : id; }
    public void setId(String id) { this.id = id; }

    @Override
    public int compareTo(ISelectList iSelectList) {
        // For example, "pix" and "Boleto" compare as "PIX" and "BOLETO", so Boleto sorts first.
        return getTextFilter().compareTo(iSelectList.getTextFilter());
    }

    @Override
    public String getTextFilter() {
        return getName().toUpperCase();
    }

    public String getName() { return TextUtils.isEmpty(name) ? "" : name; }
    public void setName(String name) { this.name = name; }
}
