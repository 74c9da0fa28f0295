/*
 * Generated wrapper that keeps the context it was created with.
 */
package btime.com.br.app;

import android.content.Context;

public final class RealmInstanceManager_ extends RealmInstanceManager {
    private Context context_;

    private RealmInstanceManager_(Context context) {
        this.context_ = context;
        this.init_();
    }

    /**
     * Builds a new object on every call, so callers do not share one Realm holder.
     */
    public static RealmInstanceManager_ getInstance_(Context context) {
        return new RealmInstanceManager_(context);
    }

    public void rebind(Context context) {
        this.context_ = context;
        // init_ sets nothing, so rebind only replaces the stored context.
        this.init_();
    }

    private void init_() {
    }
}
