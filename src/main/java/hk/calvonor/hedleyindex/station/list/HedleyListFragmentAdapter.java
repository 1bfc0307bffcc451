/*
 * Pager adapter with six fixed pages in the order of PAGE_TITLE_ID. Each page is a
 * HedleyListPollutantFragment given its page index and the shared pollutant data. Titles come from
 * string resources and are rendered as HTML, both for the default page titles and for the custom
 * tab views.
 */
package hk.calvonor.hedleyindex.station.list;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.model.MapPollutantData;

import java.util.ArrayList;

public class HedleyListFragmentAdapter extends FragmentPagerAdapter {
    private MapPollutantData mapPollutantData;

    /**
     * The order here sets each page's index, which the page fragment maps to a value series, so
     * any reordering must match that mapping.
     */
    private static final int[] PAGE_TITLE_ID = new int[] {
            R.string.txt_hei,
            R.string.txt_pm25_short,
            R.string.txt_pm10_short,
            R.string.txt_so2_short,
            R.string.txt_no2_short,
            R.string.txt_o3_short };

    private ArrayList<String> titles = new ArrayList<>();

    public HedleyListFragmentAdapter(
            FragmentManager fm,
            Context context,
            MapPollutantData mapPollutantData
    ) {
        super(fm);
        this.mapPollutantData = mapPollutantData;
        // Titles are resolved once with the given context, so they do not follow a later locale
        // change.
        for (int titleId : PAGE_TITLE_ID) {
            this.titles.add(context.getString(titleId));
        }
    }

    @Override
    public int getCount() {
        return PAGE_TITLE_ID.length;
    }

    @Override
    public Fragment getItem(int position) {
        return HedleyListPollutantFragment.newInstance(position, this.mapPollutantData);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Html.fromHtml turns any markup in the title string into styled text.
        return Html.fromHtml(this.titles.get(position));
    }

    public View getTabView(final Context context, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so layout params from the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.layout_hedley_tab, null);
        TextView tv = view.findViewById(R.id.tab);
        tv.setText(Html.fromHtml(context.getString(PAGE_TITLE_ID[position])));
        return view;
    }
}
