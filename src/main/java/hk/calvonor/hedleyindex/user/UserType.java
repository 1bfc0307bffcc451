/*
 * Age-group choice in the user settings, listed as an ITEM entry. It gives a label and one fixed
 * coefficient per pollutant for mortality and for hospitalizations. UserManager groups Children
 * with Elderly when it tightens advice. NA yields 0 for every coefficient.
 */
package hk.calvonor.hedleyindex.user;

import android.content.Context;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.model.SettingItem;

/**
 * Age-group setting.
 */
public enum UserType implements SettingItem {
    Children, Adult, Elderly, NA;

    public int getType() {
        return ITEM;
    }

    /**
     * Uses the same resources as getFullText but returns an empty string for NA, where getFullText
     * returns the txt_na resource.
     */
    public String getAgeRange(Context context) {
        if (this == Children) return context.getString(R.string.txt_children);
        else if (this == Adult) return context.getString(R.string.txt_adult);
        else if (this == Elderly) return context.getString(R.string.txt_elderly);
        return "";
    }

    @Override
    public String getFullText(Context context) {
        if (this == Children) return context.getString(R.string.txt_children);
        else if (this == Adult) return context.getString(R.string.txt_adult);
        else if (this == Elderly) return context.getString(R.string.txt_elderly);

        return context.getString(R.string.txt_na);
    }

    /**
     * For PM2.5 mortality, Elderly is highest at 0.096, 2.4 times the Adult value of 0.040.
     */
    public double getMortalityPM25() {
        if (this == Children) return 0.067;
        else if (this == Adult) return 0.040;
        else if (this == Elderly) return 0.096;
        else return 0;
    }

    /**
     * Children and Elderly share 0.063 here. The same pairing holds for NO2 and O3, in both the
     * mortality and the hospitalization getters.
     */
    public double getMortalityPM10() {
        if (this == Children) return 0.063;
        else if (this == Adult) return 0.021;
        else if (this == Elderly) return 0.063;
        else return 0;
    }

    /**
     * SO2 is one of two pollutants, with PM2.5, where all three groups have different values.
     */
    public double getMortalitySO2() {
        if (this == Children) return 0.055;
        else if (this == Adult) return 0.053;
        else if (this == Elderly) return 0.086;
        else return 0;
    }

    public double getMortalityNO2() {
        if (this == Children) {
            return 0.183;
        } else if (this == Adult) {
            return 0.101;
        } else if (this == Elderly) {
            return 0.183;
        }

        return 0.0;
    }

    /**
     * As for every pollutant in both sets of getters, Adult has the lowest of the three named
     * groups, here 0.040 against 0.042.
     */
    public double getMortalityO3() {
        if (this == Children) {
            return 0.042;
        } else if (this == Adult) {
            return 0.040;
        } else if (this == Elderly) {
            return 0.042;
        }

        return 0.0;
    }

    /**
     * Hospitalization coefficients are kept apart from the mortality ones, with one getter per
     * pollutant. For PM2.5, Elderly is 0.158, about three times the Adult value of 0.053.
     */
    public double getHospitalizationsPM25() {
        if (this == Children){
            return 0.084;
        }else if (this == Adult){
            return 0.053;
        }else if (this == Elderly){
            return 0.158;
        }

        return 0.0;
    }

    public double getHospitalizationsPM10() {
        if (this == Children){
            return 0.079;
        }else if (this == Adult){
            return 0.027;
        }else if (this == Elderly){
            return 0.079;
        }

        return 0.0;
    }

    public double getHospitalizationsSO2() {
        if (this == Children) {
            return 0.061;
        } else if (this == Adult) {
            return 0.058;
        } else if (this == Elderly) {
            return 0.096;
        }

        return 0.0;
    }

    public double getHospitalizationsNO2() {
        if (this == Children){
            return 0.124;
        }else if (this == Adult){
            return 0.068;
        }else if (this == Elderly){
            return 0.124;
        }

        return 0.0;
    }

    public double getHospitalizationsO3() {
        if (this == Children){
            return 0.081;
        }else if (this == Adult){
            return 0.079;
        }else if (this == Elderly){
            return 0.081;
        }

        return 0.0;
    }
}
