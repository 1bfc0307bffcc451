/*
 * Shows a mixed list of section headers and stations in a RecyclerView; each item's own view type
 * picks its layout. A station row gets its value text, a colour chosen by the page's pollutant,
 * and a click that reports the station to the listener. The injected application context is used
 * only for colours, while the context passed in inflates rows and resolves titles.
 */
package hk.calvonor.hedleyindex.station.list;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.application.BaseApplication;
import hk.calvonor.hedleyindex.model.Station;
import hk.calvonor.hedleyindex.station.map.HedleyMapFragment;
import hk.calvonor.hedleyindex.utils.PollutantUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Section headers (view type 0) and station rows (view type 1). A station row shows the station's
 * value from values, coloured by the pollutant the page shows: 0 HEI, 1 PM2.5, 2 PM10, 3 SO2,
 * 4 NO2, 5 O3, the page order of HedleyListFragmentAdapter.
 */
public class StationListAdapter extends RecyclerView.Adapter<StationListAdapter.ViewHolder> {

    /**
     * Receives the Station of a tapped station row; section rows set no click.
     */
    public interface OnItemClickListener {
        void OnItemClick(Station station);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        // Null in section rows.
        TextView value;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.lbl_station_list_title);
            value = view.findViewById(R.id.lbl_station_list_value);
        }
    }

    @Inject
    Context applicationContext;

    private List<StationListItem> items;
    private List<String> values;
    private int pollutantIndex;
    private OnItemClickListener listener;
    private Context context;

    /**
     * Injection runs first, so applicationContext is set before the first bind. The lists are
     * stored as given, not copied, so later changes to them show on the next bind.
     */
    public StationListAdapter(Activity activity, List<StationListItem> items, List<String> values, int pollutantIndex, OnItemClickListener listener, Context context) {
        ((BaseApplication) activity.getApplication()).getApplicationComponent().inject(this);
        this.items = items;
        this.values = values;
        this.pollutantIndex = pollutantIndex;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the section layout and every other type the station layout. The row is
        // inflated without attaching, because RecyclerView adds the view itself.
        int layout = viewType == 0 ? R.layout.layout_station_list_section : R.layout.layout_station_list_item;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StationListItem item = items.get(position);
        holder.title.setText(item.getTitle(context));
        // Only stations set value, colour and click. Section holders come from their own view
        // type, so their value, which is null there, is never touched.
        if (item instanceof Station) {
            Station station = (Station) item;
            // values is indexed by the station's index from HedleyMapFragment, not by list
            // position, so it must hold an entry for every such index.
            String value = values.get(HedleyMapFragment.getPollutantIndex(station));
            holder.value.setText(value);
            holder.value.setTextColor(ContextCompat.getColor(applicationContext, getColorCode(value)));
            holder.itemView.setOnClickListener(view -> listener.OnItemClick(station));
        }
    }

    /**
     * Picks the colour rule of the page's pollutant and returns a colour resource id. For example,
     * with pollutantIndex 3 the value goes to so2ColorCode, and any index outside 0 to 4 takes the
     * O3 rule.
     */
    private int getColorCode(String value) {
        switch (pollutantIndex) {
            case 0:
                return PollutantUtils.heiColorCode(value);
            case 1:
                return PollutantUtils.pm25ColorCode(value);
            case 2:
                return PollutantUtils.pm10ColorCode(value);
            case 3:
                return PollutantUtils.so2ColorCode(value);
            case 4:
                return PollutantUtils.no2ColorCode(value);
            default:
                return PollutantUtils.o3ColorCode(value);
        }
    }
}
