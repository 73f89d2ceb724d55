/*
 * Checks, under Robolectric, what stopping a remote display logs and reports. The helper stop
 * calls stopRemoteDisplay, idles the main looper so posted work runs, and returns the newest
 * message under the CastRemoteDisplay tag. The test sets a listener that collects each Status,
 * gives the service the default display, and then stops three times. The first stop succeeds, the
 * second fails and is reported once with code 2202, and the third fails with no report once the
 * listener is null.
 */
package com.google.android.gms.cast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.WindowManager;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteDisplayStopListenerTest {

    private static String stop(CastRemoteDisplayLocalService service) {
        service.stopRemoteDisplay();
        // Idling runs any work posted to the main looper before the log is read.
        shadowOf(getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CastRemoteDisplay");
        // Throws if nothing was logged under the tag, so each call expects at least one log line.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void stopLogsTheOutcomeReportsAFailureAndClearsTheDisplay() {
        CastRemoteDisplayLocalService service = new CastRemoteDisplayLocalService();
        List<Status> errors = new ArrayList<>();
        service.zzeuw.set(errors::add);
        // The default display from the Robolectric window manager gives the first stop a display
        // to stop.
        service.zza(((WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        assertEquals("remote display stopped", stop(service));
        assertTrue(errors.isEmpty());
        // The display was cleared, so the next stop fails.
        assertEquals("Unable to stop the remote display, result unsuccessful", stop(service));
        assertEquals(1, errors.size());
        assertEquals(2202, errors.get(0).getStatusCode());
        // With no listener set, the failure is still logged but errors keeps its single entry.
        service.zzeuw.set(null);
        assertEquals("Unable to stop the remote display, result unsuccessful", stop(service));
        assertEquals(1, errors.size());
    }
}
