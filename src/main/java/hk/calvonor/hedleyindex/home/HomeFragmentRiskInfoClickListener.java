/*
 * Holds its fragment for as long as the listener lives and hands the clicked view on as it came,
 * so one instance can serve several views.
 */
package hk.calvonor.hedleyindex.home;

import android.view.View;

/**
 * Sends every click to owner.onRiskInfoClicked.
 */
final class HomeFragmentRiskInfoClickListener implements View.OnClickListener {
  private final HomeFragment owner;

  public HomeFragmentRiskInfoClickListener(HomeFragment owner) {
    this.owner = owner;
  }

  public final void onClick(View view) {
      this.owner.onRiskInfoClicked(view);
  }
}
