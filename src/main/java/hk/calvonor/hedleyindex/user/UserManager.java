/*
 * Keeps the current user profile and turns an index reading into advice. getInstance returns one
 * shared instance, which the nested Holder creates on first use. setUser accepts only a profile
 * with a non-blank name and a positive id, and stores that id in SharedPreferences; anything else
 * becomes the default user. The advice methods parse the reading as an integer, pick a band (up to
 * 3, 4–6, 7–9, 10–12, above 12) and return resource ids under IMG_RES and TXT_RES. The String
 * helpers resolve those ids through a Context.
 */
package hk.calvonor.hedleyindex.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.user.db.HIUser;

import java.util.HashMap;
import java.util.Map;

public class UserManager {

    /**
     * Serves as the SharedPreferences file name, under which PREF_USER_ID holds the stored user
     * id.
     */
    private static final String PACKAGE_NAME = "com.appstract.hedleyindex";
    private static final String PREF_USER_ID = "PREF_USER_ID";

    private HIUser user;

    public static final int INVALID_VALUE = 0;
    /**
     * Keys of the result maps: IMG_RES holds a drawable id and TXT_RES holds a string id.
     */
    public static final String IMG_RES = "IMG_RES";
    public static final String TXT_RES = "TXT_RES";

    public UserManager() {
        user = new HIUser();
    }

    public static UserManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The Holder class is initialized only when getInstance first reads INSTANCE. Creation is
     * therefore lazy, and JVM class initialization makes it happen once.
     */
    public static class Holder {
        private static final UserManager INSTANCE = new UserManager();
    }

    /**
     * Resolves the feeling string for the reading and lowercases it in the default locale. An
     * unparsable reading yields the txt_na text.
     */
    public String feelingText(Context context, String hei) {
        return context.getString(faceIconPackage(hei).get(TXT_RES)).toLowerCase();
    }

    public Map<String, Integer> faceIconPackage(String hei) {
        Map<String, Integer> results = new HashMap<>();

        HIUser user;

        // Falls back to the default profile when no user is held, so the image getters have a
        // target.
        if (this.user != null) {
            user = this.user;
        } else {
            user = HIUser.defaultUser();
        }

        int heiValue;
        // Integer.parseInt throws NumberFormatException for null, blank, decimal or padded input
        // such as " 5". Each of these returns the unknown image and txt_na.
        try {
            heiValue = Integer.parseInt(hei);
        } catch (NumberFormatException exception) {
            results.put(IMG_RES, R.drawable.img_advice_unknown);
            results.put(TXT_RES, R.string.txt_na);

            return results;
        }

        // Bands are checked in ascending order and the first match wins. Negative values land in
        // the lowest band, and "8" reaches the third.
        if (heiValue <= 3) {
            results.put(TXT_RES, R.string.txt_happy);
            results.put(IMG_RES, user.getFeelingHappyImage());
        } else if (heiValue <= 6) {
            results.put(TXT_RES, R.string.txt_still_happy);
            results.put(IMG_RES, user.getFeelingStillHappyImage());
        } else if (heiValue <= 9) {
            results.put(TXT_RES, R.string.txt_not_very_happy);
            // The 7–9 band reuses the still-happy image but pairs it with its own text.
            results.put(IMG_RES, user.getFeelingStillHappyImage());
        } else if (heiValue <= 12) {
            results.put(TXT_RES, R.string.txt_unhappy);
            results.put(IMG_RES, user.getFeelingUnhappyImage());
        } else {
            results.put(TXT_RES, R.string.txt_angry);
            results.put(IMG_RES, user.getFeelingAngryImage());
        }

        return results;
    }

    /**
     * Returns the stored id, or -1 when storeUserId has never written one.
     */
    public long getExistingUserId(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(PREF_USER_ID, -1);
    }

    public HIUser getUser() {
        // Returns the held user only while it passes isValidUser, otherwise the default profile.
        return isValidUser(user) ? user : HIUser.defaultUser();
    }

    public boolean isValidUser(HIUser user) {
        // The first isEmpty check catches a null name before trim is called. A name made only of
        // spaces fails the second check.
        return user != null && !TextUtils.isEmpty(user.getName()) && !TextUtils
                .isEmpty(user.getName().trim())
                && user.getId() > 0;
    }

    /**
     * Gives mask advice by band. From 4 to 9, any of the three illness values moves the user one
     * step up: a surgical mask at 4–6 and a disposable one at 7–9. Above 12, everyone gets the
     * disposable mask.
     */
    public Map<String, Integer> suggestedMask(String hei) {
        Map<String, Integer> results = new HashMap<>();

        HIUser user;

        if (this.user != null) {
            user = this.user;

        } else {
            user = HIUser.defaultUser();
        }

        int heiValue;
        try {
            heiValue = Integer.parseInt(hei);
        } catch (NumberFormatException exception) {
            results.put(IMG_RES, R.drawable.img_advice_unknown);
            results.put(TXT_RES, R.string.txt_na);

            return results;
        }

        if (heiValue <= 3) {
            results.put(TXT_RES, R.string.txt_no_mask);
            results.put(IMG_RES, user.getFeelingHappyImage());
        } else if (heiValue <= 6) {
            if (user.getIllness() == Illness.Respiratory || user.getIllness()
                    == Illness.Cardiovascular || user.getIllness() == Illness.Both) {
                results.put(TXT_RES, R.string.txt_surgical);
                results.put(IMG_RES, R.drawable.img_mask_2);
            } else {
                results.put(TXT_RES, R.string.txt_no_mask);
                results.put(IMG_RES, user.getFeelingHappyImage());
            }
        } else if (heiValue <= 9) {
            if (user.getIllness() == Illness.Respiratory || user.getIllness()
                    == Illness.Cardiovascular || user.getIllness() == Illness.Both) {
                results.put(TXT_RES, R.string.txt_disposable);
                results.put(IMG_RES, R.drawable.img_mask_3);
            } else {
                results.put(TXT_RES, R.string.txt_surgical);
                results.put(IMG_RES, R.drawable.img_mask_2);
            }
        } else if (heiValue <= 12) {
            if (user.getIllness() == Illness.Respiratory || user.getIllness()
                    == Illness.Cardiovascular || user.getIllness() == Illness.Both
                    || user.getUserType() == UserType.Children || user.getUserType()
                    == UserType.Elderly) {
                results.put(TXT_RES, R.string.txt_avoid);
                results.put(IMG_RES, R.drawable.img_outdoor_4);
            } else {
                results.put(TXT_RES, R.string.txt_minimize);
                results.put(IMG_RES, R.drawable.img_outdoor_3);
            }
            // In the 10–12 band, children and elderly users are grouped with ill users and get the
            // disposable mask. Others get a surgical one.
            if (user.getIllness() == Illness.Respiratory || user.getIllness()
                    == Illness.Cardiovascular || user.getIllness() == Illness.Both
                    || user.getUserType() == UserType.Children || user.getUserType()
                    == UserType.Elderly) {
                results.put(TXT_RES, R.string.txt_disposable);
                results.put(IMG_RES, R.drawable.img_mask_3);
            } else {
                results.put(TXT_RES, R.string.txt_surgical);
                results.put(IMG_RES, R.drawable.img_mask_2);
            }
        } else {
            results.put(TXT_RES, R.string.txt_disposable);
            results.put(IMG_RES, R.drawable.img_mask_3);
        }
        return results;
    }

    public String suggestedToWearMask(Context context, String hei) {
        String suggestion = context.getString(suggestedMask(hei).get(TXT_RES));
        // Returns an empty string when the suggestion contains the no-mask text. Otherwise, the
        // lowercased suggestion is inserted into the txt_suggested_wear_mask format.
        if (!suggestion.contains(context.getString(R.string.txt_no_mask)))
            suggestion = String.format(context
                    .getString(R.string.txt_suggested_wear_mask), suggestion.toLowerCase());
        else suggestion = "";

        return suggestion;
    }

    /**
     * Gives outdoor advice by band. At 4–6 there are three cases: ill users are told to reduce,
     * children and the elderly to consider reducing, and everyone else to enjoy.
     */
    public Map<String, Integer> outdoorAdvice(String hei) {
        Map<String, Integer> results = new HashMap<>();

        HIUser user;

        if (this.user != null) {
            user = this.user;
        } else {
            user = HIUser.defaultUser();
        }

        int heiValue;
        try {
            heiValue = Integer.parseInt(hei);
        } catch (NumberFormatException exception) {
            results.put(IMG_RES, R.drawable.img_advice_unknown);
            results.put(TXT_RES, R.string.txt_na);

            return results;
        }

        if (heiValue <= 3) {
            results.put(TXT_RES, R.string.txt_enjoy);
            results.put(IMG_RES, R.drawable.img_outdoor_1);
        } else if (heiValue <= 6) {
            if (user.getIllness() == Illness.Respiratory || user.getIllness()
                    == Illness.Cardiovascular || user.getIllness() == Illness.Both) {
                results.put(TXT_RES, R.string.txt_reduce);
                results.put(IMG_RES, R.drawable.img_outdoor_2);
            } else {
                if (user.getUserType() == UserType.Children || user.getUserType()
                        == UserType.Elderly) {
                    results.put(TXT_RES, R.string.txt_consider_reduce);
                    results.put(IMG_RES, R.drawable.img_outdoor_2);
                } else {
                    results.put(TXT_RES, R.string.txt_enjoy);
                    results.put(IMG_RES, R.drawable.img_outdoor_1);
                }
            }
        } else if (heiValue <= 9) {
            if (user.getIllness() == Illness.Respiratory || user.getIllness()
                    == Illness.Cardiovascular || user.getIllness() == Illness.Both) {
                results.put(TXT_RES, R.string.txt_minimize);
                results.put(IMG_RES, R.drawable.img_outdoor_3);
            } else {
                results.put(TXT_RES, R.string.txt_reduce);
                results.put(IMG_RES, R.drawable.img_outdoor_2);
            }
        } else if (heiValue <= 12) {
            // At 10–12, the age groups join the illness group in being told to avoid outdoor
            // activity.
            if (user.getIllness() == Illness.Respiratory || user.getIllness()
                    == Illness.Cardiovascular || user.getIllness() == Illness.Both
                    || user.getUserType() == UserType.Children || user.getUserType()
                    == UserType.Elderly) {
                results.put(TXT_RES, R.string.txt_avoid);
                results.put(IMG_RES, R.drawable.img_outdoor_4);
            } else {
                results.put(TXT_RES, R.string.txt_minimize);
                results.put(IMG_RES, R.drawable.img_outdoor_3);
            }
        } else {
            results.put(TXT_RES, R.string.txt_avoid);
            results.put(IMG_RES, R.drawable.img_outdoor_4);
        }

        return results;
    }

    public String suggestToStayIndoor(Context context, String hei) {
        String suggestion = context.getString(outdoorAdvice(hei).get(TXT_RES));

        // Returns an empty string when the advice contains the enjoy text. Any other advice,
        // including the txt_na result, returns the txt_stay text.
        if (suggestion.contains(context.getString(R.string.txt_enjoy)) ||
                suggestion.contains(context.getString(R.string.txt_enjoy))) {
            return "";
        }

        return context.getString(R.string.txt_stay);
    }

    /**
     * An invalid profile replaces the held user with the default but leaves the stored id
     * untouched, so getExistingUserId keeps returning the earlier id.
     */
    public void setUser(Context context, HIUser user) {
        if (isValidUser(user)) {
            this.user = user;
            storeUserId(context, user);
        } else {
            this.user = HIUser.defaultUser();
        }
    }

    /**
     * Repeats the validity check so it can be called on its own. commit writes synchronously on
     * the calling thread.
     */
    public void storeUserId(Context context, HIUser user) {
        if (isValidUser(user)) {
            SharedPreferences sharedPreferences =
                    context.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(PREF_USER_ID, user.getId());
            editor.commit();
        }
    }
}
