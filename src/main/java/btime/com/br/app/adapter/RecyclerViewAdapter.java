/*
 * Shows an ArrayList in a RecyclerView, using one view holder class for every row and building
 * each holder reflectively from the Class given to the constructor.
 */
package btime.com.br.app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.viewholder.ViewHolderBind;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class RecyclerViewAdapter<M> extends RecyclerView.Adapter<ViewHolderBind<M>> {

    private final ArrayList<M> list;
    private final Class<?> type;

    public RecyclerViewAdapter(Class<? extends ViewHolderBind<M>> type, ArrayList<M> list) {
        this.type = type;
        this.list = list;
    }

    @Override
    public ViewHolderBind<M> onCreateViewHolder(ViewGroup parent, int viewType) {
        return create(parent);
    }

    /**
     * getDeclaredConstructor needs an exact match, so the holder must declare a constructor taking
     * the parent's runtime class, such as RecyclerView, and not ViewGroup. Any failure, including
     * a constructor that is not accessible, is rethrown as an IllegalStateException.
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
        // The list is held by reference, so changes the caller makes show up only after the caller
        // notifies this adapter.
        holder.onBindViewHolder(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
