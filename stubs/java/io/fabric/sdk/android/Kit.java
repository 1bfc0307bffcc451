// Stand-in for Fabric's Kit (a service plugged into Fabric): the Fabric SDK is not served to this
// build, so a plain stand-in takes its place.
package io.fabric.sdk.android;

public abstract class Kit {
}
