/*
 * Adds one typed callback slot to the base holder. getListerner returns null until the adapter
 * sets it, so every use in a subclass must check for null first.
 */
package btime.com.br.app.viewholder;

import android.view.ViewGroup;

import btime.com.br.app.listerner.ViewHolderListerner;

public abstract class ViewHolderBindListerner<M, LISTERNER extends ViewHolderListerner> extends ViewHolderBind<M> {
    private LISTERNER listerner;

    @SuppressWarnings("WeakerAccess")
    ViewHolderBindListerner(ViewGroup parent, Integer resourceId) {
        super(parent, resourceId);
    }

    public LISTERNER getListerner() {
        return listerner;
    }

    public void setListerner(LISTERNER listerner) {
        this.listerner = listerner;
    }
}
