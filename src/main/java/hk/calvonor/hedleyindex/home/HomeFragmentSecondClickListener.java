package hk.calvonor.hedleyindex.home;

import android.view.View;

/**
 * Sends every click to owner.onRiskInfoClicked. The cast fails at click time unless the owner is a
 * HomeFragment.
 */
final class HomeFragmentSecondClickListener implements View.OnClickListener {
  private final Object owner;

  public HomeFragmentSecondClickListener(Object owner) {
    this.owner = owner;
  }

  private final void invoke(View view) {
    ((HomeFragment)this.owner).onRiskInfoClicked(view);
  }

  public final void onClick(View view) {
      this.invoke(view);
  }
}
