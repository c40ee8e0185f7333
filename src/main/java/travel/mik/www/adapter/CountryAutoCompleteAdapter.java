/*
 * Backs an autocomplete field with Country suggestions. tempItems keeps a copy of the full list
 * taken at construction, and the filter matches names by case-insensitive prefix against that
 * copy. publishResults then clears and refills the adapter with the matches. Since ArrayAdapter's
 * clear and add work on the list passed in, items and the displayed rows follow the last published
 * result.
 */
package travel.mik.www.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import travel.mik.www.R;
import travel.mik.www.repository.model.Country;

public class CountryAutoCompleteAdapter extends ArrayAdapter<Country> {
    private int resourceId;
    private List<Country> items;
    private List<Country> tempItems;
    private List<Country> suggestions;
    private Context context;

    public CountryAutoCompleteAdapter(@NonNull Context context, int resource, List<Country> items) {
        super(context, resource,items);
        this.items = items;
        this.context = context;
        this.resourceId = resource;
        // Copied once, so later clear and add calls on items never shrink the pool that filtering
        // searches.
        tempItems = new ArrayList<>(items);
        suggestions = new ArrayList<>();

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        try {
            if (convertView == null) {
                // Needs context to be an Activity; otherwise the cast throws, the catch logs it,
                // and convertView is returned as it came in.
                convertView = ((Activity) context).getLayoutInflater().inflate(resourceId , parent, false);
            }
            Country item = getItem(position);
            TextView name = convertView.findViewById(R.id.tv_name);
            name.setText(item.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    @Nullable
    public Country getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, not a country id.
        return  i;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // The same filter instance is returned on every call and replaces ArrayAdapter's own
        // filter.
        return countryFilter;
    }

    /**
     * Custom Filter implementation for custom suggestions we provide.
     */
    private Filter countryFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // When a suggestion is picked, the field gets the country name as its text.
            return ((Country) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
           if(constraint != null){
                // Each run gets a new list, so a newer run never changes the list that
                // publishResults of an older run is still reading.
                suggestions = new ArrayList<>();
                for (Country country : tempItems) {
                    // Both sides are lower-cased, so "in" matches "India" and "Indonesia" but not
                    // "Spain" or a name that only contains "in" later on.
                    if(country.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())){
                        suggestions.add(country);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives an empty result with count 0, which publishResults
                // treats as no match and clears the list.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // values may be null when count is 0; the cast still succeeds, and that case never
            // reaches the loop.
            List<Country> filterList = (ArrayList<Country>) results.values;
            if(results.count > 0) {
                clear();
                for (Country country : filterList) {
                    add(country);
                    notifyDataSetChanged();
                }
            } else {
                // No matches empties the adapter, so no suggestions are shown.
                clear();
                notifyDataSetChanged();
            }
        }
    };
}
