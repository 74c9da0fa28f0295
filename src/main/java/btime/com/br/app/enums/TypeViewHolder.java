/*
 * Row view-holder kinds identified by ordinal, and toTypeViewHolder turns an int view type back
 * into its constant.
 */
package btime.com.br.app.enums;

public enum  TypeViewHolder {
    DEFAULT,//0
    HEADER,//1
    CHECKLIST_PHOTO,//2
    CHECKLIST_MULTIPLE_CHOICE,//3
    CHECKLIST_SINGLE_CHOICE,//4
    CHECKLIST_YES_NO,//5
    CHECKLIST_NUMERIC,//6
    CHECKLIST_NUMERIC_FLOAT,//7
    CHECKLIST_DATE,//8
    CHECKLIST_DATE_TIMER,//9
    CHECKLIST_BANK,//10
    CHECKLIST_SIGN,//11
    CHECKLIST_PENDENCY,//12
    CHECKLIST_SYSTEM_STATUS,//13
    CHECKLIST_TEXT,//14
    CHECKLIST_LOCATION,//15
    CHECKLIST_CPF_CNPJ,//16
    CHECKLIST_INTEGRATION,//17
    CHECKLIST_COMPLIANCE,//18
    CHECKLIST_ACTION_PLAN,//19
    /**
     * This constant has ordinal 20 and the next has 21. Inserting a constant above shifts every
     * later ordinal that is used as a view type.
     */
    CHECKLIST_PLACE_LOCATION,
    CHECKLIST_PLACE_PERSON;

    /**
     * Matches by ordinal, so 5 gives CHECKLIST_YES_NO. Out-of-range values such as 22 or -1 fall
     * back to DEFAULT rather than null.
     */
    public static TypeViewHolder toTypeViewHolder(int type) {
        for (TypeViewHolder typeViewHolder : TypeViewHolder.values()){
            if (typeViewHolder.ordinal() == type) {
                return typeViewHolder;
            }
        }
        return DEFAULT;
    }
}
