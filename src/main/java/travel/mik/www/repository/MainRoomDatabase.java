package travel.mik.www.repository;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import travel.mik.www.repository.model.Country;

/**
 * The app's database: the countries of the last api/countries reply.
 */
@Database(entities = {Country.class}, version = 1, exportSchema = false)
public abstract class MainRoomDatabase extends RoomDatabase {

    private static volatile MainRoomDatabase INSTANCE;

    public abstract CountryDao countryDao();

    public static MainRoomDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (MainRoomDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            MainRoomDatabase.class, "main_database").build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Replaces the stored countries with those of an api/countries reply, off the main thread.
     * Each element gives id, code, name, servers, ser_id, ser_name (the office that sells tours
     * there) and package ("false" when it sells none; stored as ser_package). A missing value is
     * stored as "none", the text the tour form's placeholders use.
     */
    public static class PopulateDbAsync extends AsyncTask<Void, Void, Void> {

        private final CountryDao countryDao;
        private final String jsonArrayText;

        public PopulateDbAsync(MainRoomDatabase db, String jsonArrayText) {
            countryDao = db.countryDao();
            this.jsonArrayText = jsonArrayText;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            List<Country> countries = new ArrayList<>();
            for (JsonElement element : new JsonParser().parse(jsonArrayText).getAsJsonArray()) {
                JsonObject object = element.getAsJsonObject();
                Country country = new Country();
                country.setId(text(object.get("id")));
                country.setCode(text(object.get("code")));
                country.setName(text(object.get("name")));
                country.setServers(text(object.get("servers")));
                country.setSer_id(text(object.get("ser_id")));
                country.setSer_name(text(object.get("ser_name")));
                country.setSer_package(text(object.get("package")));
                countries.add(country);
            }
            countryDao.replaceAll(countries);
            return null;
        }

        private static String text(JsonElement element) {
            return element == null || element.isJsonNull() ? "none" : element.getAsString();
        }
    }
}
