/*
 * Shows an about page in a WebView, choosing a Chinese or English address from the user's language
 * setting. The views are bound in onCreateView, which the fragment lifecycle runs before
 * onActivityCreated, so the toolbar, title and WebView can be used there. The unbinder kept at
 * binding time releases those views in onDestroyView.
 */
package hk.calvonor.hedleyindex.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hk.calvonor.hedleyindex.BuildConfig;
import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.common.activity.BaseNavigationActivity;
import hk.calvonor.hedleyindex.common.fragment.BaseFragment;
import hk.calvonor.hedleyindex.common.fragment.BaseViewModel;
import hk.calvonor.hedleyindex.common.fragment.IViewModel;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LanguageSettings;

public class AboutFragment extends BaseFragment {

    /**
     * The base already ends with a slash, so each language path is appended directly; both
     * addresses are fixed when the class loads.
     */
    private static final String ABOUT_ZH = BuildConfig.EXTERNAL_DOMAIN_URL + "zh/mobile/about";
    private static final String ABOUT_EN = BuildConfig.EXTERNAL_DOMAIN_URL + "en/mobile/about";

    /**
     * Kept from the bind call so the same binding can be released when the view is destroyed.
     */
    private Unbinder unbinder;
    @BindView(R.id.nav_title) TextView navTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.web_view) WebView webView;

    public static BaseFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    protected IViewModel getViewModel() {
        return new BaseViewModel();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((BaseNavigationActivity) getActivity()).updateToolbar(toolbar);
        navTitle.setText(getString(R.string.nav_title_about));

        // Only Chi picks the Chinese page; any other value, including null, falls through to
        // English.
        if (SettingsManager.getInstance().getUserLanguageSettings(getActivity()) == LanguageSettings.Chi) {
            webView.loadUrl(ABOUT_ZH);
        } else {
            webView.loadUrl(ABOUT_EN);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here because the fragment manager adds the returned view
        // itself.
        final View layoutView = inflater.inflate(R.layout.fragment_about, container, false);
        unbinder = ButterKnife.bind(this, layoutView);

        return layoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields, so they must not be touched after this until onCreateView
        // binds them again.
        unbinder.unbind();
    }
}
