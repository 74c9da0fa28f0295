/*
 * Exposes a component's currently selected items as a list of strings.
 */
package btime.com.br.app.interfaces;

import java.util.ArrayList;

public interface MultiSelectComponent {

  ArrayList<String> getSelectedItems();
}
