/*
 * Copies QR code responses into DynamicQRCode models one to one, keeping list order along with the
 * id, the activated and enabled flags, the data and the type.
 */
package btime.com.br.app.mapper;

import btime.com.br.app.model.DynamicQRCode;
import btime.com.br.core.modelresponse.QRCodeResponse;

import java.util.ArrayList;

public class QRCodeMapper {

    public ArrayList<DynamicQRCode> toDynamicQRCodes(ArrayList<QRCodeResponse> qrCodes) {
        ArrayList<DynamicQRCode> dynamicQRCodes = new ArrayList<>();
        for (QRCodeResponse qrCode : qrCodes) {
            dynamicQRCodes.add(toDynamicQRCode(qrCode));
        }
        return dynamicQRCodes;
    }

    /**
     * Entries are not null-checked, so a null response in the list throws NullPointerException.
     */
    public DynamicQRCode toDynamicQRCode(QRCodeResponse qrCodeResponse) {
        DynamicQRCode dynamicQRCode = new DynamicQRCode();
        dynamicQRCode.setId(qrCodeResponse.getId());
        dynamicQRCode.setActivated(qrCodeResponse.isActivated());
        dynamicQRCode.setEnabled(qrCodeResponse.isEnabled());
        dynamicQRCode.setData(qrCodeResponse.getData());
        dynamicQRCode.setType(qrCodeResponse.getType());
        return dynamicQRCode;
    }
}
