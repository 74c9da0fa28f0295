/*
 * Declares the two QR code GET endpoints; their paths have no leading slash, so Retrofit appends
 * them to the base URL's own path.
 */
package btime.com.br.core.api.qrcode;

import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.QRCodeResponse;
import btime.com.br.core.modelresponse.Response;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface QRCodeRetrofit {

    @GET("qrcodes")
    Observable<Response<ListResponse<QRCodeResponse>>> getQRCodes(
            @Query("paginate") String jsonPaginate
    );

    @GET("qrcodes/{qrcodeId}")
    Observable<Response<QRCodeResponse>> getQRCode(
            @Path("qrcodeId") String qRCodeId
    );
}
