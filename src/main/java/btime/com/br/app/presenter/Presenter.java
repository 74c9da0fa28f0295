package btime.com.br.app.presenter;

/**
 * Base of every presenter: keeps the view the presenter reports to, set by the view itself.
 */
public abstract class Presenter<V> {

    private V view;

    public V getView() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }
}
