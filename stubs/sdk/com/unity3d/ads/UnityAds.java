// Stand-in for Unity Ads, which is not served here. initialize completes and reports it; load
// makes a placement ready; show of a ready placement reports it finished (COMPLETED) to the added
// listeners. Every report comes on the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static boolean initialized;

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  final IUnityAdsInitializationListener listener) {
        // Ignores gameId and testMode and always reports success on the next main-looper turn,
        // whereas the real SDK can report onInitializationFailed.
        main.post(() -> {
            initialized = true;
            listener.onInitializationComplete();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        main.post(() -> {
            // Every load succeeds here and onUnityAdsFailedToLoad is never called.
            ready.add(placementId);
            listener.onUnityAdsAdLoaded(placementId);
            for (IUnityAdsListener l : listeners) l.onUnityAdsReady(placementId);
        });
    }

    public static void show(Activity activity, final String placementId) {
        if (!ready.remove(placementId)) return;
        main.post(() -> {
            for (IUnityAdsListener l : listeners) {
                l.onUnityAdsStart(placementId);
                l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }
}
