/*
 * Declares an empty class with no fields, state or methods.
 */
package btime.com.br.app.model;

public class ModulesUpdated {
}
