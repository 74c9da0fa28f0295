/*
 * Shows a RealmList in a RecyclerView, using one view holder class for every row and creating each
 * holder through reflection from the Class given to the constructor.
 */
package btime.com.br.app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.viewholder.ViewHolderBind;

import io.realm.RealmList;

import java.lang.reflect.Constructor;

public class RealmRecyclerViewAdapter<M> extends RecyclerView.Adapter<ViewHolderBind<M>> {

    private final RealmList<M> list;
    private final Class<?> type;

    public RealmRecyclerViewAdapter(Class<? extends ViewHolderBind<M>> type, RealmList<M> list) {
        this.type = type;
        this.list = list;
    }

    @Override
    public ViewHolderBind<M> onCreateViewHolder(ViewGroup parent, int viewType) {
        return create(parent);
    }

    /**
     * getDeclaredConstructor matches the exact parameter type, so the holder class needs a
     * constructor whose single parameter is the parent's runtime class, such as RecyclerView. A
     * supertype like ViewGroup will not match. Any reflection failure becomes an
     * IllegalStateException.
     */
    private ViewHolderBind<M> create(ViewGroup parent) {
        try {
            Constructor<?> ctor = type.getDeclaredConstructor(parent.getClass());
            return (ViewHolderBind<M>) ctor.newInstance(parent);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Could not create view holder for " + type.getName(), e);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolderBind<M> holder, int position) {
        holder.onBindViewHolder(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
