/*
 * Declares no fields, so Gson fills nothing and every key in the body is ignored.
 */
package btime.com.br.core.modelresponse;

public class RegisterResponse {

}
