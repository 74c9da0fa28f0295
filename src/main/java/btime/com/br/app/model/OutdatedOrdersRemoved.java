/*
 * Empty class with no state; an instance carries meaning only through its type.
 */
package btime.com.br.app.model;

public class OutdatedOrdersRemoved { }
