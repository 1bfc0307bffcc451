/*
 * Declares five lifecycle callbacks that a view model receives from its view.
 */
package hk.calvonor.hedleyindex.common.fragment;

public interface IViewModel {

    void onViewCreated();

    void onViewDestroyed();

    void onViewDetached();

    void onViewResumed();

    void onDestroyed();
}
