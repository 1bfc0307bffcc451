package hk.calvonor.hedleyindex.common.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import hk.calvonor.hedleyindex.application.BaseApplication;

/**
 * Base of every activity. Its resources use the language saved in the settings, so each screen
 * opened after a language change shows that language.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.setLocale(((BaseApplication) newBase.getApplicationContext()).getDefaultLocale());
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    /**
     * Hook for the toolbar of the page being shown. Nothing to do here; BaseNavigationActivity
     * wires its drawer to it.
     */
    public void updateToolbar(Toolbar toolbar) {
    }
}
