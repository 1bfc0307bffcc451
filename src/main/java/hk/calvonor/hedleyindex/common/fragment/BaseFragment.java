package hk.calvonor.hedleyindex.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Passes the fragment lifecycle on to the page's view model. Subclasses create their view model
 * after super.onCreate, so it is first asked for in onViewCreated; a null one is skipped.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract IViewModel getViewModel();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IViewModel viewModel = getViewModel();
        if (viewModel != null) viewModel.onViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        IViewModel viewModel = getViewModel();
        if (viewModel != null) viewModel.onViewResumed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IViewModel viewModel = getViewModel();
        if (viewModel != null) viewModel.onViewDestroyed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the view model's pending requests, so none reaches the fragment after this.
        IViewModel viewModel = getViewModel();
        if (viewModel != null) viewModel.onDestroyed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        IViewModel viewModel = getViewModel();
        if (viewModel != null) viewModel.onViewDetached();
    }
}
