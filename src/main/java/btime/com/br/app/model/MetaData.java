/*
 * Holds a label and value pair persisted by Realm, plus an icon and a type that Realm ignores, so
 * those two are not stored. getMetaDataType never returns null: an unset type reads as EMPTY.
 */
package btime.com.br.app.model;

import android.graphics.Bitmap;

import btime.com.br.app.enums.MetaDataTypeEnum;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

public class MetaData extends RealmObject {

    private String label;
    private String value;

    @Ignore
    private Bitmap icon;
    @Ignore
    private MetaDataTypeEnum metaDataType;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public MetaDataTypeEnum getMetaDataType() {
        return metaDataType != null ? metaDataType : MetaDataTypeEnum.EMPTY;
    }

    public void setMetaDataType(MetaDataTypeEnum metaDataType) {
        this.metaDataType = metaDataType;
    }
}
