/*
 * Opens the clicked item's target through the ProfileRouter with the stored context, passing true
 * for both flags; a null item is ignored.
 */
package unnamed;

import android.content.Context;

public final class ItemClickListener extends ActionListener {
    public final ProfileRouter navigator;
    public final Context context;

    public ItemClickListener(ProfileRouter navigator, Context context) {
        this.navigator = navigator;
        this.context = context;
    }

    @Override
    public final void onItemClick(ItemHolder item) {
        if (item == null) {
            return;
        }
        navigator.open(context, item.target, true, true);
    }
}
