/*
 * Subclass of DigitalPointPresenter that holds a context: getInstance_ builds a fresh instance on
 * each call, and rebind swaps the stored context and reruns init_, which wires nothing.
 */
package btime.com.br.app.presenter;

import android.content.Context;

public final class DigitalPointPresenter_
    extends DigitalPointPresenter
{

    private Context context_;

    private DigitalPointPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static DigitalPointPresenter_ getInstance_(Context context) {
        return new DigitalPointPresenter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
