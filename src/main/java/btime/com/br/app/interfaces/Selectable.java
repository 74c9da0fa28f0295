/*
 * An ISelectList item that adds an Integer id for selection.
 */
package btime.com.br.app.interfaces;

public interface Selectable extends ISelectList {
    Integer getSelectableId();
}
