package hk.calvonor.hedleyindex.station.list;

import android.content.Context;

/**
 * A row of the station list: view type 0 is a section header, 1 a station.
 */
public interface StationListItem {

    String getTitle(Context context);

    int getViewType();
}
