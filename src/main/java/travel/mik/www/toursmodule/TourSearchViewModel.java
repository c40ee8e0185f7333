package travel.mik.www.toursmodule;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import travel.mik.www.repository.MainRoomDatabase;
import travel.mik.www.repository.model.Country;

/**
 * The tour search form's state that outlives its view: the stored countries as destination and
 * nationality lists, and the picked check-in day.
 */
public class TourSearchViewModel extends ViewModel {

    private Integer year, month, day;

    /**
     * The stored countries that have tour packages (ser_package is not "false").
     */
    public LiveData<List<Country>> getDestinationList(FragmentActivity activity) {
        return freshLists(MainRoomDatabase.getDatabase(activity).countryDao().getCountriesWithPackageNot("false"));
    }

    /**
     * All stored countries.
     */
    public LiveData<List<Country>> getNationalityList(FragmentActivity activity) {
        return freshLists(MainRoomDatabase.getDatabase(activity).countryDao().getCountries());
    }

    /**
     * The form sorts and prepends a placeholder to each list it receives, so every call and every
     * emission hands over a list of its own.
     */
    private static LiveData<List<Country>> freshLists(LiveData<List<Country>> stored) {
        return Transformations.map(stored, ArrayList::new);
    }

    /**
     * month is 0-based, as the date picker and Calendar use it.
     */
    public void setCalendar(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /**
     * null until a check-in day is picked.
     */
    public Integer getYear() {
        return year;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getDay() {
        return day;
    }
}
