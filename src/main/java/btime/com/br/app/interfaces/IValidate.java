/*
 * Single boolean validate() check; each implementation decides what passing means.
 */
package btime.com.br.app.interfaces;

public interface IValidate {

    boolean validate();
}
