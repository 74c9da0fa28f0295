package btime.com.br.app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result of a multiple selection: the names picked and their ids, in the same order.
 */
public class SelectableItem implements Serializable {

    private ArrayList<String> selectedItems;
    private ArrayList<Integer> selectedItemsId;

    public SelectableItem(ArrayList<String> selectedItems, ArrayList<Integer> selectedItemsId) {
        this.selectedItems = selectedItems;
        this.selectedItemsId = selectedItemsId;
    }

    public ArrayList<String> getSelectedItems() {
        return selectedItems;
    }

    public ArrayList<Integer> getSelectedItemsId() {
        return selectedItemsId;
    }
}
