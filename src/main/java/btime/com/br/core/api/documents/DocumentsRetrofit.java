package btime.com.br.core.api.documents;

import btime.com.br.core.modelresponse.DocumentResponse;
import btime.com.br.core.modelresponse.Response;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Declares the document endpoints. These paths have no leading slash, so they resolve under the
 * base URL's path, unlike the customer endpoints.
 */
public interface DocumentsRetrofit {
    @Multipart
    @POST("documents")
    Call<Response<DocumentResponse>> onPostDocuments(@Part("type") RequestBody typeRequestBody, @Part("caption") RequestBody captionRequestBody, @Part MultipartBody.Part file);

    @GET("documents/{id}")
    Call<Response<DocumentResponse>> getDocument(@Path("id") Integer documentId);
}
