/*
 * Chat presenter with no behaviour of its own; it only binds the chat view type through its base
 * class and contract.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.contract.ChatContract;

import org.androidannotations.annotations.EBean;

@EBean
public class ChatPresenter extends Presenter<ChatContract.ChatView> implements ChatContract.ChatPresenter {
}
