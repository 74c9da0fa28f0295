/*
 * Base for the list holders: it inflates the given layout for the parent and declares per-item
 * binding. It offers two ways to reach the rest of the screen: posting on the default EventBus,
 * and an optionally injected data-change listener.
 */
package btime.com.br.app.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.listerner.NotifyDataListerner;

import org.greenrobot.eventbus.EventBus;

public abstract class ViewHolderBind<M> extends RecyclerView.ViewHolder {

    private NotifyDataListerner notifyDataListerner;

    ViewHolderBind(ViewGroup parent, Integer resourceId) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed so the layout params can be resolved.
        super(LayoutInflater.from(parent.getContext()).
                inflate(resourceId, parent, false));
    }

    public abstract void onBindViewHolder(M model, int position);

    public void post(Object eventBus) {
        EventBus.getDefault().post(eventBus);
    }

    /**
     * Does nothing until setNotifyDataListerner has been called.
     */
    public void notifyDataSetChanged() {
        if (notifyDataListerner != null) {
            notifyDataListerner.notifyDataSetChanged();
        }
    }

    public void setNotifyDataListerner(NotifyDataListerner notifyDataListerner) {
        this.notifyDataListerner = notifyDataListerner;
    }

}
