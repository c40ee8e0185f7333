/*
 * Activity that only shows the hotel search layout as its content, with no further logic.
 */
package travel.mik.www.hotelmodule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import travel.mik.www.R;

public class HotelSearch extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_search);
    }
}
