package hk.calvonor.hedleyindex.home;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Sends each swipe refresh to owner.refreshData. The owner is cast to HomeFragment only when a
 * refresh happens.
 */
final class HomeFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final Object owner;

  public HomeFragmentRefreshListener(Object owner) {
    this.owner = owner;
  }

  private final void invoke() {
    ((HomeFragment)this.owner).refreshData();
  }

  public final void onRefresh() {
      this.invoke();
  }
}
