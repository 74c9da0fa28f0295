/*
 * Callback that receives either a MODEL result on success or an ErrorResponse on failure.
 */
package btime.com.br.core.listerner;

import btime.com.br.core.modelresponse.ErrorResponse;

public interface ResponseServer<MODEL> {
    void success(MODEL responseDate);

    void error(ErrorResponse errorObject);
}
