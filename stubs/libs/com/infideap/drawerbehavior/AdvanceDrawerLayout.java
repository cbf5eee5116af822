// Stand-in for the drawer-behavior library's AdvanceDrawerLayout, which no reachable registry serves:
// the app uses it only as a DrawerLayout, so it is a plain one.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class AdvanceDrawerLayout extends DrawerLayout {

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
