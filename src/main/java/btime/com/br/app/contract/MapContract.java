/*
 * Empty view and presenter interfaces for the map screen.
 */
package btime.com.br.app.contract;

public interface MapContract {

    interface MapView {
    }

    interface MapPresenter {
    }
}
