package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obreno.flyermaker.postermaker.R;

import java.io.File;

/**
 * Values that the screens hand to each other, and the helpers they share: toolbar, progress
 * dialog, storage folders, view capture and the database loads.
 */
public class AppUtils {

    /**
     * The upper-cased first letter of the business name: the logos offered are those of this letter.
     */
    public static String logoLetter;
    public static String logoName;
    /**
     * The image of the post that the editor lays under the frame.
     */
    public static String postUrl;
    public static int selectedFrameLayout;
    /**
     * The image URL of the logo chosen in the logo grid, which LogoMakerActivity shows.
     */
    public static String requestOptions;

    public static ProgressDialog progressDialog;

    /**
     * Receives each child of a loaded path, then the end of the load.
     */
    public interface DataCallback {
        void onItem(PostGroup data);

        void onComplete();
    }

    /**
     * Receives each festival of the feed, then the end of the load.
     */
    public interface LoadCallback {
        void onItemLoaded(PostGroup group);

        void onLoadFinished();
    }

    public static void setupToolbar(Activity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        // Through the activity, so the action bar does not put the activity's label over it.
        activity.setTitle(title);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

    public static void setScreenName(Activity activity, String screenName) {
        Log.d("AppUtils", "screen " + screenName + " (" + activity.getClass().getSimpleName() + ")");
    }

    /**
     * The app's folder of that name on the external storage, made when missing.
     */
    public static File getDirectory(String folder) {
        File directory = new File(Environment.getExternalStorageDirectory(), "FestivalPosterMaker/" + folder);
        directory.mkdirs();
        return directory;
    }

    public static String getFolderPath(String folder) {
        return getDirectory(folder).getPath() + File.separator;
    }

    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void showProgress(Activity activity) {
        hideProgress();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Hands each child of root/key to the callback, in key order, then completes.
     */
    public static void loadItems(Activity activity, String root, String key, DataCallback callback) {
        load(ConfigManager.getInstance().getReference(root).child(key), callback);
    }

    /**
     * Hands each category under root to the callback, in key order, then completes.
     */
    public static void loadCategories(Activity activity, String root, DataCallback callback) {
        load(ConfigManager.getInstance().getReference(root), callback);
    }

    /**
     * Hands each festival under root to the callback, then finishes.
     */
    public static void loadPosts(String root, LoadCallback callback) {
        loadCategories(null, root, new DataCallback() {
            @Override
            public void onItem(PostGroup data) {
                callback.onItemLoaded(data);
            }

            @Override
            public void onComplete() {
                callback.onLoadFinished();
            }
        });
    }

    private static void load(JsonObject reference, DataCallback callback) {
        // Loaded once: a later write under the path does not load it again.
        boolean[] loaded = new boolean[1];
        reference.addListener(snapshot -> {
            if (loaded[0]) {
                return;
            }
            loaded[0] = true;
            for (PostGroup child : snapshot.getChildren()) {
                callback.onItem(child);
            }
            callback.onComplete();
        });
    }
}
