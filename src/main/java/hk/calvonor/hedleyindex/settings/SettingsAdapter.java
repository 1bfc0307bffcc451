/*
 * Feeds a ListView of ten rows that alternate between a section title and a Spinner for one
 * setting: location, temperature, unit, language and map UI, in that order. An instance
 * initializer loads the option arrays from SettingsManager. The constructor turns them into the
 * row list and into display strings, and getView binds each Spinner to those strings and to the
 * stored choice. A choice is written to SettingsManager at once, except language, which first asks
 * for confirmation and then passes the chosen index to the SettingsOptionListener.
 */
package hk.calvonor.hedleyindex.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import hk.calvonor.hedleyindex.model.SettingItem;
import hk.calvonor.hedleyindex.settings.model.LanguageSettings;
import hk.calvonor.hedleyindex.settings.model.LocationSettings;
import hk.calvonor.hedleyindex.settings.model.TemperatureSettings;
import hk.calvonor.hedleyindex.settings.model.UnitSettings;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter extends BaseAdapter {
    /**
     * Implemented by the host to apply a new language; languageIndex is the position in the
     * language options array.
     */
    public interface SettingsOptionListener {
        void onNewLanguageChanged(int languageIndex);
    }

    //region Initialization Methods
    public SettingsAdapter(SettingsOptionListener listener, Context context) {
        // The instance initializer has already filled the five option arrays here, because
        // initializers run before the constructor body.
        constructSettingMenu(context);
        this.listener = listener;
        // Each string list is built once and shared by every spinner bound later for that row, so
        // the texts come from the Context given at construction.
        locationSettingsOption = constructOptions(context, locationSettings);
        languageSettingsOption = constructOptions(context, languageSettings);
        unitSettingsOption = constructOptions(context, unitSettings);
        temperatureSettingsOption = constructOptions(context, temperatureSettings);
        mapUISettingsOption = constructOptions(context, mapUISettings);
    }

    private List<String> constructOptions(final Context context, final SettingItem[] settingItems) {
        // Positions in the result match the array positions, which onItemSelected relies on when
        // it maps a spinner index back to a SettingItem.
        List<String> options = new ArrayList<>();
        for (SettingItem settingItem : settingItems) {
            options.add(settingItem.getFullText(context));
        }

        return options;
    }

    /**
     * Row order fixes the positions getView tests: 1 location, 3 temperature, 5 unit, 7 language, 9 map
     * UI. Element 0 of each array is used only as a placeholder row, so every array must be
     * non-empty.
     */
    private void constructSettingMenu(Context context) {
        settingItems = new ArrayList<>();
        settingItems.add(getSectionTitle(context, locationSettings[0]));
        settingItems.add(locationSettings[0]);
        settingItems.add(getSectionTitle(context, temperatureSettings[0]));
        settingItems.add(temperatureSettings[0]);
        settingItems.add(getSectionTitle(context, unitSettings[0]));
        settingItems.add(unitSettings[0]);
        settingItems.add(getSectionTitle(context, languageSettings[0]));
        settingItems.add(languageSettings[0]);
        settingItems.add(getSectionTitle(context, mapUISettings[0]));
        settingItems.add(mapUISettings[0]);
    }
    //endregion

    //region Private Methods
    /**
     * Display a popup messaage indicating that there will be a change to the app after modifying the language settings
     */
    private void displayLanguageDecisionDialog(Context context, final int position) {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setMessage(context.getString(R.string.settings_change_language))
                .setPositiveButton(context.getString(R.string.settings_confirm), new LanguageConfirmListener(position, this, context));
        builder.setNegativeButton(context.getString(R.string.settings_cancel), new LanguageCancelListener());

        // 3. Get the AlertDialog from create()
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * position indexes languageSettings, so it must come from the language row's spinner. The same
     * index is forwarded to the listener, so its mapping to a locale depends on the array order
     * from SettingsManager.
     */
    void onLanguageConfirmed(int position, Context context, DialogInterface dialog, int id) {
        // User clicked the confirm button
        SettingItem selectedLanguage = languageSettings[position];
        // Update action to change languages
        SettingsManager.getInstance().setUserLanguageSettings(context, selectedLanguage);

        // Inform UI to switch to a specific locale
        if (listener != null) {
            // The listener is optional: when it is null the choice is stored, but no locale switch
            // happens.
            listener.onNewLanguageChanged(position);
        }
    }

    static void onLanguageCancelled(DialogInterface dialog, int id) {

    }

    /**
     * The title is picked by the runtime class of the placeholder item, and anything that is not
     * location, temperature, language or unit gets the map UI title. The captured ctx, not the
     * Context passed to getFullText, supplies the string.
     */
    private SettingItem getSectionTitle(Context ctx, SettingItem settingItem) {
        if (settingItem instanceof LocationSettings) {
            return new SettingItem() {
                @Override
                public int getType() {
                    return SECTION;
                }

                @Override
                public String getFullText(final Context context) {
                    return ctx.getString(R.string.settings_loc_title);
                }
            };
        } else if (settingItem instanceof TemperatureSettings) {
            return new SettingItem() {
                @Override
                public int getType() {
                    return SECTION;
                }

                @Override
                public String getFullText(final Context context) {
                    return ctx.getString(R.string.settings_temp_title);
                }
            };
        } else if (settingItem instanceof LanguageSettings) {
            return new SettingItem() {
                @Override
                public int getType() {
                    return SECTION;
                }

                @Override
                public String getFullText(final Context context) {
                    return ctx.getString(R.string.settings_language);
                }
            };
        } else if (settingItem instanceof UnitSettings) {
            return new SettingItem() {
                @Override
                public int getType() {
                    return SECTION;
                }

                @Override
                public String getFullText(final Context context) {
                    return ctx.getString(R.string.settings_unit);
                }
            };
        } else {
            return new SettingItem() {
                @Override
                public int getType() {
                    return SECTION;
                }

                @Override
                public String getFullText(final Context context) {
                    return ctx.getString(R.string.settings_map_title);
                }
            };
        }
    }

    /**
     * Called in order to find the index of the value that is currently selected in the spinner view
     */
    private int getSelectedPosition(final SettingItem selectedItem, final SettingItem[] settings) {
        // Find the position based on the key
        for (int index = 0; index < settings.length; index++) {
            // Items are matched by their toString text, ignoring case, rather than by reference,
            // so an item read back from storage still finds its array entry.
            if (selectedItem.toString()
                    .equalsIgnoreCase(settings[index].toString())) {
                return index;
            }
        }
        // With no match, the first option is shown.
        return 0;
    }
    //endregion

    //region Override Methods
    @Override
    public int getCount() {
        // Fixed at ten to match the ten rows built in constructSettingMenu; getItem would throw if
        // that list held fewer.
        return 10;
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
        // ListView keys its recycled views by this value, so getType results must lie in 0..1 to
        // fit getViewTypeCount.
        return getItem(position).getType();
    }

    @Override
    public View getView(final int viewPosition, final View convertView, final ViewGroup viewGroup) {
        SettingItem item = getItem(viewPosition);
        Context context = viewGroup.getContext();
        // Section rows only get a label. Every other row is a spinner row, and its setting is
        // chosen by position below.
        if (getItemViewType(viewPosition) == SettingItem.SECTION) {
            //Check if we can reuse the old cells, if not then initialize view holder and set it as a tag
            SettingSectionViewHolder settingSectionViewHolder;
            View view = convertView;
            // A non-null convertView comes from a row of the same view type, so its tag is the
            // matching holder set when it was first inflated.
            if (view != null)
                settingSectionViewHolder = (SettingSectionViewHolder) view.getTag();
            else {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_settings_section, viewGroup, false);
                settingSectionViewHolder = new SettingSectionViewHolder(view);
                view.setTag(settingSectionViewHolder);
            }
            settingSectionViewHolder.lblSection.setText(item.getFullText(context));
            return view;
        } else {
            View view = convertView;
            SettingItemViewHolder settingItemViewHolder;
            if (view != null)
                settingItemViewHolder = (SettingItemViewHolder) view.getTag();
            else {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_settings_item, viewGroup, false);
                settingItemViewHolder = new SettingItemViewHolder(view);
                view.setTag(settingItemViewHolder);
            }

            List<String> options;
            SettingItem selectedItem;
            SettingItem[] optionItems;

            if (viewPosition == 1) {
                options = locationSettingsOption;
                selectedItem = SettingsManager.getInstance().getUserLocationSettings(context);
                optionItems = locationSettings;
            } else if (viewPosition == 3) {
                options = temperatureSettingsOption;
                selectedItem = SettingsManager.getInstance().getUserTemperatureSettings(context);
                optionItems = temperatureSettings;
            } else if (viewPosition == 5) {
                options = unitSettingsOption;
                selectedItem = SettingsManager.getInstance().getUserUnitSettings(context);
                optionItems = unitSettings;
            } else if (viewPosition == 7) {
                options = languageSettingsOption;
                selectedItem = SettingsManager.getInstance().getUserLanguageSettings(context);
                optionItems = languageSettings;
            } else {
                options = mapUISettingsOption;
                selectedItem = SettingsManager.getInstance().getMapUISettings(context);
                optionItems = mapUISettings;
            }

            // A new ArrayAdapter and listener are attached on every bind, so a recycled spinner
            // never keeps the previous row's options or callbacks.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                    R.layout.layout_settings_spinner, options);
            settingItemViewHolder.settingsOption.setAdapter(dataAdapter);
            // The listener captures viewPosition and maps spinner index i back through that row's
            // array; this works because the options list and the array share positions.
            settingItemViewHolder.settingsOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Rows other than language save at once, including when the spinner reports
                    // the restored selection, which just writes the stored value back.
                    if (viewPosition == 1) {
                        SettingItem selectedItem = locationSettings[i];
                        SettingsManager.getInstance().setUserLocationSettings(context, selectedItem);
                    } else if (viewPosition == 3) {
                        SettingItem selectedItem = temperatureSettings[i];
                        SettingsManager.getInstance().setUserTemperatureSettings(context, selectedItem);
                    } else if (viewPosition == 5) {
                        SettingItem selectedItem = unitSettings[i];
                        SettingsManager.getInstance().setUserUnitSettings(context, selectedItem);
                    } else if (viewPosition == 7) {
                        // The spinner also reports the stored selection whenever it is bound;
                        // the confirm dialog appears only for a choice other than the stored one.
                        if (languageSettings[i] != SettingsManager.getInstance().getUserLanguageSettings(context))
                            displayLanguageDecisionDialog(context, i);

                    } else {
                        SettingItem selectedItem = mapUISettings[i];
                        SettingsManager.getInstance().setUserMapUISettings(context, selectedItem);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Applied after the new adapter is attached, since a selection index only has meaning
            // against the current option list.
            settingItemViewHolder.settingsOption.setSelection(getSelectedPosition(selectedItem, optionItems));

            return view;
        }
    }

    @Override
    public int getViewTypeCount() {
        // One type for section labels and one for spinner rows.
        return 2;
    }
    //endregion

    //region View Holders
    static class SettingSectionViewHolder {
        //region UI Components
        @BindView(R.id.lbl_section)
        TextView lblSection;
        //endregion

        public SettingSectionViewHolder(final View view) {
            // Fills lblSection; getView keeps the holder in the row's tag for reuse.
            ButterKnife.bind(this, view);
        }
    }

    static class SettingItemViewHolder {
        //region UI Components
        @BindView(R.id.settings_option)
        Spinner settingsOption;
        //endregion

        public SettingItemViewHolder(final View view) {
            // Fills settingsOption; getView keeps the holder in the row's tag so recycled rows
            // skip this lookup.
            ButterKnife.bind(this, view);
        }
    }
    //endregion

    //region Member Variables
    private SettingItem[] locationSettings;

    private SettingItem[] languageSettings;

    private SettingItem[] unitSettings;

    private SettingItem[] temperatureSettings;

    private SettingItem[] mapUISettings;

    /**
     * Holds ten rows in the order set by constructSettingMenu, and getItem indexes straight into
     * it.
     */
    private List<SettingItem> settingItems;

    private List<String> locationSettingsOption;

    private List<String> languageSettingsOption;

    private List<String> unitSettingsOption;

    private List<String> temperatureSettingsOption;

    private List<String> mapUISettingsOption;

    private SettingsOptionListener listener;
    //endregion

    //region Initialization
    {
        // Runs before the constructor body, so constructSettingMenu and constructOptions see
        // filled arrays.
        locationSettings = SettingsManager.getLocationSettings();
        languageSettings = SettingsManager.getLanguageSettings();
        unitSettings = SettingsManager.getUnitSettings();
        temperatureSettings = SettingsManager.getTemperatureSettings();
        mapUISettings = SettingsManager.getMapUISettings();
    }
    //endregion
}
