package btime.com.br.core.api.enums;

import com.google.gson.annotations.SerializedName;

/************************************************************************
 * PURPOSE: Enumerations of field types
 ************************************************************************/
public enum CheckListTypeEnumResponse {
    /**
     * Gson maps the server's wire strings to these constants. A string it does not know
     * deserializes to null, so these names must match the server exactly.
     */
    @SerializedName("checkbox")
    CHECKBOX, /* Check box field */
    @SerializedName("text")
    TEXT, /* Generic field without type validation */
    @SerializedName("numeric")
    NUMERIC, /* Numeric field */
    @SerializedName("date")
    DATE, /* Date field */
    /**
     * The wire name "datetime" has no underscore, unlike the constant name.
     */
    @SerializedName("datetime")
    DATE_TIME, /* Date and time field */
    @SerializedName("float")
    FLOAT, /* Decimal field */
    @SerializedName("select")
    SELECT, /* Field of select of values */
    @SerializedName("multiple")
    MULTIPLE, /* Field of multiple selection */
    @SerializedName("bank")
    BANK, /* Field for banking account */
    @SerializedName("gallery")
    GALLERY, /* Field to perform images gallery */
    @SerializedName("sign")
    SIGN, /* Field used to record a signature */
    /**
     * The wire name is "pending" but the constant is PENDENCY. Change either side only together
     * with the server.
     */
    @SerializedName("pending")
    PENDENCY, /* Field used to abert a customer refusing give information */
    @SerializedName("system_status")
    SYSTEM_STATUS, /* Field used to define a system status for responsing to a request */
    @SerializedName("location")
    LOCATION, /* FIeld used to define a location for responsing to a request */
    @SerializedName("cpf_cnpj")
    CPF_CNPJ, /* Field is responseed to add a cnpj or cpf */
    @SerializedName("integration")
    INTEGRATION, /* Field to select integrated products */
    @SerializedName("compliance")
    COMPLIANCE,
    @SerializedName("action_plan")
    ACTION_PLAN,
    @SerializedName("place_location")
    PLACE_LOCATION,
    @SerializedName("place_person")
    PLACE_PERSON
}
