/*
 * Empty view and presenter interfaces for the chat screen, with no methods yet.
 */
package btime.com.br.app.contract;

public interface ChatContract {

    interface ChatView {
    }

    interface ChatPresenter {
    }
}
