package travel.mik.www.servicemodule;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import travel.mik.www.R;

/**
 * Service search page, still without fields. The host activity implements
 * OnFragmentInteractionListener.
 */
public class ServicesSearchFragment extends Fragment {

    public ServicesSearchFragment() {
        super(R.layout.fragment_services_search);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void onDatePickerOpened(int requestCode);
    }
}
