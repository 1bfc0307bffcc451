package hk.calvonor.hedleyindex.home;

import android.view.View;

/**
 * Sends every click to owner.onProfileClicked. The owner must be a HomeFragment, or the click throws
 * ClassCastException.
 */
final class HomeFragmentClickListener implements View.OnClickListener {
  private final Object owner;

  public HomeFragmentClickListener(Object owner) {
    this.owner = owner;
  }

  private final void invoke(View view) {
    ((HomeFragment)this.owner).onProfileClicked(view);
  }

  public final void onClick(View view) {
      this.invoke(view);
  }
}
