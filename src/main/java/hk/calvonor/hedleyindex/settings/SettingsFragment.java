/*
 * Hosts the settings list under its own toolbar and applies a confirmed language change by
 * switching the locale and restarting from the splash screen. onCreate injects the application
 * Context, and onCreateView binds the views. onActivityCreated installs the toolbar on the host
 * activity and attaches a SettingsAdapter that reports language changes back here. The locale is
 * updated in both this fragment's Context resources and the application Context's resources before
 * the task is cleared and relaunched.
 */
package hk.calvonor.hedleyindex.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.application.BaseApplication;
import hk.calvonor.hedleyindex.common.activity.BaseNavigationActivity;
import hk.calvonor.hedleyindex.common.fragment.BaseFragment;
import hk.calvonor.hedleyindex.common.fragment.BaseViewModel;
import hk.calvonor.hedleyindex.common.fragment.IViewModel;
import hk.calvonor.hedleyindex.splash.SplashActivity;

import java.util.Locale;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment implements SettingsAdapter.SettingsOptionListener {
    //region Override Methods
    @Override
    protected IViewModel getViewModel() {
        return new BaseViewModel();
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseNavigationActivity) getActivity()).updateToolbar(toolbar);
        navTitle.setText(getString(R.string.menu_title_settings).toUpperCase());
        // Rebuilt each time the activity is created, so it reads the current settings. Passing
        // this routes confirmed language choices to onNewLanguageChanged.
        adapter = new SettingsAdapter(this, getContext());
        settingsListView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The injection below fills applicationContext before any view exists, and
        // updateApplicatoinContextConfig needs that field later.
        super.onCreate(savedInstanceState);
        ((BaseApplication) getActivity().getApplication()).getApplicationComponent()
                .inject(this);
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onNewLanguageChanged(final int languageIndex) {
        // Index 0 maps to Chinese and every other index to English: 0 gives Locale("zh"), 1 or 2
        // gives Locale("en").
        String languageToLoad = languageIndex == 0 ? "zh" : "en";
        Locale locale = new Locale(languageToLoad);
        Resources resources = getContext().getResources();

        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        // On N and later, the locale list also becomes the process default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocale(locale);
            configuration.setLocales(localeList);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        // Writes the changed configuration back, so resources looked up through this Context use
        // the new locale.
        resources.updateConfiguration(configuration, dm);

        // The application Context has its own Resources, so it is updated separately; otherwise
        // text loaded through it would keep the old language.
        updateApplicatoinContextConfig(languageIndex);

        Intent intent = new Intent(getActivity(), SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so the app
        // restarts from SplashActivity under the new locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Repeats the locale mapping and configuration steps of onNewLanguageChanged against the
     * injected application Context.
     */
    private void updateApplicatoinContextConfig(int languageIndex) {
        String languageToLoad = languageIndex == 0 ? "zh" : "en";
        Locale locale = new Locale(languageToLoad);
        Resources resources = applicationContext.getResources();

        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocale(locale);
            configuration.setLocales(localeList);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, dm);
    }
    //endregion

    //region UI Components
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.nav_title)
    TextView navTitle;

    @BindView(R.id.settings_list_view)
    ListView settingsListView;
    //endregion

    //region Injected Components
    @Inject
    Context applicationContext;
    //endregion

    //region Member Variables
    private Unbinder unbinder;
    private SettingsAdapter adapter;
    //endregion

    //region Initialization Methods
    public static BaseFragment newInstance() {
        return new SettingsFragment();
    }
    //endregion
}
