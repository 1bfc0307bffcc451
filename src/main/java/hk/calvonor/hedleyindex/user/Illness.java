/*
 * Illness choice in the user settings, listed as an ITEM entry. UserManager counts Respiratory,
 * Cardiovascular and Both as ill when it picks advice.
 */
package hk.calvonor.hedleyindex.user;

import android.content.Context;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.model.SettingItem;

public enum Illness implements SettingItem {
    Respiratory, Cardiovascular, Both, Healthy, NA;

    @Override
    public int getType() {
        return ITEM;
    }

    /**
     * Each named condition maps to its own string resource, and NA returns an empty string.
     */
    public String getFullText(Context context) {
        if (this == Respiratory) {
            return context.getString(R.string.txt_respiratory);
        } else if (this == Cardiovascular) {
            return context.getString(R.string.txt_cardiovascular);
        }else if(this == Both){
            return context.getString(R.string.txt_both);
        }else if(this == Healthy){
            return context.getString(R.string.txt_healthy);
        }

        return "";
    }
}
