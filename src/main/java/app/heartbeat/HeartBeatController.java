/*
 * Decides which heartbeat type to report for a user-agent string by asking HeartBeatStorage
 * whether an SDK heartbeat and a global heartbeat are due at the current time. getComponent
 * registers the controller with the Firebase component system, whose factory builds it from the
 * required Context and the set of HeartBeatPlugin instances. Storage is created lazily on first
 * use, and a one-thread executor is kept alongside the plugins.
 */
package app.heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.firebase.inject.Provider;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;

public class HeartBeatController implements HeartBeatInfo {
    private static final ThreadFactory threadFactory = runnable -> createHeartBeatThread(runnable);

    private Provider<HeartBeatStorage> storageProvider;

    private final Set<HeartBeatPlugin> plugins;

    private final Executor executor;

    private HeartBeatController(Context context, Set<HeartBeatPlugin> set) {
        // A core size of 0, a maximum of 1 and an unbounded queue mean that at most one named
        // thread runs tasks in order; it starts on demand and stops after 30 seconds idle.
        this(
                new Lazy<>(() -> createStorage(context)),
                set,
                new ThreadPoolExecutor(
                        0,
                        1,
                        30,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(),
                        threadFactory));
    }

    /**
     * Package-private, so storage and executor can be supplied directly instead of being built
     * from a Context.
     */
    HeartBeatController(
            Provider<HeartBeatStorage> storage, Set<HeartBeatPlugin> set, Executor executor) {
        this.storageProvider = storage;
        this.plugins = set;
        this.executor = executor;
    }

    public static Component<HeartBeatInfo> getComponent() {
        return Component.builder(HeartBeatInfo.class)
                .add(Dependency.required(Context.class))
                .add(Dependency.setOf(HeartBeatPlugin.class))
                .factory(container -> createController(container))
                .build();
    }

    private static HeartBeatInfo createController(ComponentContainer componentContainer) {
        return new HeartBeatController(
                componentContainer.get(Context.class), componentContainer.setOf(HeartBeatPlugin.class));
    }

    private static HeartBeatStorage createStorage(Context context) {
        return HeartBeatStorage.getInstance(context);
    }

    private static Thread createHeartBeatThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }

    @Override
    public HeartBeatType checkHeartBeat(String userAgentString) {
        // One timestamp serves both checks, so both are judged at the same instant. Both are
        // always asked, and the pair maps to COMBINED, GLOBAL, SDK or NONE.
        long now = System.currentTimeMillis();
        boolean shouldSendSdkHeartBeat = storageProvider.get().shouldSendSdkHeartBeat(userAgentString, now);
        boolean shouldSendGlobalHeartBeat = storageProvider.get().shouldSendGlobalHeartBeat(now);

        if (shouldSendSdkHeartBeat && shouldSendGlobalHeartBeat) {
            return HeartBeatType.COMBINED;
        }
        if (shouldSendGlobalHeartBeat) {
            return HeartBeatType.GLOBAL;
        }
        if (shouldSendSdkHeartBeat) {
            return HeartBeatType.SDK;
        }
        return HeartBeatType.NONE;
    }
}
