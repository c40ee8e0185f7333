/*
 * Registers a NetworkChangeReceiver subclass that counts its two callbacks, then sends
 * connectivity broadcasts with a chosen active network. It checks that every loss is counted while
 * only the first connection after losses counts as a recovery.
 */
package travel.mik.www.networkconnection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The receiver's callbacks bump these counters; each test gets a fresh instance, so they start
     * at zero.
     */
    private int enabled, lost;

    /**
     * A null type leaves no active network, which the receiver takes as a loss; otherwise the
     * active network is a connected one of that type.
     */
    private void broadcast(Integer type) {
        NetworkInfo info = type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Running the main looper delivers the broadcast before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsEachLossAndOnlyTheFirstRecovery() {
        context.registerReceiver(new NetworkChangeReceiver() {
            @Override
            protected void onInternetEnabled() {
                enabled++;
            }

            @Override
            protected void onNoInternet() {
                lost++;
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // A connection with no earlier loss reports no recovery.
        broadcast(ConnectivityManager.TYPE_WIFI);
        assertEquals(0, enabled);
        broadcast(null);
        broadcast(null);
        assertEquals(2, lost);
        // After two losses, mobile is reported once and the following Wi-Fi broadcast adds
        // nothing.
        broadcast(ConnectivityManager.TYPE_MOBILE);
        broadcast(ConnectivityManager.TYPE_WIFI);
        assertEquals(1, enabled);
        assertEquals(2, lost);
    }
}
