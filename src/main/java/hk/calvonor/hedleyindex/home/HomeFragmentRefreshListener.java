/*
 * Adapts SwipeRefreshLayout's refresh callback to HomeFragment, so a pull-to-refresh gesture calls
 * the fragment's refreshData method.
 */
package hk.calvonor.hedleyindex.home;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Sends each swipe refresh to owner.refreshData.
 */
final class HomeFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final HomeFragment owner;

  public HomeFragmentRefreshListener(HomeFragment owner) {
    this.owner = owner;
  }

  public final void onRefresh() {
      this.owner.refreshData();
  }
}
