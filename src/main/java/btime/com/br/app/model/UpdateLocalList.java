/*
 * Type with no fields or methods; an instance carries only its class.
 */
package btime.com.br.app.model;

public class UpdateLocalList {
}
