// Stand-in for Crashlytics, a crash-reporting service: it is not served to this build and its
// servers are not reachable from here, so a plain stand-in takes its place. Nothing is recorded or
// sent.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
