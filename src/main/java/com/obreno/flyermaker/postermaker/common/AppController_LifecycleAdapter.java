package com.obreno.flyermaker.postermaker.common;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import java.util.Map;

import unnamed.CallLogger;
import unnamed.LifecycleHolder;

/**
 * @see AppController#onMoveToForeground
 */
public class AppController_LifecycleAdapter implements GeneratedAdapter {
    public final AppController receiver;

    public AppController_LifecycleAdapter(AppController receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleHolder owner, Lifecycle.Event event, boolean onAny, CallLogger callContext) {
        // With a logger, each method runs at most once per dispatch. Bit 1 marks it as called,
        // e.g. flags 0 becomes 1 and a second call returns early.
        boolean hasLogger = callContext != null;
        if (onAny) {
            // Only the ON_START method is handled, so ON_ANY dispatch does nothing.
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                Integer flags = (Integer) ((Map) callContext.calledMethods).get("onMoveToForeground");
                if (flags == null) {
                    flags = 0;
                }
                boolean methodCalled = (flags & 1) != 0;
                ((Map) callContext.calledMethods).put("onMoveToForeground", flags | 1);
                // Already dispatched for this event.
                if (methodCalled) {
                    return;
                }
            }
            receiver.onMoveToForeground();
            return;
        }
    }
}
