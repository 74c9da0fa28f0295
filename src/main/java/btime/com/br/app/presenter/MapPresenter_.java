/*
 * Subclass of MapPresenter that holds a context: each getInstance_ call builds a new instance, and
 * rebind replaces the context and reruns the empty init_.
 */
package btime.com.br.app.presenter;

import android.content.Context;

public final class MapPresenter_
    extends MapPresenter
{

    private Context context_;

    private MapPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static MapPresenter_ getInstance_(Context context) {
        return new MapPresenter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
