/*
 * Two-value language choice that SettingsManager saves as text and reads back: toString() gives
 * the stored form, raw() parses it, and getFullText() supplies the display label.
 */
package hk.calvonor.hedleyindex.settings.model;

import android.content.Context;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.model.SettingItem;

/**
 * language setting
 */

public enum LanguageSettings implements SettingItem{

    Chi, Eng;

    @Override
    public String getFullText(Context context) {
        if (this == LanguageSettings.Chi) {
            return context.getString(R.string.settings_chinese);
        } else {
            return context.getString(R.string.settings_english);
        }
    }

    @Override
    public int getType() {
        return ITEM;
    }

    /**
     * A case-insensitive match on CHI gives Chi; any other text, ENG or unknown, gives Eng.
     */
    public static LanguageSettings raw(String language){
        if (language.equalsIgnoreCase(Chi.toString()))
            return Chi;
        else
            return Eng;
    }

    @Override
    public String toString(){
        if (this == Chi){
            return "CHI";
        }else {
            //Eng
            return "ENG";
        }
    }
}
