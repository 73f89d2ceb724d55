package com.google.android.gms.cast;

import android.util.Log;
import android.view.Display;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for Google Cast's CastRemoteDisplayLocalService (play-services-cast is not served, and a
 * remote display is a device): it holds the display and the callbacks, and its stop call runs a stop
 * request whose outcome RemoteDisplayStopListener handles. The request fails when no display is set.
 */
public class CastRemoteDisplayLocalService {
    private static final String TAG = "CastRemoteDisplay";

    public interface Callbacks {
        void onRemoteDisplaySessionError(Status status);
    }

    final AtomicReference<Callbacks> zzeuw = new AtomicReference<>();
    private Display display;

    public void stopRemoteDisplay() {
        Task<Void> stop = display != null ? Tasks.<Void>forResult(null)
                : Tasks.<Void>forException(new IllegalStateException("no remote display"));
        stop.addOnCompleteListener(new RemoteDisplayStopListener(this));
    }

    void zza(Display display) {
        this.display = display;
    }

    void zzeb(String message) {
        Log.d(TAG, message);
    }
}
