// Stand-in for Google Play services' ConnectionResult: the real client only talks to the Play
// services app, which no machine here has. The stand-in client never fails to connect, so none is
// ever made.
package com.google.android.gms.common;

public final class ConnectionResult {
}
