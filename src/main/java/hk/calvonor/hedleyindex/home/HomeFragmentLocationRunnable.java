package hk.calvonor.hedleyindex.home;

import android.location.LocationManager;

/**
 * Calls handleLocationCheck on owner with the stored manager. Both are cast only when run executes, so
 * a wrong type fails there rather than at construction.
 */
final class HomeFragmentLocationRunnable implements Runnable {
  private final Object owner;

  private final Object locationManager;

  public HomeFragmentLocationRunnable(Object owner, Object locationManager) {
    this.owner = owner;

    this.locationManager = locationManager;
  }

  private final void invoke() {
    ((HomeFragment)this.owner).handleLocationCheck((LocationManager)this.locationManager);
  }

  public final void run() {
    this.invoke();
  }
}
