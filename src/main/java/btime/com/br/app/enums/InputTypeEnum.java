/*
 * Numbers input field kinds from 0 to 10 and resolves a number back to its kind.
 */
package btime.com.br.app.enums;

public enum InputTypeEnum {
    PASSWORD(0),
    PHONE(1),
    DATE(2),
    CEP(3),
    EMAIL(4),
    CPF(5),
    CARD(6),
    DATE_CARD(7),
    NUMBER(8),
    NAME(9),
    WORKSPACE(10);

    private final int option;

    InputTypeEnum(int value) {
        this.option = value;
    }

    /**
     * Scans the values linearly. An unmatched number such as 11 or -1 returns null, so callers
     * must check for it.
     */
    public static InputTypeEnum getOptionEnum(int option) {
        for (InputTypeEnum ite : InputTypeEnum.values()) {
            if (ite.option == option) {
                return ite;
            }
        }
        return null;
    }
}
