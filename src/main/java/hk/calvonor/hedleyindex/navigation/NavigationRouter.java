/*
 * Swaps the fragment shown in the main container and keeps a back stack for pages pushed on top of
 * it. lauchPage asks a navigation item for its fragment, gives it arguments (an empty Bundle when
 * none are passed) and replaces the container's contents without recording a back-stack entry.
 * pushFragment and popFragment add pages to the back stack and remove them.
 */
package hk.calvonor.hedleyindex.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.common.fragment.BaseFragment;

/**
 * this is a page router.
 * caring about go to which page.
 */

public class NavigationRouter {
    public static final String APP_SCHEME = "hedleyindex";

    public static void lauchPage(FragmentManager fragmentManager, NavigationItem navigationItem, Bundle args) {
        if (args == null) args = new Bundle();

        BaseFragment fragment = navigationItem.getFragment();
        // An item that yields no fragment leaves the current page in place.
        if (fragment != null) {
            fragment.setArguments(args);
            String tag = fragment.getClass().getName();
            fragmentManager.beginTransaction()
                    .replace(R.id.main_fragment_container, fragment, tag)
                    .commit();
        }
    }

    public static void popFragment(FragmentManager fragmentManager) {
        fragmentManager.popBackStack();
    }

    public static void pushFragment(FragmentManager fragmentManager, Fragment fragment, int containId) {
        if (fragment != null) {
            String tag = fragment.getClass().getName();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // With an empty back stack, the pushed page replaces the container and is not
            // recorded, so popping never removes it. Later pages are added over it and recorded
            // under their full class name, while their fragment tag uses the simple name.
            if (fragmentManager.getBackStackEntryCount() == 0) {
                transaction.replace(containId, fragment, tag);
            } else {
                transaction.add(containId, fragment, fragment.getClass().getSimpleName());
                transaction.addToBackStack(tag);
            }
            transaction.commit();
        }
    }

}
