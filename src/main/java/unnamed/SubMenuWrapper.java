/*
 * Exposes a SupportSubMenu through the platform SubMenu interface. Each header and icon call is
 * forwarded to the wrapped sub menu and returns this wrapper, so chained calls stay on the wrapper
 * instead of the wrapped object. getItem converts the returned item with wrapMenuItem from the
 * base wrapper, so callers receive a platform MenuItem.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.internal.view.SupportSubMenu;

/**
 * Adapts SupportSubMenu to the platform SubMenu by forwarding each call to the wrapped sub menu.
 */
public class SubMenuWrapper extends MenuWrapperBase implements SubMenu {

    public final SupportSubMenu wrappedSubMenu;

    public SubMenuWrapper(Context context, SupportSubMenu subMenu) {
        super(context, subMenu);
        wrappedSubMenu = subMenu;
    }

    @Override
    public void clearHeader() {
        wrappedSubMenu.clearHeader();
    }

    @Override
    public MenuItem getItem() {
        // The wrapped sub menu's item goes through wrapMenuItem, so callers get a platform
        // MenuItem rather than the support type.
        return wrapMenuItem(wrappedSubMenu.getItem());
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        wrappedSubMenu.setHeaderIcon(iconRes);
        // Returning this, not the wrapped menu, keeps chained calls on the wrapper.
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        wrappedSubMenu.setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        wrappedSubMenu.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        wrappedSubMenu.setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        wrappedSubMenu.setHeaderView(view);
        return this;
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        wrappedSubMenu.setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        wrappedSubMenu.setIcon(icon);
        return this;
    }
}
