/*
 * Creates OrderDao objects tied to a Context: each getInstance_ call returns a new object, and
 * init_ fills in session, checklistDao and eventDao. rebind swaps the context and wires all three
 * again.
 */
package btime.com.br.app.database;

import android.content.Context;

import btime.com.br.app.Session_;

public final class OrderDao_
    extends OrderDao
{

    private Context context;

    private OrderDao_(Context context) {
        this.context = context;
        init_();
    }

    public static OrderDao_ getInstance_(Context context) {
        return new OrderDao_(context);
    }

    private void init_() {
        session = Session_.getInstance_(context);
        checklistDao = ChecklistDao_.getInstance_(context);
        eventDao = EventDao_.getInstance_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        init_();
    }

}
