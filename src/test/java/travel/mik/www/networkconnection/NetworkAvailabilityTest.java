/*
 * Checks that NetworkAvailability's probe reports no internet while nothing answers it, then
 * reports internet once a local BackendServer runs on its default port. The two callbacks are
 * overridden to release latches, and the test waits on those latches rather than on onReceive's
 * return.
 */
package travel.mik.www.networkconnection;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkAvailabilityTest {

    @Test
    public void probeAsksTheConfiguredUrl() throws Exception {
        // Each latch is released by its callback, and a count of one means a single report is
        // enough to pass.
        final CountDownLatch lost = new CountDownLatch(1);
        final CountDownLatch back = new CountDownLatch(1);
        NetworkAvailability checker = new NetworkAvailability() {
            @Override
            protected void onInternetEnabled() {
                back.countDown();
            }

            @Override
            protected void onNoInternet() {
                lost.countDown();
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Nothing answers the probe URL yet, so the check fails; once the backend is up it passes.
        checker.onReceive(context, change);
        // Waiting up to 30 s lets the result arrive after onReceive has returned, from whichever
        // thread runs the check.
        assertTrue(lost.await(30, TimeUnit.SECONDS));
        BackendServer server = BackendServer.start(BackendServer.DEFAULT_PORT);
        try {
            checker.onReceive(context, change);
            assertTrue(back.await(30, TimeUnit.SECONDS));
        } finally {
            // Stopping in finally frees the port even when the await assertion fails, so later
            // tests can start their own server.
            server.stop();
        }
    }
}
