/*
 * Drives a toolbar's navigation icon from drawer events. Slide offsets move a DrawerArrowDrawable
 * between the menu icon and the arrow. Open and close snap it to the ends and swap the button's
 * content description. The constructor sets the toolbar's click to DrawerToggleClickListener but
 * does not register this object with the drawer layout, so events arrive only once the creator
 * adds it as a drawer listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The toolbar's drawer toggle: its arrow follows the drawer, and its click opens or closes it.
 */
public class DrawerToggle implements DrawerLayout.DrawerListener {

    public final DrawerLayout drawerLayout;
    public final DrawerArrowDrawable arrowDrawable;
    /**
     * String resource ids, passed to setNavigationContentDescription.
     */
    public final int openDrawerDescription;
    public final int closeDrawerDescription;
    public boolean warnedMissingIcon;
    public final Delegate delegate;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerDescription, int closeDrawerDescription) {
        this.drawerLayout = drawerLayout;
        this.openDrawerDescription = openDrawerDescription;
        this.closeDrawerDescription = closeDrawerDescription;
        // Built from the toolbar's context so that it takes the toolbar's theme.
        arrowDrawable = new DrawerArrowDrawable(toolbar.getContext());
        delegate = new Delegate(toolbar);
        toolbar.setNavigationOnClickListener(new DrawerToggleClickListener(this));
    }

    /**
     * 0 shows the menu icon, 1 the arrow.
     */
    public void setPosition(float position) {
        // The mirror flips only at the two ends, so the arrow turns one way while the drawer opens
        // and the other way while it closes. For example, after a full open to 1, sliding back to
        // 0.5 keeps the mirrored arrow until 0 is reached.
        if (position == 1f) {
            arrowDrawable.setVerticalMirror(true);
        } else if (position == 0f) {
            arrowDrawable.setVerticalMirror(false);
        }
        arrowDrawable.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Offsets are clamped to 0..1, so an overshoot of 1.2 draws as 1 and also sets the mirror.
        setPosition(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1f);
        // Once the drawer is open, the button's description announces that it will close the
        // drawer.
        delegate.toolbar.setNavigationContentDescription(closeDrawerDescription);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        delegate.toolbar.setNavigationContentDescription(openDrawerDescription);
    }

    /**
     * Drag and settle states need nothing here; onDrawerSlide already gives the position.
     */
    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Shows the toggle's icon in the toolbar.
     */
    public static class Delegate {
        public final Toolbar toolbar;

        public Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public boolean isNavigationVisible() {
            return true;
        }

        public void setIndicator(Drawable indicator, int description) {
            toolbar.setNavigationIcon(indicator);
            toolbar.setNavigationContentDescription(description);
        }
    }
}
