/*
 * Holder that inflates the default item layout and ignores the model and position on bind.
 */
package btime.com.br.app.viewholder;

import android.view.ViewGroup;

import btime.com.br.app.R;

public class DefaultViewHolder extends ViewHolderBindType {


    public DefaultViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_default_view_holder);
    }

    @Override
    public void onBindViewHolder(Object model, int position) { }
}
