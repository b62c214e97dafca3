package com.obreno.flyermaker.postermaker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command; not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each screen on the stack, the request its result answers (null when none). */
    private final List<Intent> answers = new ArrayList<>();
    private Activity current;
    private DexterActivity permissionDialog;

    @Test
    public void run() throws Exception {
        // Android starts the manifest's providers with the process; Robolectric only on first use.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        show(0, "launch");
        int step = 1;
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
        Intent intent = new Intent(request);
        ResolveInfo resolved = request.getComponent() == null ? app.getPackageManager().resolveActivity(request, 0) : null;
        if (resolved != null && app.getPackageName().equals(resolved.activityInfo.packageName)) {
            intent.setClassName(app, resolved.activityInfo.name); // an implicit intent that the manifest answers
        }
        String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            System.out.println("-> outside the app: " + intent);
        } else if (name.equals(DexterActivity.class.getName())) {
            permissionDialog = Robolectric.buildActivity(DexterActivity.class, intent).setup().get();
        } else {
            if (current != null) {
                stack.get(stack.size() - 1).pause();
            }
            boolean forward = (request.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0;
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
        String[] typed = tap.split("=", 2), nth = tap.split("@");
        if (permissionDialog != null && (tap.equals("Allow") || tap.equals("Deny"))) {
            ShadowActivity.PermissionsRequest asked = shadowOf(permissionDialog).getLastRequestedPermission();
            int[] results = new int[asked.requestedPermissions.length];
            java.util.Arrays.fill(results, tap.equals("Allow") ? 0 : -1); // granted : denied
            shadowOf(app).grantPermissions(tap.equals("Allow") ? asked.requestedPermissions : new String[0]);
            permissionDialog.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            permissionDialog = null;
        } else if (tap.equals("back")) {
            current.onBackPressed();
        } else if (tap.equals("offline")) {
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        } else if (tap.equals("wait")) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        } else if (typed.length == 2 && !find(root, typed[0]).isEmpty()) {
            ((EditText) find(root, typed[0]).get(0)).setText(typed[1]);
        } else if (!find(root, nth[0]).isEmpty()) {
            View view = find(root, nth[0]).get(nth.length > 1 ? Integer.parseInt(nth[1]) - 1 : 0);
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (!clickMenu(tap)) {
            System.out.println("!! nothing to tap reads \"" + tap + "\"");
        }
        // Until the screens settle: open what was started, close what finished and hand on its result.
        for (boolean changed = true; changed && !stack.isEmpty(); ) {
            settle();
            changed = false;
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    open(next);
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    Activity finished = stack.get(i).get();
                    System.out.println("-> " + finished.getClass().getSimpleName() + " finished");
                    Intent answer = answers.remove(i);
                    if (answer != null && i > 0) {
                        shadowOf(stack.get(i - 1).get()).receiveResult(answer, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    }
                    stack.remove(i).pause().stop().destroy();
                    if (i == stack.size() && i > 0) {
                        current = stack.get(i - 1).restart().resume().get();
                    }
                    changed = true;
                }
            }
        }
    }

    private boolean clickMenu(String title) {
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
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            if (view.isShown() && (key.equals(id) || (text != null && key.equalsIgnoreCase(text.toString())))) {
                found.add(view);
            }
        }
        return found;
    }

    private void settle() throws InterruptedException {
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
        if (permissionDialog != null) {
            System.out.println("   system dialog: allow access to files?  [Allow] [Deny]");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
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
            if (view.isShown() && text != null && text.length() > 0) {
                System.out.println(indent + (view instanceof EditText ? "[edit] " : view.isClickable() ? "[tap] " : "") + text);
            } else if (view.isShown() && view.getContentDescription() != null && view.isClickable()) {
                System.out.println(indent + "[tap] (" + view.getContentDescription() + ")");
            }
        }
    }
}
