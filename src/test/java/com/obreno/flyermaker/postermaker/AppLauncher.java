/*
 * Runs the app step by step from a script: it launches the manifest's launcher screen, then plays
 * the comma-separated "taps" system property, printing each screen's visible text and saving a
 * screenshot after every step. Robolectric records started screens without launching them, so the
 * class keeps its own back stack in the parallel lists stack and answers, with current as the top
 * screen. After each tap a settle loop opens started screens, closes finished ones and routes
 * their results down. Starts that leave the app wait in outside for a "pick".
 */
package com.obreno.flyermaker.postermaker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command; not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppLauncher.DecodingMedia.class)
public class AppLauncher {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers bottom first; index i matches answers index i, so every add and remove touches
     * both lists.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each screen on the stack, the request its result answers (null when none). */
    private final List<Intent> answers = new ArrayList<>();
    /**
     * The top screen; null only briefly while CLEAR_TOP rebuilds the stack.
     */
    private Activity current;
    /**
     * Dexter's permission screen, kept off the stack so opening or closing it leaves the other
     * screens' states alone; null when none is open.
     */
    private ActivityController<DexterActivity> permissionScreen;
    /**
     * The last permission request answered, so asked() stops reporting it; compared by identity.
     */
    private ShadowActivity.PermissionsRequest answered;
    /** The last start that left the app, and the screen that made it: `pick` answers it. */
    private Intent outside;
    private Activity outsideAsker;

    /** Android's getBitmap decodes the uri's stream; Robolectric's answers a blank 100x100 bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The stream is closed after decoding; decodeStream yields null for data it cannot
            // read.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    public void run() throws Exception {
        // Android starts the manifest's providers with the process; Robolectric only on first use.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // getLaunchIntentForPackage names the manifest's launcher activity, so open pushes it as
        // the bottom screen.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        show(0, "launch");
        int step = 1;
        // With no property the split gives one blank entry, so only the launch screen is shown; a
        // value such as "btnStart,back" runs two steps. Only non-blank taps count as steps, so
        // screenshot numbers have no gaps.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isBlank()) {
                tap(tap.trim());
                if (stack.isEmpty()) {
                    System.out.println("-> the app is closed");
                    return;
                }
                show(step++, tap.trim());
            }
        }
    }

    private void open(Intent request) throws Exception {
        // The copy leaves the caller's request unchanged, since that request is what answers and
        // outside later match results against.
        Intent intent = new Intent(request);
        ResolveInfo resolved = request.getComponent() == null ? app.getPackageManager().resolveActivity(request, 0) : null;
        // Only implicit intents that this package answers get a class name; any other stays
        // without a component and counts as leaving the app.
        if (resolved != null && app.getPackageName().equals(resolved.activityInfo.packageName)) {
            intent.setClassName(app, resolved.activityInfo.name); // an implicit intent that the manifest answers
        }
        String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
        int top = stack.size() - 1;
        // With CLEAR_TOP, walks down to the topmost open screen of the target class, ending at -1
        // when there is none.
        while ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && top >= 0 && !stack.get(top).get().getClass().getName().equals(name)) {
            top--; // the screen that CLEAR_TOP returns to, if it is open
        }
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            System.out.println("-> outside the app: " + describe(intent, "     "));
            // Only the latest outside start is kept; a later one replaces it before any pick.
            outside = request;
            outsideAsker = current;
        } else if (name.equals(DexterActivity.class.getName())) {
            permissionScreen = Robolectric.buildActivity(DexterActivity.class, intent).setup();
        } else if (top >= 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // Android closes the screens above it; without SINGLE_TOP it makes that screen anew too.
            boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            // Closes from the top down to just above the target, or the target too without
            // SINGLE_TOP: with stack A,B,C and CLEAR_TOP to A, it closes C and B, then A unless
            // SINGLE_TOP.
            for (int i = stack.size() - 1; i >= top + (singleTop ? 1 : 0); i--) {
                stack.get(i).get().finish();
                close(i);
            }
            current = null;
            if (singleTop) {
                // The kept screen gets the intent through onNewIntent, then restarts and resumes
                // as a stopped screen would.
                current = stack.get(top).newIntent(intent).restart().resume().get();
            } else {
                // The recursive call finds the target gone and pushes a new one, unless an older
                // instance sits lower in the stack.
                open(request);
            }
        } else {
            // The order follows Android: the old top pauses, the new screen is built through
            // resume, then the old one stops.
            if (current != null) {
                stack.get(stack.size() - 1).pause();
            }
            boolean forward = (request.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0;
            // With FORWARD_RESULT, set returns the caller's pending request, which the new screen
            // takes over. The caller's slot becomes null, so the caller's own finish sends
            // nothing.
            answers.add(forward && !answers.isEmpty() ? answers.set(answers.size() - 1, null) : request);
            stack.add(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup());
            if (current != null) {
                stack.get(stack.size() - 2).stop();
            }
            current = stack.get(stack.size() - 1).get();
        }
    }

    private void tap(String tap) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : current.getWindow()).getDecorView();
        // key is the tap without a trailing "#n" item number, ":x;y" touch or ":x;y>x;y" drag, and
        // end keeps that suffix: "rvSticker#3" gives key "rvSticker" and end "#3".
        String key = tap.replaceFirst("(#\\d+|:[\\d.]+;[\\d.]+(>[\\d.]+;[\\d.]+)?)$", ""), end = tap.substring(key.length());
        // "name=value" sets a field or slider, and "key@n" picks the n-th match counted from 1, so
        // "Done@2" is the second view reading Done.
        String[] typed = tap.split("=", 2), nth = key.split("@");
        // Read before the tap so the background message prints only when this tap moved the task.
        boolean inFront = !shadowOf(current).isTaskMovedToBack();
        // Allow and Deny words count as system answers only while an unanswered request is
        // pending; otherwise they are looked up as ordinary views.
        if (asked() != null && (tap.equals("Allow") || tap.startsWith("Deny"))) {
            ShadowActivity.PermissionsRequest asked = asked();
            int[] results = new int[asked.requestedPermissions.length];
            java.util.Arrays.fill(results, tap.equals("Allow") ? 0 : -1); // granted : denied
            // Allow grants every requested permission; a denial grants none.
            shadowOf(app).grantPermissions(tap.equals("Allow") ? asked.requestedPermissions : new String[0]);
            for (String permission : asked.requestedPermissions) { // "Deny once": the app may ask again
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, tap.equals("Deny once"));
            }
            // Marked before the callback so show no longer prints the system prompt for this
            // request.
            answered = asked;
            permissionScreen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        } else if (tap.equals("back")) {
            current.onBackPressed();
        } else if (tap.equals("home")) {
            // Only the top screen changes state; the lower ones are already stopped.
            ActivityController<? extends Activity> screen = stack.get(stack.size() - 1);
            screen.pause().stop();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700)); // the process lifecycle sees the app stop
            System.out.println("-> the app is in the background; back to it");
            screen.restart().resume();
        } else if (typed[0].equals("pick") && outside != null) {
            shadowOf(outsideAsker).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(typed[1]))));
            outside = null;
        } else if (tap.equals("offline")) {
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        } else if (tap.equals("wait")) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        } else if (typed.length == 2 && !find(root, typed[0]).isEmpty()) {
            View field = find(root, typed[0]).get(0);
            if (field instanceof SeekBar) {
                ((SeekBar) field).setProgress(Integer.parseInt(typed[1]));
            } else {
                ((EditText) field).setText(typed[1]);
            }
        } else if (!find(root, nth[0]).isEmpty()) {
            View view = find(root, nth[0]).get(nth.length > 1 ? Integer.parseInt(nth[1]) - 1 : 0);
            // "#n" counts from 1; -1 marks no item number.
            int position = end.startsWith("#") ? Integer.parseInt(end.substring(1)) - 1 : -1;
            if (end.startsWith(":")) {
                drag(root, view, end.substring(1).split(">"));
            } else if (position >= 0 && view instanceof RecyclerView) {
                ((RecyclerView) view).scrollToPosition(position);
                // Settling lets the scroll lay out the item so its view holder exists.
                settle();
                RecyclerView.ViewHolder holder = ((RecyclerView) view).findViewHolderForAdapterPosition(position);
                if (holder == null) {
                    System.out.println("!! " + key + " has no item " + (position + 1));
                } else {
                    click(holder.itemView);
                }
            } else if (position >= 0) {
                // For other adapter views it uses the on-screen child when the item is visible,
                // else a view built from the adapter, with the item id taken from the adapter.
                AdapterView<?> list = (AdapterView<?>) view;
                View child = list.getChildAt(position - list.getFirstVisiblePosition());
                list.performItemClick(child != null ? child : list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
            } else {
                click(view);
            }
        } else if (!clickMenu(tap)) {
            // Reached when no view or menu title matches, or when the menu handler declines the
            // item.
            System.out.println("!! nothing to tap reads \"" + tap + "\"");
        }
        // Until the screens settle: open what was started, close what finished and hand on its result.
        for (boolean changed = true; changed && !stack.isEmpty(); ) {
            // Passes repeat while any pass opened or closed a screen, because a closing screen's
            // result may start another; they stop once the stack is empty.
            settle();
            changed = false;
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
                // Permission requests are skipped here: the Allow and Deny taps answer them
                // through permissionScreen.
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    open(next);
                }
            }
            if (permissionScreen != null && permissionScreen.get().isFinishing()) {
                permissionScreen.pause().stop().destroy();
                permissionScreen = null;
            }
            // Walks top-down so removing index i leaves the lower indexes valid; each finished
            // screen's result code and data go to the screen below, under the request recorded for
            // it.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    Activity finished = stack.get(i).get();
                    Intent answer = answers.get(i);
                    if (answer != null && i > 0) {
                        shadowOf(stack.get(i - 1).get()).receiveResult(answer, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    }
                    close(i);
                    // After removal, i equal to the size means the closed screen was the top, so
                    // the one below becomes current and resumes.
                    if (i == stack.size() && i > 0) {
                        current = stack.get(i - 1).restart().resume().get();
                    }
                    changed = true;
                }
            }
        }
        // Reports a moveTaskToBack call made during this tap.
        if (inFront && !stack.isEmpty() && shadowOf(current).isTaskMovedToBack()) {
            System.out.println("-> the task is moved to the background");
        }
    }

    /** Closes screen i: the top one is paused and stopped first; those below it already are. */
    private void close(int i) {
        System.out.println("-> " + stack.get(i).get().getClass().getSimpleName() + " finished");
        (i == stack.size() - 1 ? stack.get(i).pause().stop() : stack.get(i)).destroy();
        stack.remove(i);
        // Removing from both lists keeps answers aligned with stack.
        answers.remove(i);
    }

    private ShadowActivity.PermissionsRequest asked() {
        // Returns the latest request made by Dexter's screen unless it is the one already
        // answered; by identity, a repeated request for the same permission still counts as new.
        ShadowActivity.PermissionsRequest asked = permissionScreen == null ? null : shadowOf(permissionScreen.get()).getLastRequestedPermission();
        return asked == answered ? null : asked;
    }

    /** Taps a view, or, in a list, its item. */
    private static void click(View view) {
        // Climbs to the nearest clickable ancestor but stops below an AdapterView, so text inside
        // a list row becomes an item click.
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** A touch at a point of the view ("x;y"), or a drag to a second point, in the view's pixels. */
    private void drag(View root, View view, String[] points) throws InterruptedException {
        int[] at = new int[2], rootAt = new int[2];
        // Points are given in the view's pixels; adding the view's window offset and subtracting
        // the root's turns them into root coordinates for dispatch.
        view.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        float[] from = point(points[0]), to = point(points[points.length - 1]);
        long down = SystemClock.uptimeMillis();
        // One point gives a DOWN and an UP at that point. A drag gives a DOWN, eight MOVEs and an
        // UP: from x 0 to 80 the moves land at 10, 20 and so on up to 80, and the UP lands at 80.
        int steps = points.length == 1 ? 1 : 9; // a drag moves in eight steps
        for (int step = 0; step <= steps; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float done = Math.min(step, 8) / 8f, x = from[0] + (to[0] - from[0]) * done, y = from[1] + (to[1] - from[1]) * done;
            // Every event shares the DOWN time, which marks them as one gesture.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + at[0] - rootAt[0], y + at[1] - rootAt[1], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static float[] point(String text) {
        String[] xy = text.split(";");
        return new float[] {Float.parseFloat(xy[0]), Float.parseFloat(xy[1])};
    }

    private static String describe(Intent intent, String indent) {
        // Each extra goes on its own line, an Intent inside the extras is printed the same way
        // with a deeper indent, and null extras add nothing.
        StringBuilder text = new StringBuilder(intent.toString());
        Bundle extras = intent.getExtras();
        for (String key : extras == null ? java.util.Set.<String>of() : extras.keySet()) {
            Object value = extras.get(key);
            text.append('\n').append(indent).append(key).append(" = ")
                    .append(value instanceof Intent ? describe((Intent) value, indent + "  ") : value);
        }
        return text.toString();
    }

    private boolean clickMenu(String title) {
        // A fresh menu each time, filled by the activity's own onCreateOptionsMenu; titles match
        // exactly, case included, unlike view text.
        MenuBuilder menu = new MenuBuilder(current);
        current.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return current.onOptionsItemSelected(menu.getItem(i));
            }
        }
        return false;
    }

    private static List<View> all(View view) {
        List<View> views = new ArrayList<>(List.of(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(all(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    private static List<View> find(View root, String key) {
        List<View> found = new ArrayList<>();
        for (View view : all(root)) {
            // Ids match by exact resource entry name; views with no id match by text only.
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            // Text views match on their text and other views on their content description,
            // ignoring case; only shown views count.
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            if (view.isShown() && (key.equals(id) || (text != null && key.equalsIgnoreCase(text.toString())))) {
                found.add(view);
            }
        }
        return found;
    }

    private void settle() throws InterruptedException {
        // Twenty frames, each sleeping 20 ms of real time and advancing the looper 50 ms, about
        // one second of app time in all; computeScroll drives scrollers, which otherwise run only
        // when views draw.
        for (int frame = 0; frame < 20; frame++) { // animations scroll on frames; images load meanwhile
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            all(current.getWindow().getDecorView()).forEach(View::computeScroll);
        }
    }

    private void show(int step, String tap) throws Exception {
        View screen = current.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== " + step + " [" + tap + "] " + current.getClass().getSimpleName());
        texts(screen, "   ");
        // The window is drawn into a bitmap of its own size, and a showing dialog is drawn on top,
        // centred.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View box = dialog.getWindow().getDecorView();
            System.out.println("   dialog:");
            texts(box, "     ");
            canvas.translate((screen.getWidth() - box.getWidth()) / 2f, (screen.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
        }
        // The system prompt is not a view, so it is printed from the pending request.
        if (asked() != null) {
            System.out.println("   system dialog: allow access to files?  [Allow] [Deny once] [Deny]");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Reset so each toast is printed on one step only.
        ShadowToast.reset();
        // Two-digit step numbers, so step 3 writes target/screens/03.png and files sort in step
        // order up to 99.
        File png = new File("target/screens", String.format("%02d.png", step));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png);
    }

    private static void texts(View root, String indent) {
        for (View view : all(root)) {
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            if (view.isShown() && view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
                System.out.println(indent + "web page: " + shadowOf((WebView) view).getLastLoadedUrl());
            }
            if (view.isShown() && text != null && text.length() > 0) {
                // Editable fields are marked [edit] and clickable text [tap]; clickable views with
                // no text show their content description in parentheses.
                System.out.println(indent + (view instanceof EditText ? "[edit] " : view.isClickable() ? "[tap] " : "") + text);
            } else if (view.isShown() && view.getContentDescription() != null && view.isClickable()) {
                System.out.println(indent + "[tap] (" + view.getContentDescription() + ")");
            }
        }
    }
}
