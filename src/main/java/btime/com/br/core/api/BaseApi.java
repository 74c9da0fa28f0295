package btime.com.br.core.api;

import android.content.Context;

import btime.com.br.core.R;
import btime.com.br.core.exceptions.NetworkingProblems;
import btime.com.br.core.exceptions.Unauthorized;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.wrapper.Crashlytics;

import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class BaseApi<I> {

    private I api;

    public BaseApi(Class<I> api){
        // The service is bound to whichever client the ApiClient singleton holds at the time of
        // construction.
        this.api = ApiClient.getInstance().getClient().create(api);
    }

    public I getApi(){return this.api;}

    public void verifyErrorDefault(Context context, Throwable e, ResponseServer responseServer) {
        try {
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                // Returns without calling responseServer, so the caller's callback never fires for
                // a 401; only subscribers to Unauthorized react.
                if (httpException.code() == 401) {
                    EventBus.getDefault().post(new Unauthorized());
                    return;
                } else if (httpException.code() == 503 ||
                        httpException.code() == 500 ||
                        httpException.code() == 404 ||
                        httpException.code() == 400 ||
                        httpException.code() == 409) {
                    // Only these five codes put the HTTP status in errorCode. A 403, for example,
                    // matches none of them and falls through to the internet-error path below.
                    ErrorResponse errorResponse = new ErrorResponse();
                    errorResponse.setMen(context.getResources().getText(R.string.msg_error_server).toString());
                    errorResponse.setServerError(true);
                    errorResponse.setErrorCode(httpException.code());
                    responseServer.error(errorResponse);
                    return;
                }
            } else if (e instanceof SocketTimeoutException ||
                    e instanceof ConnectException ||
                    e instanceof JsonSyntaxException) {
                // No errorCode is set here because there is no HTTP status to report.
                ErrorResponse errorResponse = new ErrorResponse();
                errorResponse.setMen(context.getResources().getText(R.string.msg_error_server).toString());
                errorResponse.setServerError(true);
                responseServer.error(errorResponse);
                return;
            }

            // Reached by any other Throwable and by HTTP codes not listed above.
            EventBus.getDefault().post(new NetworkingProblems());
            ErrorResponse errorResponse = new ErrorResponse();
            errorResponse.setMen(context.getResources().getText(R.string.internet_error).toString());
            errorResponse.setServerError(false);
            errorResponse.setInternetError(true);
            responseServer.error(errorResponse);
        } catch (Exception ex) {
            // Catches failures while building or delivering a response, such as a resource lookup
            // or the callback itself throwing.
            ErrorResponse errorResponse = new ErrorResponse();
            errorResponse.setServerError(true);
            errorResponse.setMen(context.getResources().getText(R.string.unexpected_error).toString());
            responseServer.error(errorResponse);
            Crashlytics.logException(ex);
        }
    }

}
