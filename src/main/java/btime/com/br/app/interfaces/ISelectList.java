/*
 * List items that are serializable, comparable to each other, and expose filter text.
 */
package btime.com.br.app.interfaces;

import java.io.Serializable;

public interface ISelectList extends Serializable, Comparable<ISelectList> {
    String getTextFilter();
}
