/*
 * Sex choice in the user settings, listed as a plain ITEM entry. Besides localized labels, it
 * supplies one fixed coefficient per pollutant for mortality and one for hospitalizations. NA gets
 * empty labels and zero for every coefficient.
 */
package hk.calvonor.hedleyindex.user;

import android.content.Context;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.model.SettingItem;

/**
 * Gender setting.
 */
public enum Gender implements SettingItem {
    Male, Female, NA;

    @Override
    public int getType() {
        return ITEM;
    }

    /**
     * Resolves the full label from string resources. NA falls through to an empty string rather
     * than a resource.
     */
    public String getFullText(Context context) {
        if (this == Male) {
            return context.getString(R.string.txt_male);
        } else if (this == Female) {
            return context.getString(R.string.txt_female);
        }

        return "";
    }

    /**
     * Same branching as getFullText, using the abbreviated resources.
     */
    public String getShortText(Context context){
        if (this == Male) {
            return context.getString(R.string.txt_male_short);
        } else if (this == Female) {
            return context.getString(R.string.txt_female_short);
        }

        return "";
    }

    /**
     * Coefficients are signed and may be negative, as Female's is here. NA returns 0.
     */
    public double getMortalityPM25() {
        if (this == Male) {
            return 0.015;
        } else if (this == Female) {
            return -0.0059999999999999915;
        }

        return 0;
    }

    /**
     * Female and NA both return 0 for PM10 mortality, so only Male differs from the neutral value.
     */
    public double getMortalityPM10() {
        if (this == Male) return 0.0040000000000000036;
        else if (this == Female) return 0;

        return 0;
    }

    public double getMortalitySO2() {
        if (this == Male) {
            return -0.0059999999999999915;
        } else if (this == Female) {
            return 0.008000000000000007;
        }

        return 0;
    }

    public double getMortalityNO2() {
        if (this == Male) {
            return 0.005999999999999978;
        } else if (this == Female) {
            return 0.0;
        }

        return 0.0;
    }

    public double getMortalityO3() {
        if (this == Male) {
            return 0.020999999999999998;
        } else if (this == Female) {
            return -0.021;
        }

        return 0.0;
    }

    /**
     * Hospitalization values follow the same per-pollutant layout as the mortality ones. For
     * PM2.5, Male and Female have equal magnitudes with opposite signs.
     */
    public double getHospitalizationsPM25() {
        if (this == Male) {
            return 0.016;
        } else if (this == Female) {
            return -0.016;
        }

        return 0;
    }

    public double getHospitalizationsPM10() {
        if (this == Male) {
            return 0.0049999999999999975;
        } else if (this == Female) {
            return 0.0;
        }

        return 0.0;
    }

    /**
     * SO2 reverses the sign pattern of PM2.5 and O3, with Male negative and Female positive.
     */
    public double getHospitalizationsSO2() {
        if (this == Male) {
            return -0.006000000000000005;
        } else if (this == Female) {
            return 0.008999999999999994;
        }

        return 0.0;
    }

    public double getHospitalizationsNO2() {
        if (this == Male) {
            return 0.0040000000000000036;
        } else if (this == Female) {
            return 0.0;
        }

        return 0.0;
    }

    public double getHospitalizationsO3() {
        if (this == Male) {
            return 0.040999999999999995;
        } else if (this == Female) {
            return -0.040;
        }

        return 0.0;
    }
}
