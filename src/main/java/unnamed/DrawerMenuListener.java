/*
 * Navigation drawer handler that maps three menu ids to their screens and starts the screen from
 * the host activity. It then closes the drawer found under R.id.drawerLayout. It returns true for
 * every item, so NavigationView shows the tapped item as selected.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.obreno.flyermaker.postermaker.Activity.EditProfileActivity;
import com.obreno.flyermaker.postermaker.Activity.PrivacyActivity;
import com.obreno.flyermaker.postermaker.Activity.ProActivity;
import com.obreno.flyermaker.postermaker.R;

/**
 * The drawer menu: opens the chosen screen and closes the drawer.
 */
public class DrawerMenuListener implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The drawer is looked up here on each selection, so this activity's layout must contain
     * R.id.drawerLayout.
     */
    public final Activity activity;

    public DrawerMenuListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // An unknown id starts nothing, but the drawer still closes.
        int id = item.getItemId();
        if (id == R.id.menuEditProfile) {
            activity.startActivity(new Intent(activity, EditProfileActivity.class));
        } else if (id == R.id.menuGoPro) {
            activity.startActivity(new Intent(activity, ProActivity.class));
        } else if (id == R.id.menuPrivacyPolicy) {
            activity.startActivity(new Intent(activity, PrivacyActivity.class));
        }
        ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).closeDrawer(GravityCompat.START);
        return true;
    }
}
