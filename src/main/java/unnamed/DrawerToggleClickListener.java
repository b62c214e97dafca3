package unnamed;

import android.view.View;

import androidx.core.view.GravityCompat;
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
        // GravityCompat.START is used for both the lock mode and every drawer lookup, so they all
        // refer to the same drawer.
        int lockMode = holder.drawerLayout.getDrawerLockMode(GravityCompat.START);
        DrawerLayout drawerLayout = holder.drawerLayout;
        if (drawerLayout.isDrawerVisible(GravityCompat.START) && lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            holder.drawerLayout.closeDrawer(GravityCompat.START, true);
        } else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            // Throws IllegalArgumentException when there is no start drawer.
            holder.drawerLayout.openDrawer(GravityCompat.START, true);
        }
    }
}
