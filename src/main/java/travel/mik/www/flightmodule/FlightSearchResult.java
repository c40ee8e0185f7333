/*
 * Activity that only sets the flight search result layout as its content and adds no other
 * behaviour.
 */
package travel.mik.www.flightmodule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import travel.mik.www.R;

public class FlightSearchResult extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_search_result);
    }
}
