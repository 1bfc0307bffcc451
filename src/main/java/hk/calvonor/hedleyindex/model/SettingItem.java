/*
 * Row contract for settings lists: a type code (SECTION or ITEM) and display text.
 */
package hk.calvonor.hedleyindex.model;

import android.content.Context;

public interface SettingItem {

    int SECTION = 0;

    int ITEM = 1;

    int getType();

    String getFullText(Context context);

}
