/*
 * Builds an EventFactory wired with the shared EventDao, Session and LocationController instances
 * resolved from the given context.
 */
package btime.com.br.app.factory;

import android.content.Context;

import btime.com.br.app.Session_;
import btime.com.br.app.database.EventDao_;
import btime.com.br.app.util.LocationController_;

public final class EventFactory_
    extends EventFactory
{

    private Context context_;

    private EventFactory_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Unlike the DAO accessors, every call returns a new factory.
     */
    public static EventFactory_ getInstance_(Context context) {
        return new EventFactory_(context);
    }

    private void init_() {
        eventDao = EventDao_.getInstance_(context_);
        session = Session_.getInstance_(context_);
        locationController = LocationController_.getInstance_(context_);
    }

    /**
     * Replaces the stored context and resolves all three collaborators again from it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
