/*
 * Activity that only sets the excursion search result layout as its content, with no other
 * behaviour.
 */
package travel.mik.www.excursionmodule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import travel.mik.www.R;

public class ExcursionSearchResult extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excursion_search_result);

    }
}
