/*
 * Result callback: success receives a MODEL, and error receives an ErrorResponse.
 */
package btime.com.br.app.listerner;

import btime.com.br.core.modelresponse.ErrorResponse;

public interface ResponseViewListerner<MODEL> {

  void success(MODEL object);

  void error(ErrorResponse error);

}
