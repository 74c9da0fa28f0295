/*
 * Pairs each API entity kind with its string name, read through getOption.
 */
package btime.com.br.app.enums;

public enum ApiEntity {

    SERVICE_TYPE("serviceType");

    private String option;

    ApiEntity(String option) {
        this.option = option;
    }

    public String getOption() {
        return option;
    }

}
