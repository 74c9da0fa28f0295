/*
 * Empty view and presenter interfaces for the digital point screen.
 */
package btime.com.br.app.contract;

public interface DigitalPointContract {

    interface DigitalPointView {
    }

    interface DigitalPointPresenter {
    }
}
