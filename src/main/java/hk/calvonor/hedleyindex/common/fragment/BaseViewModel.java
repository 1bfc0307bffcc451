/*
 * Gives every IViewModel lifecycle callback an empty body, so subclasses override only the hooks
 * they need.
 */
package hk.calvonor.hedleyindex.common.fragment;

public class BaseViewModel implements IViewModel {

    @Override
    public void onViewCreated() {}

    @Override
    public void onViewDestroyed() {}

    @Override
    public void onViewDetached() {}

    @Override
    public void onViewResumed() {}

    @Override
    public void onDestroyed() {}
}
