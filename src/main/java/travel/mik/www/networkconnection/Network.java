/*
 * Asks the system connectivity service on each call whether an active network exists and is
 * connected.
 */
package travel.mik.www.networkconnection;

import android.content.Context;
import android.net.ConnectivityManager;

public class Network {


    public  static  String activityname;
    private static boolean isConnected = false;

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when the service or the active network is missing; this checks the link only, not
        // whether any server answers.
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

}
