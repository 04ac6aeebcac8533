// Stand-in for androidx.lifecycle:lifecycle-process (served only as an AAR): a plain owner whose
// Lifecycle keeps the observers added to it, each wrapped by lifecycle-common's Lifecycling, which
// picks a generated adapter such as Observer_LifecycleAdapter.
package androidx.lifecycle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();
    final Map<LifecycleObserver, LifecycleEventObserver> observers = new ConcurrentHashMap<>();

    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            observers.put(observer, Lifecycling.lifecycleEventObserver(observer));
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return State.CREATED;
        }
    };

    public static ProcessLifecycleOwner get() {
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
