/*
 * Holds URI scheme prefixes, "tel:" and "mailto:", and EMPTY gives no prefix. getOption returns
 * the prefix.
 */
package btime.com.br.app.enums;

public enum  MetaDataTypeEnum {

    TELEPHONE("tel:"),
    EMAIL("mailto:"),
    EMPTY("");

    private String option;

    MetaDataTypeEnum (String option){
        this.option = option;
    }

    public String getOption() {
        return option;
    }
}
