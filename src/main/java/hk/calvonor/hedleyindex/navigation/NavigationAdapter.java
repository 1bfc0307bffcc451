/*
 * Gives a list widget four fixed navigation entries, in a set order, and draws each row from the
 * entry's title string and icon resources. getView reuses recycled rows. A new row is inflated
 * once, and its view holder, which binds the icon and title, is stored as the view's tag so that
 * later reuse skips the view lookups. Item ids come from each entry's menu id, not from its
 * position.
 */
package hk.calvonor.hedleyindex.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.calvonor.hedleyindex.R;

public class NavigationAdapter extends BaseAdapter {

    static class NavigationItemViewHolder {

        @BindView(R.id.menu_icon)
        ImageView menuIcon;

        @BindView(R.id.menu_title)
        TextView menuTitle;

        public NavigationItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private LayoutInflater inflater;

    /**
     * The array order is the on-screen order. getCount, getItem and getItemId all index into this
     * array, so a position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    private NavigationItem[] menuItems = new NavigationItem[]{
            NavigationItem.WEATHER_POLLUTION,
            NavigationItem.STATIONS,
            NavigationItem.SETTINGS,
            NavigationItem.ABOUT,
    };

    public NavigationAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return menuItems.length;
    }

    @Override
    public NavigationItem getItem(int position) {

        return menuItems[position];
    }

    @Override
    public long getItemId(int position) {

        return menuItems[position].getMenuId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NavigationItemViewHolder viewHolder;

        if (convertView != null) {
            // A recycled view was inflated by the else branch below, so its tag holds the holder
            // stored there.
            viewHolder = (NavigationItemViewHolder) convertView.getTag();
        } else {
            // Passing false for attachToRoot lets the parent supply layout params while the list
            // attaches the row itself.
            convertView = inflater.inflate(R.layout.layout_nav_item, parent, false);
            viewHolder = new NavigationItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        NavigationItem item = getItem(position);
        viewHolder.menuTitle.setText(parent.getContext().getString(item.getTitleRes()));
        viewHolder.menuIcon.setImageResource(item.getImageRes());
        return convertView;
    }
}
