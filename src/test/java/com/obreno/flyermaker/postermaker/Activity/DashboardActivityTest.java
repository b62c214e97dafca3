/*
 * Runs the dashboard and its screens in Robolectric against feed data written to a temporary
 * database.json. Before each test, DAY±n markers in the data become real dates relative to today.
 * The database.file property points at that file, and the static ConfigManager instance is cleared
 * so the next access reads it. After each test the property is cleared and the instance reset
 * again. Each test builds the screens, idles the main looper so posted loads finish, and reads
 * started activities from the shadow's queue to check navigation, search, sharing and the privacy
 * screen.
 */
package com.obreno.flyermaker.postermaker.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obreno.flyermaker.postermaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.regex.Pattern;

import unnamed.AppUtils;
import unnamed.ConfigManager;
import unnamed.PostAdapter;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * The feed's data, in the shape of stubs/assets/database.json: 4 upcoming festivals, 2 past and
     * 1 undated post. DAY+n is the date n days from today.
     */
    private static final String DATA = """
            {"FestivalPostMaker": {"adm_native": "ca-app-pub-3940256099942544/2247696110"}, "Post": {
             "DAY+1(Diwali)": {"English": {"1": {"name": "Diwali", "imageUrl": "file:///android_asset/images/post_yellow.png"}},
              "Hindi": {"1": {"name": "Deepavali", "imageUrl": "file:///android_asset/images/post_brown.png"}}},
             "DAY+20(Christmas)": {"English": {"1": {"name": "Christmas", "imageUrl": "file:///android_asset/images/post_green.png"}}},
             "DAY+40(Republic Day)": {"English": {"1": {"name": "Republic Day", "imageUrl": "file:///android_asset/images/post_blue.png"}}},
             "DAY+60(Holi)": {"English": {"1": {"name": "Holi", "imageUrl": "file:///android_asset/images/post_pink.png"}}},
             "DAY-40(Independence Day)": {"English": {"1": {"name": "Independence Day", "imageUrl": "file:///android_asset/images/post_indigo.png"}}},
             "DAY-20(Gandhi Jayanti)": {"English": {"1": {"name": "Gandhi Jayanti", "imageUrl": "file:///android_asset/images/post_teal.png"}}},
             "Good Morning": {"English": {"1": {"name": "Good Morning", "imageUrl": "file:///android_asset/images/post_yellow.png"}}}}}
            """;

    /**
     * Deleted after each test, so every test writes its own database.json.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The database stand-in reads its data once: drop its tree, so that it reads the file named now. */
    private static void rereadDatabase() throws Exception {
        Field instance = ConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void festivalsDatedFromToday() throws Exception {
        // Each DAY+n or DAY-n becomes the date n days from today as two-digit day, two-digit month
        // and four-digit year. For example, DAY-20 becomes the date twenty days back, which makes
        // that festival a past one.
        String data = Pattern.compile("DAY([+-]\\d+)").matcher(DATA).replaceAll(day -> LocalDate.now()
                .plusDays(Integer.parseInt(day.group(1))).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        File file = folder.newFile("database.json");
        Files.writeString(file.toPath(), data);
        // Read when the data is next loaded, which rereadDatabase forces by clearing the cached
        // instance.
        System.setProperty("database.file", file.getPath());
        rereadDatabase();
    }

    @After
    public void shippedData() throws Exception {
        // Clearing the property and then the instance means later tests read the default data, not
        // this temporary file.
        System.clearProperty("database.file");
        rereadDatabase();
    }

    private static DashboardActivity dashboard() {
        // StartActivity is set up before the dashboard; the 100 ms idle then lets the dashboard's
        // posted loads complete.
        Robolectric.buildActivity(StartActivity.class).setup();
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static String next(Activity activity) {
        // Each call takes one intent off the queue, so each assertion checks the activity started
        // by the action just before it.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void drawerMenusAndNativeAd() {
        DashboardActivity activity = dashboard();
        View ad = activity.findViewById(R.id.fl_adplaceholder);
        // The native ad view is filled into fl_adplaceholder; its primary text shows "Ad".
        assertEquals("Ad", ((TextView) ad.findViewById(R.id.primary)).getText().toString());

        ArrayList<View> toggle = new ArrayList<>();
        // The drawer toggle is found by its content description, since it has no id in the layout.
        activity.getWindow().getDecorView().findViewsWithText(toggle, "Open drawer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        for (int frame = 0; frame < 20; frame++) { // the drawer slides in on drawn frames
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.drawerLayout.computeScroll();
        }
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The two arrays run in parallel: the menu item at index i is expected to start the screen
        // at index i.
        int[] items = {R.id.menuEditProfile, R.id.menuGoPro, R.id.menuPrivacyPolicy};
        Class<?>[] screens = {EditProfileActivity.class, ProActivity.class, PrivacyActivity.class};
        for (int i = 0; i < items.length; i++) {
            activity.navigationView.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), next(activity));
        }
        // clickMenuItem goes through the options menu rather than the drawer's navigation menu,
        // and should open the same privacy screen.
        shadowOf(activity).clickMenuItem(R.id.menuPrivacyPolicy);
        assertEquals(PrivacyActivity.class.getName(), next(activity));
        activity.onBackPressed();
        // Back moves the task to the background instead of finishing the activity.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void homeShowsUpToThreeFestivalsPerRow() {
        DashboardActivity activity = dashboard();
        RecyclerView upcoming = activity.findViewById(R.id.rvUpcoming);
        RecyclerView other = activity.findViewById(R.id.rvOther);
        // Four festivals lie ahead, but the row holds 3. The past ones appear in neither list, and
        // the one undated post, "Good Morning", fills the other row.
        assertEquals(3, upcoming.getAdapter().getItemCount());
        assertEquals(1, other.getAdapter().getItemCount());
        activity.findViewById(R.id.tvViewAll).performClick();
        assertEquals(ViewAllActivity.class.getName(), next(activity));
    }

    @Test
    public void myPostsOpenPreviewThatShares() throws Exception {
        // FileProvider keeps each authority's roots in a static cache: drop those of an earlier test's storage.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // A PNG in the "Post" directory gives the My Posts list one item to open.
        File saved = new File(AppUtils.getDirectory("Post"), "1.png");
        saved.createNewFile();
        DashboardActivity activity = dashboard();
        activity.bottomNavigationView.setSelectedItemId(R.id.menuMyPosts);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        ((ViewGroup) activity.findViewById(R.id.rvMyPosts)).getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(saved.getPath(), open.getStringExtra("path"));

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        preview.shareButton.performClick();
        // Sharing starts a chooser, so the actual share intent is nested under EXTRA_INTENT.
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a FileProvider content URI under the app's authority, not a file path.
        assertEquals("com.obreno.flyermaker.postermaker.provider", stream.getAuthority());
    }

    @Test
    public void viewAllSearchesUpcomingAndRecentSearchesPast() {
        dashboard();
        ViewAllActivity viewAll = Robolectric.buildActivity(ViewAllActivity.class).setup().get();
        // All four upcoming festivals are listed here, unlike the three on the home row.
        assertEquals(4, viewAll.festivalList.getAdapter().getItemCount());
        // The search ignores case: "DIWA" matches only Diwali, and clearing the text brings back
        // all four.
        viewAll.searchInput.setText("DIWA");
        PostAdapter found = (PostAdapter) viewAll.festivalList.getAdapter();
        assertEquals(1, found.getItemCount());
        assertEquals("Diwali", found.festivals.get(0).getName());
        viewAll.searchInput.setText("");
        assertEquals(4, viewAll.festivalList.getAdapter().getItemCount());

        viewAll.recentFestivalsButton.performClick();
        assertEquals(RecentFestivalsActivity.class.getName(), next(viewAll));
        RecentFestivalsActivity recent = Robolectric.buildActivity(RecentFestivalsActivity.class).setup().get();
        // The two festivals with past dates; lower-case "gandhi" still matches Gandhi Jayanti.
        assertEquals(2, recent.festivalList.getAdapter().getItemCount());
        recent.searchField.setText("gandhi");
        assertEquals(1, recent.festivalList.getAdapter().getItemCount());
    }

    @Test
    public void languageShowsItsPostsAndPostOpensProfileThenEditor() {
        DashboardActivity home = dashboard();
        ((ViewGroup) home.findViewById(R.id.rvUpcoming)).getChildAt(0).performClick();
        Intent festival = shadowOf(home).getNextStartedActivity();
        assertEquals("Diwali", festival.getStringExtra("name"));
        PostActivity activity = Robolectric.buildActivity(PostActivity.class, festival).setup().get();
        // Diwali has one post in English and one in Hindi, so both show before a language is
        // picked. The third child of the language list leaves 1, and its URL shows that it is the
        // Hindi post.
        assertEquals(2, activity.adapter.getItemCount());
        activity.languageList.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, activity.adapter.getItemCount());

        View post = activity.postList.getChildAt(0);
        post.performClick();
        assertEquals(SetProfileActivity.class.getName(), next(activity));
        assertEquals("file:///android_asset/images/post_brown.png", AppUtils.postUrl);
        // With isProfileDone set in "MyPref", the same post opens the editor instead of profile
        // setup.
        activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean("isProfileDone", true).commit();
        post.performClick();
        assertEquals(EditorActivity.class.getName(), next(activity));
    }

    @Test
    public void privacyLoadsWhenOnlineAndToastsWhenOffline() {
        PrivacyActivity online = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("https://privacy-policy.example/", shadowOf(online.webView).getLastLoadedUrl());
        // The progress layout stays visible until the WebViewClient's onPageFinished runs, which
        // hides it.
        assertEquals(View.VISIBLE, online.progressLayout.getVisibility());
        shadowOf(online.webView).getWebViewClient().onPageFinished(online.webView, "https://privacy-policy.example/");
        assertEquals(View.GONE, online.progressLayout.getVisibility());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen show the offline toast instead of loading the
        // page.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(PrivacyActivity.class).setup();
        assertEquals("Internet Connection is required to Privacy Policy", ShadowToast.getTextOfLatestToast());
    }
}
