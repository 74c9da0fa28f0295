/*
 * The same single boolean validate() contract as IValidate, declared as a separate type.
 */
package btime.com.br.app.interfaces;

public interface Validate {

  boolean validate();
}
