/*
 * Broadcast receiver that checks on a background thread whether an active network exists and a
 * probe URL answers with HTTP 200, then calls a subclass hook. The internet-back hook runs only
 * when a check succeeds after the flag was false. The no-internet hook runs on every failed check.
 * The flag starts true, so a first success after creation calls no hook.
 */
package travel.mik.www.networkconnection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import travel.mik.www.R;

/**
 * This class notify the application when network available or not
 */
public abstract class NetworkAvailability extends BroadcastReceiver {

    /**
     * Atomic because the threads of overlapping broadcasts read and write it at once; true means
     * the last check found internet.
     */
    final AtomicBoolean isInternet = new AtomicBoolean(true);

    protected abstract void onInternetEnabled();

    protected abstract void onNoInternet();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The probe does blocking network I/O, so it runs off the main thread, and both hooks are
        // called on this worker thread.
        new Thread(() -> {
            if (networkChangeDetection.hasActiveInternetConnection(context)) {
                // Only the one thread that flips the flag from false to true reports the return,
                // even when several checks finish together.
                if (isInternet.compareAndSet(false, true)) {
                    onInternetEnabled();
                }
            } else {
                // The hook runs before the flag is cleared, and it runs again on each failed check
                // even while already offline.
                onNoInternet();
                isInternet.set(false);
            }
        }).start();
    }

    /*
    * This class verifies network connection
    */

    private static class networkChangeDetection {

        /**
         * Without an active network this returns false without opening a connection; otherwise the
         * probe gets one retry after a failure.
         */
        private static boolean hasActiveInternetConnection(Context context) {
            if (isNetworkAvailable(context)) {
                if (connectGoogle(context)) {
                    return true;
                } else {
                    return connectGoogle(context);
                }
            } else {
                System.out.println("No network available! (in hasActiveInternetConnection())");
                return false;
            }
        }

        private static boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivityManager.getActiveNetworkInfo() != null;
        }

        /**
         * Any IOException, including a timeout, counts as no internet, and so does any status
         * other than 200.
         */
        private static boolean connectGoogle(Context context) {
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL(context.getString(R.string.connectivity_probe_url)).openConnection());
                urlc.setRequestProperty("User-Agent", "Test");
                urlc.setRequestProperty("Connection", "close");
                // Each attempt waits up to 10000 ms to connect and as long for the response, so a
                // check with its retry can take about 40 seconds.
                urlc.setConnectTimeout(10000);
                urlc.setReadTimeout(10000);
                urlc.connect();
                try {
                    return (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
                } finally {
                    // Runs after the status code is read, so the connection is closed whether the
                    // comparison succeeds or throws.
                    urlc.disconnect();
                }
            } catch (IOException e) {
                System.out.println("IOException in connectGoogle())");
                return false;
            }
        }
    }
}
