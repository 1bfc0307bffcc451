/*
 * Shows an explanatory image for the index, with a title and a close button that finishes the
 * activity. After inflating its layout and binding the views, it picks the Chinese or English
 * image from the user's stored language setting.
 */
package hk.calvonor.hedleyindex.heiinfo;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.common.activity.BaseActivity;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LanguageSettings;

public class HeiInfoActivity extends BaseActivity {

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.nav_title)
    TextView navTitle;
    @BindView(R.id.img_hei_info)
    ImageView heiImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hei_info);
        // bind must follow setContentView, because it looks up views in the content just set.
        ButterKnife.bind(this);
        navTitle.setText(getString(R.string.txt_hei_info));
        btnClose.setOnClickListener(view -> this.finish());

        // Set HEI info image based on user language settings
        if (SettingsManager.getInstance().getUserLanguageSettings(this) == LanguageSettings.Chi) {
            heiImage.setImageResource(R.drawable.img_hei_info_zh);
        } else {
            // Every language setting other than Chi falls back to the English image.
            heiImage.setImageResource(R.drawable.img_hei_info_en);
        }
    }
}
