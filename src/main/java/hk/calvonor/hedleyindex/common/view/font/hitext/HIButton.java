/*
 * Button whose constructors each hand the button to HIFontUtils after the superclass has applied
 * its styles, so the HIFont font and text style override what the base style set.
 */
package hk.calvonor.hedleyindex.common.view.font.hitext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class HIButton extends Button {

    public HIButton(Context context) {
        super(context);
        HIFontUtils.applyCustomFont(this, context, null);
    }

    public HIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        HIFontUtils.applyCustomFont(this, context, attrs);
    }

    public HIButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        HIFontUtils.applyCustomFont(this, context, attrs);
    }

}
