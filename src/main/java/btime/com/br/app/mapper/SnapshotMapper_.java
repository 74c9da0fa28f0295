/*
 * Holds a single SnapshotMapper_ made from the application context on the first getInstance_ call.
 * init_ sets documentsApi and photoMapper from their own getInstance_ methods, so snapshot mapping
 * shares those objects. Later calls return the cached instance and ignore the context they pass.
 */
package btime.com.br.app.mapper;

import android.content.Context;

import btime.com.br.core.api.documents.DocumentsApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SnapshotMapper_ extends SnapshotMapper
{
    private Context context_;

    private SnapshotMapper_(Context context) {
        context_ = context;
    }

    public static SnapshotMapper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SnapshotMapper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        documentsApi = DocumentsApi_.getInstance_(context_);
        photoMapper = PhotoMapper_.getInstance_(context_);
    }

    private static SnapshotMapper_ instance_;

}
