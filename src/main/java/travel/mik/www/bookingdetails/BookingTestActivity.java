/*
 * Opens a screen that only inflates activity_booking_test, with no view binding or other logic.
 */
package travel.mik.www.bookingdetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import travel.mik.www.R;

public class BookingTestActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_test);
    }

}
