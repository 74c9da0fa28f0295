/*
 * Adds an OkHttp logging interceptor at BODY level to the given builder and returns that same
 * builder for chaining, so full headers and bodies of requests and responses are logged.
 */
package btime.com.br.core.api;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

abstract class RetrofitLogging {

   static OkHttpClient.Builder logging(OkHttpClient.Builder okHttpClient) throws IOException {
       HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
       loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

       okHttpClient.addInterceptor(loggingInterceptor);

       return okHttpClient;
   }

}
