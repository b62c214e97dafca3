/*
 * Forwards process lifecycle events to AppController. Calls flagged onAny return at once, and of
 * the specific events only ON_START is handled, by calling onMoveToForeground. When a
 * MethodCallsLogger is passed, approveCall returns false for a method it has already recorded, so
 * one event dispatched through several adapters reaches onMoveToForeground only once.
 */
package com.obreno.flyermaker.postermaker.common;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * @see AppController#onMoveToForeground
 */
public class AppController_LifecycleAdapter implements GeneratedAdapter {
    public final AppController receiver;

    public AppController_LifecycleAdapter(AppController receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger callContext) {
        boolean hasLogger = callContext != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Already dispatched for this event.
                if (!callContext.approveCall("onMoveToForeground", 1)) {
                    return;
                }
            }
            receiver.onMoveToForeground();
            return;
        }
    }
}
