// Stand-in for Google Play services' Api token (what GoogleApiClient.Builder.addApi takes): the
// real client only talks to the Play services app, which no machine here has.
package com.google.android.gms.common.api;

public final class Api {
}
