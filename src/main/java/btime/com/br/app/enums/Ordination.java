/*
 * Sort direction whose getOption returns the "DESC" or "ASC" keyword, spelled exactly as the
 * constant name.
 */
package btime.com.br.app.enums;

public enum Ordination {

    DESC("DESC"),
    ASC("ASC");

    private String option;

    Ordination(String option){
        this.option = option;
    }

    public String getOption() {
        return option;
    }
}
