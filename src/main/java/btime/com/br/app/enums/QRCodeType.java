/*
 * Classifies a QR code as invalid, customer or places. getType returns a lowercase string
 * identical to the constant name.
 */
package btime.com.br.app.enums;

public enum QRCodeType {
    invalid("invalid"),
    customer("customer"),
    places("places");

    private String type;

    QRCodeType(String _type) {
        this.type = _type;
    }

    public String getType() {
        return type;
    }
}
