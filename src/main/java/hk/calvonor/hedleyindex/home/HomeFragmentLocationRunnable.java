/*
 * Packages a HomeFragment and a LocationManager into a Runnable, so that running it later performs
 * the fragment's location check with that manager.
 */
package hk.calvonor.hedleyindex.home;

import android.location.LocationManager;

/**
 * Calls handleLocationCheck on owner with the stored manager.
 */
final class HomeFragmentLocationRunnable implements Runnable {
  private final HomeFragment owner;

  private final LocationManager locationManager;

  public HomeFragmentLocationRunnable(HomeFragment owner, LocationManager locationManager) {
    this.owner = owner;

    this.locationManager = locationManager;
  }

  public final void run() {
    this.owner.handleLocationCheck(this.locationManager);
  }
}
