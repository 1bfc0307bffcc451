/*
 * Shows a full-screen dialog with a close button and a website button whose link depends on the
 * user's language setting. onCreateView inflates the layout and binds the two buttons into fields.
 * onActivityCreated then attaches their click handlers, and onDestroyView releases the bindings.
 * The Chinese link is chosen only when the stored language is LanguageSettings.Chi; every other
 * value opens the English link.
 */
package hk.calvonor.hedleyindex.riskinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.common.dialogfragment.FullScreenDialogFragment;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LanguageSettings;

public class RiskInfoDialogFragment extends FullScreenDialogFragment {
    //region Override Methods
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In the fragment lifecycle this runs after onCreateView, so both bound buttons are
        // already set when their listeners are attached.
        closeButton.setOnClickListener((view) -> dismissDialog());
        websiteButton.setOnClickListener((view) -> goToWebsite());
    }

    private void goToWebsite() {
        Intent intent;
        // The language is read on every click, so a change made in settings takes effect without
        // recreating the dialog.
        if (SettingsManager.getInstance().getUserLanguageSettings(getActivity())
                == LanguageSettings.Chi)
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL_WEBSITE_ZH));
        else
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL_WEBSITE_EN));

        startActivity(intent);
    }
    //endregion

    //region Override Methods
    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_risk_info, container, false);
        //Bind view using ButterKnife
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run only once per bind, because a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }
    //endregion

    //region UI Components
    @BindView(R.id.btn_website)
    Button websiteButton;

    @BindView(R.id.btn_close)
    ImageButton closeButton;
    //endregion

    //region Member Variables
    private static final String URL_WEBSITE_EN = "http://faq-portal.example/en/faq";
    private static final String URL_WEBSITE_ZH = "http://faq-portal.example/zh/faq";
    private Unbinder unbinder;
    //endregion

    //region Initialization Methods
    public static RiskInfoDialogFragment newInstance() {
        return new RiskInfoDialogFragment();
    }
    //endregion
}
