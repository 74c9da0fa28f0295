/*
 * Creates a fresh ChatPresenter on every getInstance_ call and keeps the caller's context as
 * given. rebind swaps in a new context and reruns the empty init_.
 */
package btime.com.br.app.presenter;

import android.content.Context;

public final class ChatPresenter_
    extends ChatPresenter
{

    private Context context_;

    private ChatPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static ChatPresenter_ getInstance_(Context context) {
        return new ChatPresenter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
