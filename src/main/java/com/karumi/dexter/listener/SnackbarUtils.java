package com.karumi.dexter.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {
    /**
     * Builds and shows a snackbar under the nearest suitable ancestor of view. Throws
     * IllegalArgumentException when none is found.
     */
    public static void show(View view, String message, int duration,
                            final String actionTitle, final View.OnClickListener listener,
                            BaseTransientBottomBar.BaseCallback<Snackbar> snackbarCallback) {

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

        // make() inflates the mtrl layout when the theme sets both snackbar content styles, else
        // the design layout.
        Snackbar snackbar = Snackbar.make(viewCoordinate, message, duration);

        // The action is touched only when both title and listener are given. An empty title hides
        // the action and clears its click listener.
        if (actionTitle != null && listener != null) {
            snackbar.setAction(actionTitle, listener);
        }

        if (snackbarCallback != null) {
            snackbar.addCallback(snackbarCallback);
        }

        snackbar.show();
    }
}
