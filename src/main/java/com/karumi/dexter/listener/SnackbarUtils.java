package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.j;
import com.google.android.material.snackbar.k;
import com.karumi.dexter.R;

import java.util.ArrayList;

public class SnackbarUtils {
    /**
     * Builds and shows a snackbar by hand under the nearest suitable ancestor of view. Throws
     * IllegalArgumentException when none is found.
     */
    public static void show(View view, String message, int duration,
                            final String actionTitle, final View.OnClickListener listener,
                            BaseTransientBottomBar.f<Snackbar> snackbarCallback) {

        int[] contentStyleAttrs = Snackbar.t;

        ViewGroup viewCoordinate = null;
        // The walk stops at a CoordinatorLayout or at the android.R.id.content FrameLayout. Any
        // other FrameLayout is only remembered, so the highest one passed wins if neither stop
        // point is reached.
        while (view != null) {
            if (view instanceof CoordinatorLayout) { // for coordinate layout
                viewCoordinate = (ViewGroup) view;
                break;
            } else if (view instanceof FrameLayout) { // normal layout
                if (view.getId() == android.R.id.content) { // top view
                    viewCoordinate = (ViewGroup) view;
                    break;
                } else { // duplicate contents
                    viewCoordinate = (ViewGroup) view;
                }
            }

            if (view != null) {
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        }

        if (viewCoordinate == null)
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");

        Context context = viewCoordinate.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Index 0 and 1 follow the attribute order in Snackbar.t, and -1 means the attribute is
        // unset. The mtrl layout is inflated only when both resolve.
        TypedArray a = context.obtainStyledAttributes(contentStyleAttrs);
        int backgroundTintResId = a.getResourceId(0, -1);
        int textColorResId = a.getResourceId(1, -1);
        a.recycle();

        final SnackbarContentLayout content =
                (SnackbarContentLayout)
                        inflater.inflate(backgroundTintResId != -1 && textColorResId != -1
                                ? R.layout.mtrl_layout_snackbar_include
                                : R.layout.design_layout_snackbar_include, viewCoordinate, false);
        Snackbar snackbar = new Snackbar(context, viewCoordinate, content, content);

        //initializing
        SnackbarContentLayout layout = (SnackbarContentLayout) snackbar.c.getChildAt(0);
        TextView textView = layout.getMessageView();
        textView.setText(message);


        snackbar.e = duration;  //tampung duration data
        // The action is touched only when both title and listener are given. An empty title hides
        // the action and clears its click listener.
        if (actionTitle != null && listener != null) {
            TextView actionView = ((SnackbarContentLayout)snackbar.c.getChildAt(0)).getActionView();
            if (TextUtils.isEmpty(actionTitle)) {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.s = false;
            } else {
                snackbar.s = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionTitle);
                actionView.setOnClickListener(new j(snackbar, listener));
            }
        }

        if (snackbarCallback != null) {
            // The callback list is created lazily on first use.
            if (snackbar.l == null) {
                snackbar.l = new ArrayList<>();
            }
            snackbar.l.add(snackbarCallback);
        }

        // Hand the snackbar to the shared manager: refresh it if already shown, otherwise queue it
        k manager = k.b();
        int showDuration = snackbar.i();
        k.b managerCallback = snackbar.n;
        // The whole hand-off runs under manager.a, so the current and next records cannot change
        // midway. showDuration is written into whichever record matches before it is rescheduled
        // or queued.
        synchronized (manager.a) {
            if (manager.c(managerCallback)) {
                k.c current = manager.c;
                current.b = showDuration;
                manager.b.removeCallbacksAndMessages(current);
                manager.g(manager.c);
            } else {
                if (manager.d(managerCallback)) {
                    manager.d.b = showDuration;
                } else {
                    manager.d = new k.c(showDuration, managerCallback);
                }
                k.c current = manager.c;
                if (current == null || !manager.a(current, 4)) {
                    manager.c = null;
                    manager.h();
                }
            }
        }
    }
}
