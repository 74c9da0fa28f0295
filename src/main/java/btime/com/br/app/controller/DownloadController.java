/*
 * Downloads each Document's URI into the app's private files directory through one shared Fetch
 * queue, then saves the local file URI back onto the Document through BaseDao. The stored name is
 * the session's workspace name, an underscore and the URI's last path segment. An OnDownloadFinish
 * listener, if given, is called on success and on error; downloadFiles passes none and does
 * nothing for an empty list. The context, session and baseDao fields must be set before a download
 * starts.
 */
package btime.com.br.app.controller;

import android.content.Context;

import btime.com.br.app.Session;
import btime.com.br.app.database.BaseDao;
import btime.com.br.app.model.Document;

import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;

import io.realm.Realm;

import java.io.File;
import java.util.List;

public class DownloadController {
    Context context;

    Session session;

    BaseDao baseDao;

    private static Fetch fetch;

    public void downloadFiles(List<Document> documentList) {
        if (!documentList.isEmpty())
            for (final Document document : documentList) {
               downloadFile(document, null);
            }
    }

    public void downloadFile(Document document, final OnDownloadFinish listener) {

        final String downloadUrl = document.getUri();
        // The last segment after splitting on "/" becomes the name, e.g. ".../docs/a.pdf" gives
        // "a.pdf", stored as "ws_a.pdf" when the workspace is "ws".
        final String filename = getFileName(document.getUri());

        final String fileUri = getPrivateFile(context, getWorkspaceName(), filename).getPath();

        Request request = new Request(downloadUrl, fileUri);

        request.setPriority(Priority.HIGH);
        request.setNetworkType(NetworkType.ALL);

        // The success callback opens its own Realm and closes it in finally even if the save
        // throws; the listener is notified only after the close.
        getFetchInstance().enqueue(request, updatedRequest -> {
            Realm realm = baseDao.getInstance();
            try {
                document.setLocalUri(updatedRequest.getFileUri().toString());
                baseDao.save(realm, document, null);
            } finally {
                realm.close();
            }
            if (listener != null)
                listener.finish();
        }, error -> {
            if (listener != null)
                listener.finish();
        });
    }

    /**
     * Fetch is static, so the first controller to call this configures it with at most three
     * parallel downloads and every instance shares it.
     */
    private Fetch getFetchInstance() {
        if (fetch == null) {
            FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(context)
                    .setDownloadConcurrentLimit(3)
                    .build();

            fetch = Fetch.Impl.getInstance(fetchConfiguration);
        }

        return fetch;
    }

    private static File getPrivateFile(Context context, String workspaceName, String filename ) {
        String name = String.format("%s_%s",workspaceName, filename);
        return new File(context.getFilesDir(), name);
    }

    private String getWorkspaceName() {
        if (session.getUserSession() != null) {
            return session.getUserSession().getWorkspace().getName();
        } else {
            return "";
        }
    }


    private String getFileName(String url) {
        String[] splited = url.split("/");
        return splited[splited.length-1];
    }
}
