package hk.calvonor.hedleyindex.details;

/**
 * Posts a call to `fragment.scrollToSuggestion()`. It holds a strong reference to the fragment
 * until the runnable is run or dropped.
 */
final class DeferredUpdateRunnable implements Runnable {

  private final StationDetailFragment fragment;

  public DeferredUpdateRunnable(StationDetailFragment fragment) {
    this.fragment = fragment;
  }

  private void updateFragment() {
    fragment.scrollToSuggestion();
  }

  @Override
  public void run() {
    updateFragment();
  }
}
