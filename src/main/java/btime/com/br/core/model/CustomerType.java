/*
 * A single customer kind; with no @SerializedName, Gson writes it by its name.
 */
package btime.com.br.core.model;

public enum CustomerType {
    COMPANY
}
