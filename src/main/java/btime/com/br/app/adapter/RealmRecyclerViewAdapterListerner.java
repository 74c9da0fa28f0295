/*
 * Shows a RealmList in a RecyclerView through reflectively built view holders and hands each new
 * holder the listener stored in the adapter. Holders call back through that listener, so it must
 * be set before the list first lays out its rows.
 */
package btime.com.br.app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.listerner.ViewHolderListerner;
import btime.com.br.app.viewholder.ViewHolderBind;
import btime.com.br.app.viewholder.ViewHolderBindListerner;

import io.realm.RealmList;

import java.lang.reflect.Constructor;

public class RealmRecyclerViewAdapterListerner<M, LISTERNER extends ViewHolderListerner> extends RecyclerView.Adapter<ViewHolderBindListerner<M, LISTERNER>> {

    private final RealmList<M> list;
    private final Class<?> type;

    /**
     * This is copied into each holder only when the holder is created. Holders built before
     * setListerner keep the earlier value, which may be null.
     */
    private LISTERNER listerner;

    /**
     * The constructor accepts any ViewHolderBind class, but create casts each instance to
     * ViewHolderBindListerner. Any other class fails there with a ClassCastException, which is
     * rethrown as an IllegalStateException.
     */
    public RealmRecyclerViewAdapterListerner(Class<? extends ViewHolderBind<M>> type, RealmList<M> list) {
        this.type = type;
        this.list = list;
    }

    public void setListerner(LISTERNER listerner) {
        this.listerner = listerner;
    }

    @Override
    public ViewHolderBindListerner<M, LISTERNER> onCreateViewHolder(ViewGroup parent, int viewType) {
        return create(parent);
    }

    private ViewHolderBindListerner<M, LISTERNER> create(ViewGroup parent) {
        try {
            // The holder class needs a constructor whose one parameter is exactly the parent's
            // runtime class; supertypes are not matched.
            Constructor<?> ctor = type.getDeclaredConstructor(parent.getClass());

            ViewHolderBindListerner<M, LISTERNER> bindView = ((ViewHolderBindListerner<M, LISTERNER>) ctor.newInstance(parent));
            bindView.setListerner(listerner);

            return bindView;

        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Could not create view holder for " + type.getName(), e);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolderBindListerner<M, LISTERNER> holder, int position) {
        holder.onBindViewHolder(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
