/*
 * Header row holding a fixed title; the context is ignored, and view type 0 makes
 * StationListAdapter give it the section layout.
 */
package hk.calvonor.hedleyindex.station.list;

import android.content.Context;

/**
 * Section header row of the station list.
 */
public class StationListSection implements StationListItem {

    private String title;

    public StationListSection(String title) {
        this.title = title;
    }

    @Override
    public String getTitle(Context context) {
        return title;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
