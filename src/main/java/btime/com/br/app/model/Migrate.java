/*
 * Declares an empty Serializable type with no fields or methods.
 */
package btime.com.br.app.model;

import java.io.Serializable;

public class Migrate implements Serializable{
}
