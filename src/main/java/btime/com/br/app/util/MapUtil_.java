/*
 * Creates a new MapUtil on every call, unlike the shared singletons, with its AboutDevice fetched
 * for the given context.
 */
package btime.com.br.app.util;

import android.content.Context;

import btime.com.br.core.util.AboutDevice_;

public final class MapUtil_
    extends MapUtil
{

    private Context context_;

    private MapUtil_(Context context) {
        context_ = context;
        init_();
    }

    public static MapUtil_ getInstance_(Context context) {
        return new MapUtil_(context);
    }

    private void init_() {
        aboutDevice = AboutDevice_.getInstance_(context_);
    }

    /**
     * Swaps in the new context and fetches AboutDevice again for it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
