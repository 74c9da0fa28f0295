/*
 * Map contract presenter that adds nothing beyond the base Presenter.
 */
package btime.com.br.app.presenter;

import btime.com.br.app.contract.MapContract;

public class MapPresenter extends Presenter<MapContract.MapView> implements MapContract.MapPresenter {
}
