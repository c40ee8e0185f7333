/*
 * Broadcast receiver that maps the status text from NetworkUtil to subclass hooks on the
 * delivering thread. It reports internet only after a loss, but reports loss on every broadcast
 * that says not connected.
 */
package travel.mik.www.networkconnection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * This class notify the application when network available or not
 */
public abstract class NetworkChangeReceiver extends BroadcastReceiver {

    boolean isInternet = true;

    protected abstract void onInternetEnabled();

    protected abstract void onNoInternet();

    @Override
    public void onReceive(final Context context, final Intent intent) {


        String status = NetworkUtil.getConnectivityStatusString(context);

        // Only these three exact strings are handled; any other status calls no hook and leaves
        // the flag as it is.
        if (status.equals("Wifi enabled")) {
            if(!isInternet) {
                onInternetEnabled();
                isInternet = true;
            }

        } else if (status.equals("Mobile data enabled")) {
            if(!isInternet) {
                onInternetEnabled();
                isInternet = true;
            }

        } else if (status.equals("Not connected to Internet")) {
            isInternet = false;
            onNoInternet();
        }

    }
}
