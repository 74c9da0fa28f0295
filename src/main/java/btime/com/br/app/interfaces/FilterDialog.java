/*
 * Contract for dialogs that set up, fill, clear and reset filter fields.
 */
package btime.com.br.app.interfaces;

public interface FilterDialog {

    void initFilterViews();

    void clearFilterFields();

    void setFilterFieldsValues();

    void clearFilter();

}
