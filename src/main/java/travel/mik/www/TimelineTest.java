/*
 * Test screen that fills a ListView with randomly styled timeline rows through
 * TimelineViewAdapter: 15 rows at start, then 15 more each time scrolling comes to rest at the end
 * of the list. Tapping a row shows its title in a toast. Every row comes from
 * createRandomTimelineRow, which draws the colours, sizes, image and date from the random helpers.
 * Because getRandomDate needs API 21, that requirement runs up through every caller.
 */
package travel.mik.www;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import travel.mik.www.timeline.TimelineRow;
import travel.mik.www.timeline.TimelineViewAdapter;

public class TimelineTest extends AppCompatActivity {

    private ArrayList<TimelineRow> timelineRowsList = new ArrayList<>();
    ArrayAdapter<TimelineRow> myAdapter;


    /**
     * ThreadLocalRandom, used by getRandomDate, exists only from API 21, hence the LOLLIPOP
     * requirement here and on the callers.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline_test);


        //Generation of data
        for (int i = 0; i < 15; i++) {
            // The loop index becomes each row's id and the number in its title and description.
            timelineRowsList.add(createRandomTimelineRow(i));
        }
        //Creation of adapter
        myAdapter = new TimelineViewAdapter(TimelineTest.this, 0, timelineRowsList, true);
        //Get ListView object from xml
        ListView listView = (ListView) findViewById(R.id.timeline_listView);

        //Setting of Adapter to ListView
        listView.setAdapter(myAdapter);


        // The listener keeps the latest onScroll values in fields so isScrollCompleted can test
        // them when the scroll state changes.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int currentVisibleItemCount;
            private int currentScrollState;
            private int currentFirstVisibleItem;
            private int totalItem;
            private LinearLayout lBelow;

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.currentScrollState = scrollState;
                this.isScrollCompleted();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.currentFirstVisibleItem = firstVisibleItem;
                this.currentVisibleItemCount = visibleItemCount;
                this.totalItem = totalItemCount;
            }

            // appends more rows once the list has been scrolled to its end
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            private void isScrollCompleted() {
                // The end is reached when every row from the first visible one to the last is on
                // screen. For example, 15 rows with the first visible at 10 and 5 visible gives
                // 15-10 == 5. The idle check makes rows get added once when scrolling stops, not
                // on every scroll frame.
                if (((totalItem - currentFirstVisibleItem) == currentVisibleItemCount)
                        && (this.currentScrollState == SCROLL_STATE_IDLE)) {

                    for (int i = 0; i < 15; i++) {
                        // Appended rows reuse ids 0 to 14, so the titles "Title 0" to "Title 14"
                        // repeat.
                        myAdapter.add(createRandomTimelineRow(i));
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v,
                                    int position, long id) {
                // The clicked row is read from timelineRowsList by its list position.
                TimelineRow rowItem = timelineRowsList.get(position);
                Toast.makeText(TimelineTest.this, rowItem.getTitle(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Creation of Timeline View sample
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private TimelineRow createRandomTimelineRow(int position) {
        TimelineRow timelineRow = new TimelineRow(position);
        timelineRow.setDate(getRandomDate());
        timelineRow.setTitle("Title " + position);
        timelineRow.setDescription("Description " + position);
        // random image out of a range of drawable resource ids
        timelineRow.setImage(BitmapFactory
                .decodeResource(getResources(), getRandomNumber(0, 10) + R.drawable.timeline_image_0));
        timelineRow.setBellowLineColor(getRandomColor());
        timelineRow.setBellowLineSize(getRandomNumber(2, 25));
        timelineRow.setImageSize(getRandomNumber(25, 40));
        timelineRow.setBackgroundColor(getRandomColor());
        timelineRow.setBackgroundSize(getRandomNumber(25, 40));

        //Date
        timelineRow.setDateColor(getRandomColor());

        //Title
        timelineRow.setTitleColor(getRandomColor());

        //Description
        timelineRow.setDescriptionColor(getRandomColor());

        return timelineRow;
    }

    /**
     * Utility method to create a random color
     */
    public int getRandomColor() {
        Random rnd = new Random();
        // Alpha 255 makes the colour fully opaque; nextInt(256) gives each channel a value from 0
        // to 255.
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

    public int getRandomNumber(int min, int max) {
        return min + (int) (Math.random() * max);
    }

    /**
     * Utility method to get a random date
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Date getRandomDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date stopDate = new Date();

        String strDate = "02/09/2015";
        try {
            Date startDate = simpleDateFormat.parse(strDate);
            // nextLong picks a time in [start, now) and throws IllegalArgumentException if the
            // start is not before now.
            long random = ThreadLocalRandom.current().nextLong(startDate.getTime(), stopDate.getTime());
            return new Date(random);

        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and the current time is returned
            // instead.
            e.printStackTrace();
        }
        return stopDate;

    }
}
