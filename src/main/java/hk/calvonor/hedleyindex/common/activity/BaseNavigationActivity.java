/*
 * Base activity for screens with a navigation drawer. It inflates the home layout and fills the
 * drawer list from NavigationAdapter. A tapped entry is handed, with the fragment manager, to
 * NavigationRouter. The back key closes an open drawer before anything else, and updateToolbar
 * ties a given toolbar to the drawer through a toggle.
 */
package hk.calvonor.hedleyindex.common.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.navigation.NavigationAdapter;
import hk.calvonor.hedleyindex.navigation.NavigationItem;
import hk.calvonor.hedleyindex.navigation.NavigationRouter;

public class BaseNavigationActivity extends BaseActivity implements ListView.OnItemClickListener{

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.menu_view)
    ListView menuView;

    private NavigationAdapter navigationAdapter;

    @Override
    public void onBackPressed() {
        // Back only leaves the screen when the start drawer is already closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come after setContentView, since the bound views live in that layout, and
        // menuView is used right after.
        ButterKnife.bind(this);
        navigationAdapter = new NavigationAdapter(this);
        menuView.setOnItemClickListener(this);
        menuView.setAdapter(navigationAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        drawerLayout.closeDrawer(Gravity.START);
        // No header views are added to menuView, so position is the adapter index.
        switchPage(navigationAdapter.getItem(position));
    }

    public void switchPage(NavigationItem item){
        // Each page gets a fresh empty Bundle, so no arguments pass between pages. Closing the
        // drawer here also covers calls that do not come from the list.
        NavigationRouter.lauchPage(getSupportFragmentManager(), item, new Bundle());
        drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public void updateToolbar(Toolbar toolbar) {
        super.updateToolbar(toolbar);
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.addDrawerListener(toggle);
        // syncState matches the toggle's indicator to the drawer's current open or closed state.
        toggle.syncState();

        // Set after syncState so the custom menu icon replaces the toggle's default indicator.
        toolbar.setNavigationIcon(R.drawable.btn_menu);
        toolbar.setTitle("");

        // The title is blanked on both the toolbar and the action bar; getSupportActionBar can
        // return null, hence the check.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setWindowTitle("");
        }
    }

}
