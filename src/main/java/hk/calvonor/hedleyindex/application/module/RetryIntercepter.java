/*
 * OkHttp interceptor that sends each request straight to the network and resends it while the
 * response is unsuccessful, up to three extra times.
 */
package hk.calvonor.hedleyindex.application.module;

import android.util.Log;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryIntercepter implements Interceptor {

    private static final int MAX_RETRY = 3;

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request request = chain.request();
            // FORCE_NETWORK skips any cached response, so every attempt reaches the server.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
            Response response = chain.proceed(request);
            int retry = 0;
            // With MAX_RETRY at 3, a request is sent at most four times, and the last response is
            // returned even if it still failed. Any code outside 200 to 299 counts as failure.
            while (!response.isSuccessful() && retry < MAX_RETRY) {
                retry++;
                Log.w("ResponseIntercepter", "request failed "+retry+" times");
                // The failed response is closed before proceeding again so its connection is
                // released.
                response.close();
                response = chain.proceed(request);
            }
            return response;
        } catch (IllegalStateException e) {
            throw new IOException(e);
        }
    }
}
