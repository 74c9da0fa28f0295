/*
 * Serializable type with no fields; an instance carries only its class.
 */
package btime.com.br.app.model;

import java.io.Serializable;

public class UpdateReceiveds implements Serializable {
}
