package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Objects;

/**
 * {@link android.view.View.OnClickListener} for the drawer toggle: closes the start drawer when it
 * is visible and not locked open, otherwise opens it unless it is locked closed.
 */
public class DrawerToggleClickListener implements android.view.View.OnClickListener {

    public final DrawerToggle drawerHolder;

    public DrawerToggleClickListener(final DrawerToggle drawerHolder) {
        this.drawerHolder = drawerHolder;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(this.drawerHolder);
        DrawerToggle holder = this.drawerHolder;
        // Gravity 8388611 is used for both the lock mode and every drawer lookup, so they all
        // refer to the same drawer.
        int lockMode = holder.drawerLayout.getDrawerLockMode(8388611);
        DrawerLayout drawerLayout = holder.drawerLayout;
        // 2: locked open, 1: locked closed
        if (drawerLayout.isDrawerVisible(8388611) && lockMode != 2) {
            holder.drawerLayout.closeDrawer(8388611, true);
        } else if (lockMode != 1) {
            // Throws IllegalArgumentException when there is no start drawer.
            holder.drawerLayout.openDrawer(8388611, true);
        }
    }
}
