package com.google.android.gms.cast;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion handler for a remote display stop request. It logs the outcome, and then passes null
 * to service.zza whether or not the stop succeeded.
 */
final class RemoteDisplayStopListener implements OnCompleteListener<Void> {
    private CastRemoteDisplayLocalService service;

    RemoteDisplayStopListener(CastRemoteDisplayLocalService service) {
        this.service = service;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        if (!task.isSuccessful()) {
            service.zzeb("Unable to stop the remote display, result unsuccessful");
            // The error callback runs only when zzeuw.get() returns a non-null object.
            if (service.zzeuw.get() != null) {
                service.zzeuw.get().onRemoteDisplaySessionError(new Status(2202));
            }
        } else {
            service.zzeb("remote display stopped");
        }
        service.zza(null);
    }
}
