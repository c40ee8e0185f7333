/*
 * Activity that on creation only inflates the tour search layout, with no view binding and no
 * state of its own.
 */
package travel.mik.www.toursmodule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import travel.mik.www.R;

public class TourSearch extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tour_search);
  }
}
