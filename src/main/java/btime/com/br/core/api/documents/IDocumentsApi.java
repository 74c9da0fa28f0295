package btime.com.br.core.api.documents;

import android.net.Uri;

import btime.com.br.core.modelresponse.DocumentResponse;
import btime.com.br.core.modelresponse.Response;

import java.io.IOException;

/**
 * Contract for document calls that return their results directly rather than through a callback.
 * Callers wait while each request runs.
 */
public interface IDocumentsApi {

    Response<DocumentResponse> onPostDocuments(String caption, Uri uri) throws IOException;

    DocumentResponse getDocument(Integer documentId);
}
