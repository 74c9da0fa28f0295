/*
 * Uploads an image as a document and fetches a document by id. Both use blocking execute() calls,
 * so they must run off the Android main thread. The upload returns the parsed body as is and lets
 * IOException escape. The fetch returns only the document data, or null, and logs IO errors
 * instead of throwing them.
 */
package btime.com.br.core.api.documents;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import btime.com.br.core.api.BaseApi;
import btime.com.br.core.modelresponse.DocumentResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.util.ImageUtils;
import btime.com.br.core.wrapper.Crashlytics;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class DocumentsApi implements IDocumentsApi {

    private BaseApi<DocumentsRetrofit> documentsApi = new BaseApi<>(DocumentsRetrofit.class);

    @RootContext
    Context context;

    @Override
    public Response<DocumentResponse> onPostDocuments(String caption, Uri uri) throws IOException {
        RequestBody typeRequestBody = RequestBody.create(MultipartBody.FORM, "image");
        // The caption part is sent only when the caption is non-empty and at most 255 characters.
        // Otherwise it is null, and Retrofit omits null parts, so a 300-character caption is
        // dropped entirely rather than cut.
        RequestBody captionRequestBody = !TextUtils.isEmpty(caption) && caption.length() <= 255 ? RequestBody.create(MultipartBody.FORM, caption) : null;
        File file = ImageUtils.getFile(context, uri);
        // The "file" form field carries the file's own name and a wildcard image media type.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        retrofit2.Response<Response<DocumentResponse>> retrofitResponse = documentsApi.getApi().onPostDocuments(typeRequestBody, captionRequestBody, filePart).execute();
        // Retrofit's body() is null for a non-2xx status, so a server error reaches the caller as
        // null rather than as an exception.
        return retrofitResponse.body();
    }

    @Override
    public DocumentResponse getDocument(Integer documentId) {
        try {
            // Only IOException is caught and reported. Runtime exceptions from the call still
            // propagate to the caller.
            return requestDocument(documentId);
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
        return null;
    }

    private DocumentResponse requestDocument(Integer documentId) throws IOException {
        retrofit2.Response<Response<DocumentResponse>> retrofitResponse = documentsApi.getApi().getDocument(documentId).execute();
        // Returns null unless the status is 2xx and both the body and its data exist.
        if (retrofitResponse.isSuccessful() && retrofitResponse.body() != null && retrofitResponse.body().getData() != null) {
            return retrofitResponse.body().getData();
        }
        return null;
    }
}
