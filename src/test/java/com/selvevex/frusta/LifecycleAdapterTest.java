/*
 * Checks how Observer receives process lifecycle events through its generated adapter. One
 * ON_START passed through the library's wrapping calls onStart once, and of four direct adapter
 * calls only one more reaches onStart.
 */
package com.selvevex.frusta;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycling;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleAdapterTest {

    @Test
    public void onStartIsPassedOncePerEventAndOnAnyPassesNothing() {
        int[] starts = {0};
        // An anonymous subclass counts onStart calls, so Observer has to be non-final and its
        // onStart overridable.
        Observer observer = new Observer() {
            @Override
            public void onStart() {
                starts[0]++;
            }
        };
        // The wrapping that the process lifecycle gives Observer: ON_START, then the ON_ANY pass.
        Lifecycling.lifecycleEventObserver(observer).onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        assertEquals(1, starts[0]);

        Observer_LifecycleAdapter adapter = new Observer_LifecycleAdapter(observer);
        MethodCallsLogger logger = new MethodCallsLogger();
        // The same logger is passed twice; MethodCallsLogger approves a given method only once, so
        // the second call adds nothing.
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        // The onAny pass returns before the event handlers, and ON_STOP has no handler here, so
        // the count ends at 2.
        adapter.callMethods(null, Lifecycle.Event.ON_START, true, null);
        adapter.callMethods(null, Lifecycle.Event.ON_STOP, false, null);
        assertEquals(2, starts[0]);
    }
}
