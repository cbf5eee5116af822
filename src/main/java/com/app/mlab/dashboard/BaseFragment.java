package com.app.mlab.dashboard;

import androidx.fragment.app.Fragment;

/**
 * Base of the dashboard fragments. They are only ever shown inside NavigationActivity, so the
 * hosting activity is handed back with that type.
 */
public class BaseFragment extends Fragment {

    public NavigationActivity getNavigationActivity() {
        return (NavigationActivity) getActivity();
    }
}
