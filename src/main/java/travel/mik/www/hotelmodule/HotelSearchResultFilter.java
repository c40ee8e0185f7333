package travel.mik.www.hotelmodule;

import android.net.Uri;

/**
 * The hotel results' filter. Only its listener is used so far: HotelSearchResult implements it.
 */
public class HotelSearchResultFilter {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
