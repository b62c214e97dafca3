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
        View startDrawer = drawerLayout.findDrawerWithGravity(8388611);
        // 2: locked open, 1: locked closed
        if ((startDrawer != null ? drawerLayout.o(startDrawer) : false) && lockMode != 2) {
            DrawerLayout layout = holder.drawerLayout;
            View drawerView = layout.findDrawerWithGravity(8388611);
            if (drawerView == null) {
                throw new IllegalArgumentException("No drawer view found with gravity "
                        + DrawerLayout.gravityToString(8388611));
            }
            layout.closeDrawer(drawerView, true);
        } else if (lockMode != 1) {
            DrawerLayout layout = holder.drawerLayout;
            View drawerView = layout.findDrawerWithGravity(8388611);
            if (drawerView == null) {
                throw new IllegalArgumentException("No drawer view found with gravity "
                        + DrawerLayout.gravityToString(8388611));
            }
            layout.openDrawer(drawerView, true);
        }
    }
}
