/*
 * Adapts a Country list for a spinner whose position 0 is a prompt. The closed view is inflated
 * fresh and shows the name, grey for the prompt and black otherwise. Dropdown rows come from
 * ArrayAdapter's own inflating and recycling, and the prompt row is greyed, indented and disabled.
 */
package travel.mik.www.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

import travel.mik.www.R;
import travel.mik.www.repository.model.Country;

public class CountryAdapter extends ArrayAdapter<Country> implements Serializable {
    private List<Country> objects = null;
    private LayoutInflater inflter;
    private Context context;
    private int resourceId;

    public CountryAdapter(@NonNull Context context, int resource, @NonNull List<Country> objects) {
        // Passing R.id.tv_name tells ArrayAdapter which TextView in each dropdown row gets the
        // item's toString() text.
        super(context, resource, R.id.tv_name, objects);
        this.context = context;
        this.objects = objects;
        inflter = LayoutInflater.from(context);
        resourceId = resource;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public long getItemId(int i) {
        return Integer.valueOf(objects.get(i).getId());
    }

    /**
     * Reads the name straight from the list, so an index outside it throws.
     */
    public String getItemName(int i) {
        return objects.get(i).getName();
    }

    @SuppressLint("ViewHolder")
    @NonNull
    @Override
    public View getView(int i, View view, @NonNull ViewGroup viewGroup) {
        // Each call inflates resourceId anew, and the divider view2 is hidden in the closed view.
        view = inflter.inflate(resourceId, null);
        TextView country = (TextView) view.findViewById(R.id.tv_name);
        View viewLine = view.findViewById(R.id.view2);
        country.setText(objects.get(i).getName());
        viewLine.setVisibility(View.GONE);
        // Position 0 is the prompt, shown grey so it reads as a placeholder rather than a picked
        // country.
        if (i == 0){
            country.setTextColor(Color.GRAY);
        }else{
            country.setTextColor(Color.BLACK);

        }
        return view;
    }

    @Override
    public View getDropDownView(int i, View convertView, @NonNull ViewGroup parent) {
        // A row that showed the prompt keeps its disabled state, listener and padding, so it is
        // not reused for a country.
        if (convertView != null && !convertView.findViewById(R.id.tv_name).isEnabled()) convertView = null;
        // ArrayAdapter inflates the constructor's resource when convertView is null and fills
        // tv_name with the item's text.
        View v = super.getDropDownView(i, convertView, parent);
        TextView tv = (TextView) v.findViewById(R.id.tv_name);
        if (i == 0){
            tv.setPadding(25,0,0,0);
            tv.setTextColor(Color.GRAY);
            tv.setEnabled(false);
            // An empty click listener makes the TextView take the tap itself, so touching the
            // prompt row does not select it in the list.
            tv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {}
            });

        }else{
            // Only the colour is reset here; padding, enabled state and listener are not, which is
            // why prompt rows are kept out of reuse above.
            tv.setTextColor(Color.BLACK);
        }
        return v;
    }
}
