/*
 * Dispatches process lifecycle events to Observer. It handles only ON_START, calling
 * observer.onStart unless a supplied logger rejects the call as already made, and the onAny pass
 * returns without doing anything.
 */
package com.selvevex.frusta;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class Observer_LifecycleAdapter implements GeneratedAdapter {
    final Observer observer;

    Observer_LifecycleAdapter(Observer observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                observer.onStart();
            }
        }
    }
}
