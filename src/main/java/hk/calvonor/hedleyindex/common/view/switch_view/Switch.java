package hk.calvonor.hedleyindex.common.view.switch_view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * Two-state switch from the layout; a click toggles it and calls its OnCheckedChangeListener. Its
 * labels are the layout's android:text, android:textOn and android:textOff. It starts checked,
 * the state of the first page.
 */
public class Switch extends SwitchCompat {

    public Switch(Context context) {
        super(context);
        setChecked(true);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(true);
    }
}
