// Stand-in for Fabric, the crash-reporting SDK's entry point: it is not served to this build and
// its service is not reachable from here, so a plain stand-in takes its place. It keeps the kits
// it is given and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, List<Kit> kits) {
        this.context = context;
        this.kits = kits;
    }

    /** The first Fabric given is kept; later calls return it. */
    public static Fabric with(Fabric fabric) {
        if (singleton == null) {
            singleton = fabric;
        }
        return singleton;
    }

    public Context getContext() {
        return context;
    }

    public List<Kit> getKits() {
        return kits;
    }

    public static class Builder {

        private final Context context;
        private List<Kit> kits = Arrays.asList();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder kits(Kit... kits) {
            this.kits = Arrays.asList(kits);
            return this;
        }

        public Fabric build() {
            return new Fabric(context, kits);
        }
    }
}
