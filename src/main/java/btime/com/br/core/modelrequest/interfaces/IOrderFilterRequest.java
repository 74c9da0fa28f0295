/*
 * Empty marker interface: it declares no methods, so implementing it only adds a type.
 */
package btime.com.br.core.modelrequest.interfaces;

public interface IOrderFilterRequest {
}
