/*
 * Receives the sticker items one at a time, appending each image URL to the activity's list. When
 * loading completes, it hides the progress indicator and attaches a three-column grid with a
 * StickerAdapter over that same list.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obreno.flyermaker.postermaker.Activity.StickerActivity;

/**
 * Collects the stickers of a category into the screen's list, then shows them in a grid.
 */
public class StickerCallback implements AppUtils.DataCallback {
    public final StickerActivity activity;

    public StickerCallback(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItem(PostGroup data) {
        // String.valueOf turns a missing "imageUrl" into the text "null" rather than throwing.
        activity.stickers.add(new StickerCategory(String.valueOf(data.child("imageUrl").getValue())));
    }

    @Override
    public void onComplete() {
        AppUtils.hideProgress();
        // The layout and adapter are created only in onComplete, so the grid shows every collected
        // sticker at once.
        activity.layoutManager = new GridLayoutManager(activity, 3);
        activity.recyclerView.setLayoutManager(activity.layoutManager);
        activity.adapter = new StickerAdapter(activity, activity.stickers);
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
