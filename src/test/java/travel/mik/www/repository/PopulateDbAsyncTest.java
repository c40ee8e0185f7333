/*
 * Stores two country sets through PopulateDbAsync, then opens the TourSearch screen and checks its
 * view model's destination and nationality lists. Only the second set remains. The destination
 * list keeps only countries whose package is true, while the nationality list keeps all of them,
 * and fields absent from the JSON read back as none.
 */
package travel.mik.www.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import travel.mik.www.repository.model.Country;
import travel.mik.www.toursmodule.TourSearch;
import travel.mik.www.toursmodule.TourSearchViewModel;

@RunWith(RobolectricTestRunner.class)
public class PopulateDbAsyncTest {

    private TourSearch activity;

    /**
     * Observes with the activity as owner and runs the main looper every 10 ms until the first
     * emission arrives; if nothing is emitted the loop never ends. The result is the list's own
     * text plus the first country's id, code, server id, server name, package flag and servers.
     */
    private String shown(LiveData<List<Country>> countries) throws InterruptedException {
        List<List<Country>> emitted = new ArrayList<>();
        countries.observe(activity, emitted::add);
        while (emitted.isEmpty()) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Country> list = emitted.get(0);
        Country first = list.get(0);
        return list + " " + first.getId() + "/" + first.getCode() + "/" + first.getSer_id() + "/" + first.getSer_name()
                + "/" + first.getSer_package() + "/" + first.getServers();
    }

    @Test
    public void storedCountriesReplaceThePreviousSetAndReachTheTourForm() throws Exception {
        MainRoomDatabase db = MainRoomDatabase.getDatabase(RuntimeEnvironment.getApplication());
        new MainRoomDatabase.PopulateDbAsync(db, "[{\"id\":9,\"code\":\"XX\",\"name\":\"Old\",\"package\":true}]")
                .execute().get();
        // Here ids, servers and the package flag are strings, while the first set uses a number
        // and a boolean; both forms must parse.
        new MainRoomDatabase.PopulateDbAsync(db, "[{\"id\":\"2\",\"code\":\"AL\",\"name\":\"Albania\",\"package\":false},"
                + "{\"id\":\"3\",\"code\":\"BG\",\"name\":\"Bulgaria\",\"servers\":\"7\",\"ser_id\":\"7\",\"ser_name\":\"Sofia office\",\"package\":\"true\"}]")
                .execute().get();

        activity = Robolectric.buildActivity(TourSearch.class).setup().get();
        TourSearchViewModel viewModel = ViewModelProviders.of(activity).get(TourSearchViewModel.class);
        // The country with id 9 is gone, so storing replaced the earlier rows; Bulgaria is the
        // only country with package true.
        assertEquals("[Bulgaria] 3/BG/7/Sofia office/true/7",
                shown(viewModel.getDestinationList(activity)));
        assertEquals("[Albania, Bulgaria] 2/AL/none/none/false/none", shown(viewModel.getNationalityList(activity)));
    }
}
