/*
 * Turns item responses into Item models carrying key and label, running the loop off the calling
 * thread and handing the finished list to the listener through a Handler on the context's main
 * looper.
 */
package btime.com.br.app.mapper;

import android.content.Context;
import android.os.Handler;

import btime.com.br.app.listerner.MapperListerner;
import btime.com.br.app.model.Item;
import btime.com.br.core.modelresponse.ItemResponse;

import java.util.ArrayList;

public class ItemMapper {

    /**
     * Must be set before toItem is called, because its main looper receives the result;
     * ItemMapper_ assigns it in init_.
     */
    Context context;

    // Maps on a worker thread and delivers the result on the main thread.
    public void toItem(final ArrayList<ItemResponse> itemsResponse, final MapperListerner<ArrayList<Item>> mapperListerner) {
        new Thread(() -> {
            ArrayList<Item> itens = new ArrayList<>();
            for (ItemResponse item : itemsResponse) {
                itens.add(toItem(item));
            }

            new Handler(context.getMainLooper()).post(() -> mapperListerner.onComplete(itens));
        }).start();
    }

    private Item toItem(ItemResponse itemsResponse) {
        Item item = new Item();
        item.setKey(itemsResponse.getKey());
        item.setLabel(itemsResponse.getLabel());
        return item;
    }
}
