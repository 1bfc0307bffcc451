/*
 * Keeps a strong reference to its fragment and passes the clicked view on unchanged, so one
 * instance can serve any number of views.
 */
package hk.calvonor.hedleyindex.home;

import android.view.View;

/**
 * Sends every click to owner.onProfileClicked.
 */
final class HomeFragmentProfileClickListener implements View.OnClickListener {
  private final HomeFragment owner;

  public HomeFragmentProfileClickListener(HomeFragment owner) {
    this.owner = owner;
  }

  public final void onClick(View view) {
      this.owner.onProfileClicked(view);
  }
}
