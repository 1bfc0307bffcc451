// Stand-in for Google Play services' GoogleApiClient: the real client only talks to the Play
// services app, which no machine here has, so its connect() fails there. This one always connects:
// connect() calls onConnected on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final ConnectionCallbacks connectionCallbacks;

    private GoogleApiClient(Context context, ConnectionCallbacks connectionCallbacks) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connectionCallbacks != null) {
            handler.post(() -> connectionCallbacks.onConnected(null));
        }
    }

    /** A connection not yet reported is dropped. */
    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
    }

    public static final class Builder {

        private final Context context;
        private ConnectionCallbacks connectionCallbacks;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks = callbacks;
            return this;
        }

        /** Never called: the stand-in does not fail to connect. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, connectionCallbacks);
        }
    }
}
