/*
 * Wires StationDetailActivity to its layout. It looks up the title view into navTitle and routes
 * back-button clicks to onBackButtonClicked, and unbind undoes both.
 */
package hk.calvonor.hedleyindex.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;

public class StationDetailActivity_ViewBinding implements Unbinder {
    private StationDetailActivity target;

    private View view2131820745;

    @UiThread
    public StationDetailActivity_ViewBinding(StationDetailActivity target) {
        // Searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StationDetailActivity_ViewBinding(final StationDetailActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field or method in the error raised when the id is not
        // found under source.
        target.navTitle = Utils.findRequiredViewAsType(source, R.id.nav_title,
                "field 'navTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackButtonClicked'");
        view2131820745 = view;
        // The debouncing listener drops clicks that arrive in quick succession and forwards only
        // one to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StationDetailActivity target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitle = null;

        view2131820745.setOnClickListener(null);
        view2131820745 = null;
    }
}
