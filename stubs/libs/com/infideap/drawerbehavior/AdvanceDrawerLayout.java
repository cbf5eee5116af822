// Stand-in for the drawer-behavior library's AdvanceDrawerLayout, which no reachable registry serves:
// the app uses it only as a DrawerLayout (the root view of its navigation layout, opened and closed
// through DrawerLayout's own openDrawer/closeDrawer/isDrawerOpen), so it is a plain
// androidx DrawerLayout with the three view constructors and nothing more.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

public class AdvanceDrawerLayout extends DrawerLayout {

    public AdvanceDrawerLayout(@NonNull Context context) {
        super(context);
    }

    public AdvanceDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvanceDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
