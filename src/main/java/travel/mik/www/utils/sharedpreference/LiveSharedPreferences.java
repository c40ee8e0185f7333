package travel.mik.www.utils.sharedpreference;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

/**
 * Preferences as LiveData: an observed value is emitted when observing starts and again whenever
 * its key changes (or the preferences are cleared). Values are never null: a missing value is the
 * default, and a null default is "".
 */
public class LiveSharedPreferences {

    private final SharedPreferences preferences;

    public LiveSharedPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public LiveData<String> getString(String key, String def) {
        return new PreferenceLiveData(key, def);
    }

    private class PreferenceLiveData extends LiveData<String> {
        private final String key;
        private final String def;
        /**
         * SharedPreferences keeps its listeners only weakly, so this field holds the listener for
         * as long as the LiveData lives.
         */
        private final SharedPreferences.OnSharedPreferenceChangeListener listener;

        PreferenceLiveData(String key, String def) {
            this.key = key;
            this.def = def;
            listener = (sharedPreferences, changedKey) -> {
                if (changedKey == null || changedKey.equals(key)) {
                    setValue(current());
                }
            };
        }

        private String current() {
            String value = preferences.getString(key, def);
            return value == null ? "" : value;
        }

        @Override
        protected void onActive() {
            setValue(current());
            preferences.registerOnSharedPreferenceChangeListener(listener);
        }

        @Override
        protected void onInactive() {
            preferences.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }
}
