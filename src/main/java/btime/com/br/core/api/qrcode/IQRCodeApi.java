/*
 * Contract for reading one QR code by id or a page of QR codes, each result delivered to a
 * ResponseServer callback.
 */
package btime.com.br.core.api.qrcode;

import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelresponse.QRCodeResponse;

import java.util.ArrayList;

public interface IQRCodeApi {
    void getQRCode(String qRCodeId, ResponseServer<QRCodeResponse> responseServer);

    void getQRCodes(PaginateRequest paginate, ResponseServer<ArrayList<QRCodeResponse>> responseServer);
}
