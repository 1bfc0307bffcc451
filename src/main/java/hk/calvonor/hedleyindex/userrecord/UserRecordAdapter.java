/*
 * Backs the settings ListView with six rows: a section label followed by a spinner, for gender,
 * age group and illness in that order. Each spinner shows labels built from the genders, ages or
 * illnesses array and starts at the current user's value. Choosing an entry writes it into the
 * user and saves it through daoSession. The row a spinner controls is decided by list position,
 * not by the item stored in settingItems, so the menu order and those positions must stay in step.
 */
package hk.calvonor.hedleyindex.userrecord;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.application.BaseApplication;
import hk.calvonor.hedleyindex.model.SettingItem;
import hk.calvonor.hedleyindex.user.Gender;
import hk.calvonor.hedleyindex.user.Illness;
import hk.calvonor.hedleyindex.user.UserType;
import hk.calvonor.hedleyindex.user.db.DaoSession;
import hk.calvonor.hedleyindex.user.db.HIUser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserRecordAdapter extends BaseAdapter {

    /**
     * Injected in the constructor and used only by the spinner listener to save changes.
     */
    @Inject DaoSession daoSession;

    /**
     * Set by the activity through setUser. getView reads its gender, user type and illness, so it
     * must be non-null before spinner rows are drawn.
     */
    private HIUser user;
    private Context context;
    private List<SettingItem> settingItems;

    private List<String> genderOptions;
    private List<String> ageOptions;
    private List<String> illnessOptions;

    /**
     * Array order defines spinner order: labels are built in this order, and a selected index i
     * maps back to array[i].
     */
    private SettingItem genders[] = { Gender.Male, Gender.Female };
    private SettingItem ages[] = { UserType.Children, UserType.Adult, UserType.Elderly };
    private SettingItem illnesses[] = { Illness.Healthy, Illness.Cardiovascular, Illness.Respiratory, Illness.Both };

    /**
     * Builds the row list, injects daoSession, then computes each spinner's labels once from the
     * activity's base context.
     */
    public UserRecordAdapter(Activity activity) {
        this.context = activity.getBaseContext();
        constructSettingMenu(activity.getBaseContext());

        ((BaseApplication) activity.getApplication()).getApplicationComponent().inject(this);

        genderOptions = constructOptions(activity.getBaseContext(), genders);
        ageOptions = constructOptions(activity.getBaseContext(), ages);
        illnessOptions = constructOptions(activity.getBaseContext(), illnesses);
    }

    private List<String> constructOptions(Context context, SettingItem[] items) {
        List<String> options = new ArrayList<String>();
        for (SettingItem item: items) {
            options.add(item.getFullText(context));
        }
        return options;
    }

    /**
     * Only the class and type of each stored item matter. getView ignores the value in spinner
     * rows, and getSectionTitle uses the class to pick the header text.
     */
    private void constructSettingMenu(Context context) {
        settingItems = new ArrayList<>();

        settingItems.add(getSectionTitle(context, genders[0]));
        settingItems.add(genders[0]);

        settingItems.add(getSectionTitle(context, ages[1]));
        settingItems.add(ages[1]);

        settingItems.add(getSectionTitle(context, illnesses[0]));
        settingItems.add(illnesses[0]);
    }

    /**
     * Headers read their text from the captured ctx and ignore the context passed to getFullText.
     * Any item that is neither Gender nor UserType gets the illness header.
     */
    private SettingItem getSectionTitle(Context ctx, final SettingItem item) {
        if (item instanceof Gender) {

            return new SettingItem() {
                @Override
                public String getFullText(Context context) {
                    return ctx.getString(R.string.add_user_sex);
                }

                @Override
                public int getType() {
                    return SECTION;
                }
            };
        }
        if (item instanceof UserType) {

            return new SettingItem() {
                @Override
                public String getFullText(Context context) {
                    return ctx.getString(R.string.add_user_age);
                }

                @Override
                public int getType() {
                    return SECTION;
                }
            };
        }
        return new SettingItem() {
            @Override
            public String getFullText(Context context) {
                return ctx.getString(R.string.add_user_existing_illness);
            }

            @Override
            public int getType() {
                return SECTION;
            }
        };
    }

    public void setUser(HIUser user) {
        this.user = user;
    }

    @Override
    public int getViewTypeCount() {
        // There are two layouts, section and spinner. getItemViewType returns getType(), which
        // Android requires to fall below this count.
        return 2;
    }

    @Override
    public int getCount() {
        return settingItems.size();
    }

    @Override
    public SettingItem getItem(int i) {
        return settingItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    /**
     * Matches on toString, ignoring case. It returns 0 when nothing matches, so an unknown value
     * shows the first option; for example, UserType.Elderly within ages gives 2.
     */
    private int getSelectedPosition(SettingItem setting, SettingItem[] items) {
        for (int i = 0; i < items.length; i++) {
            if (setting.toString().equalsIgnoreCase(items[i].toString())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parentView) {
        SettingItem item = getItem(position);
        Context context = parentView.getContext();

        // ListView hands back a recycled view only for the same view type, so the tag here holds
        // the holder made for this layout.
        if (getItemViewType(position) == SettingItem.SECTION) {
            SettingSectionViewHolder viewHolder;
            if (view != null) {
                viewHolder = (SettingSectionViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.layout_settings_section, parentView, false);
                viewHolder = new SettingSectionViewHolder(view);
                view.setTag(viewHolder);
            }

            viewHolder.lblSection.setText(item.getFullText(context));
        } else {
            SettingItemViewHolder viewHolder = null;
            if (view != null) {
                viewHolder = (SettingItemViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.layout_settings_item, parentView, false);
                viewHolder = new SettingItemViewHolder(view);
                view.setTag(viewHolder);
            }

            List<String> options;
            SettingItem selectedItem;
            // The listener below captures this row's array.
            SettingItem[] rowItems;

            // Position picks the row: 1 is gender, 3 is age group, and any other spinner row (with
            // six rows, only 5) is illness.
            if (position == 1) {
                options = genderOptions;
                selectedItem = user.getGender();
                rowItems = genders;
            } else if (position == 3) {
                options = ageOptions;
                selectedItem = user.getUserType();
                rowItems = ages;
            } else {
                options = illnessOptions;
                selectedItem =user.getIllness();
                rowItems = illnesses;
            }

            // A fresh adapter and listener are set on every call, because a recycled spinner may
            // have served another row.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.layout_settings_spinner, options);
            viewHolder.settingsOption.setAdapter(dataAdapter);

            viewHolder.settingsOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (position == 1) {
                        SettingItem gender = rowItems[i];
                        user.setGender((Gender) gender);
                    } else if (position == 3) {
                        SettingItem age = ages[i];
                        user.setUserType((UserType) age);
                    } else {
                        SettingItem illness = illnesses[i];
                        user.setIllness((Illness) illness);
                    }

                    // Saves the changed user at once. The activity passed this same object to
                    // setUser, so it sees the new value too.
                    daoSession.update(user);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The selection is applied after the listener is attached, so the listener may run for
            // it and write back the value just read.
            viewHolder.settingsOption.setSelection(getSelectedPosition(selectedItem, rowItems));
        }

        return view;
    }

    /**
     * Each holder binds its views once, when the row is inflated, and is then reused through the
     * view tag.
     */
    static class SettingItemViewHolder {
        @BindView(R.id.settings_option) Spinner settingsOption;

        public SettingItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class SettingSectionViewHolder {
        @BindView(R.id.lbl_section) TextView lblSection;

        public SettingSectionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
