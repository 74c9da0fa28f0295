/*
 * Offers two lookups through QRCodeApi: one QR code by its id string, and one page of QR codes.
 * Each converts the server response with qrCodeMapper and hands the result to the listener. Errors
 * are forwarded unchanged. The API and mapper fields are assigned by the singleton subclass before
 * use.
 */
package btime.com.br.app.usecase.dynamicqrcode;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.QRCodeMapper;
import btime.com.br.app.model.DynamicQRCode;
import btime.com.br.core.api.qrcode.QRCodeApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.PaginateRequest;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.QRCodeResponse;

import java.util.ArrayList;

public class GetDynamicQRCodeUseCase {

    /**
     * Not set here; GetDynamicQRCodeUseCase_.init_ fills this field and the mapper.
     */
    QRCodeApi qrCodeApi;

    QRCodeMapper qrCodeMapper;

    /**
     * The id stays a string and is passed to the API as given, without parsing or checking.
     */
    public void getQRCode(String qrCodeIdString, ResponseViewListerner<DynamicQRCode> listerner){
        qrCodeApi.getQRCode(qrCodeIdString, new ResponseServer<QRCodeResponse>() {
            @Override
            public void success(QRCodeResponse qrCodeResponse) {
                // The mapping runs synchronously inside the server callback, so the listener is
                // called on that callback's thread.
                DynamicQRCode dynamicQRCode = qrCodeMapper.toDynamicQRCode(qrCodeResponse);
                listerner.success(dynamicQRCode);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                listerner.error(errorResponse);
            }
        });
    }

    /**
     * Only pagination is sent; unlike the company search there is no filter, and page or limit may
     * be null.
     */
    public void getQRCodes(Integer page, Integer limit, ResponseViewListerner<ArrayList<DynamicQRCode>> listerner){
        PaginateRequest paginateRequest = new PaginateRequest();
        paginateRequest.setPage(page);
        paginateRequest.setLimit(limit);

        qrCodeApi.getQRCodes(paginateRequest, new ResponseServer<ArrayList<QRCodeResponse>>() {
            @Override
            public void success(ArrayList<QRCodeResponse> qrCodeResponse) {
                // The whole list is converted in one mapper call before the listener receives it.
                ArrayList<DynamicQRCode> dynamicQRCodes = qrCodeMapper.toDynamicQRCodes(qrCodeResponse);
                listerner.success(dynamicQRCodes);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                listerner.error(errorResponse);
            }
        });
    }
}
