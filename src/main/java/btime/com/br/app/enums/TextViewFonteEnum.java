/*
 * Single font option, DEFINE with code 0, plus a lookup from a code to its constant.
 */
package btime.com.br.app.enums;

public enum TextViewFonteEnum {
    DEFINE(0);

    private final int option;

    TextViewFonteEnum(int value) {
        this.option = value;
    }

    /**
     * Only 0 yields DEFINE, and any other code returns null.
     */
    public static TextViewFonteEnum getOptionEnum(int option) {
        for (TextViewFonteEnum tvfe : TextViewFonteEnum.values()) {
            if (tvfe.option == option) {
                return tvfe;
            }
        }
        return null;
    }
}
