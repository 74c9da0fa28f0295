/*
 * Builds NewOfflinePlacePresenter with its two DAOs taken from their getInstance_ factories for a
 * given Context; rebind swaps the Context and fetches both DAOs again.
 */
package btime.com.br.app.presenter;

import android.content.Context;

import btime.com.br.app.database.LevelDao_;
import btime.com.br.app.database.PlaceLevelDao_;

public final class NewOfflinePlacePresenter_
    extends NewOfflinePlacePresenter
{

    private Context context_;

    private NewOfflinePlacePresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static NewOfflinePlacePresenter_ getInstance_(Context context) {
        return new NewOfflinePlacePresenter_(context);
    }

    /**
     * Runs from both the constructor and rebind, so levelDao and placeLevelDao are set before any
     * presenter method reads them.
     */
    private void init_() {
        levelDao = LevelDao_.getInstance_(context_);
        placeLevelDao = PlaceLevelDao_.getInstance_(context_);
    }

    /**
     * Only the DAOs are replaced; the levels already loaded and the view stay as they were.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
