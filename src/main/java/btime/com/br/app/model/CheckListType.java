package btime.com.br.app.model;

import btime.com.br.app.enums.CheckListTypeEnum;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm-stored type of a checklist item. Realm keeps no Java enum, so the type is stored as the
 * constant's name and read back with valueOf.
 */
public class CheckListType extends RealmObject implements Serializable {

    private Integer id;
    private String checkListTypeEnum;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Null when no type is stored.
     */
    public CheckListTypeEnum getCheckListTypeEnum() {
        return checkListTypeEnum == null ? null : CheckListTypeEnum.valueOf(checkListTypeEnum);
    }

    public void setCheckListTypeEnum(CheckListTypeEnum checkListTypeEnum) {
        this.checkListTypeEnum = checkListTypeEnum == null ? null : checkListTypeEnum.name();
    }
}
