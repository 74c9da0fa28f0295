/*
 * Ties each checklist item kind to its string code, read through getOption.
 */
package btime.com.br.app.enums;

public enum CheckListTypeEnum{
    YESNO("checkbox"),
    TEXT("text"),
    NUMERIC("numeric"),
    DATE("date"),
    DATE_TIME("datetime"),
    FLOAT("float"),
    SELECT("select"),
    MULTIPLE("multiple"),
    BANK("bank"),
    GALLERY("gallery"),
    SIGN("sign"),
    PENDENCY("pending"),
    SYSTEM_STATUS("system_status"),
    LOCATION("location"),
    CPF_CNPJ("cpf_cnpj"),
    INTEGRATION("integration"),
    COMPLIANCE("compliance"),
    ACTION_PLAN("action_plan"),
    PLACE_LOCATION("place_location"),
    PLACE_PERSON("place_person"),
    /**
     * EMPTY is the only constant with an empty code. Some codes differ from the constant names,
     * e.g. YESNO is "checkbox" and PENDENCY is "pending".
     */
    EMPTY("");

    private String option;

    CheckListTypeEnum (String option){
        this.option = option;
    }

    public String getOption() {
        return option;
    }
}
