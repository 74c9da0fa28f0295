/*
 * Presenter for the digital point contract that adds nothing to the base Presenter.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.contract.DigitalPointContract;

public class DigitalPointPresenter extends Presenter<DigitalPointContract.DigitalPointView> implements DigitalPointContract.DigitalPointPresenter{
}
