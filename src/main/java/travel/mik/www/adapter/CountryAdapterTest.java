/*
 * Adapts a Country list for a spinner whose position 0 is a prompt. The closed view is inflated
 * fresh with the name in grey for the prompt and black otherwise. Dropdown rows come from
 * ArrayAdapter, and the prompt row is greyed, indented and disabled.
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

import java.util.List;

import travel.mik.www.R;
import travel.mik.www.repository.model.Country;

public class CountryAdapterTest extends ArrayAdapter<Country>  {
    private List<Country> objects = null;
    private LayoutInflater inflter;
    private Context context;
    private int resourceId;

    public CountryAdapterTest(@NonNull Context context, int resource, @NonNull List<Country> objects) {
        // With no text field id, ArrayAdapter expects each dropdown layout's root to be a
        // TextView, and findViewById(R.id.tvName) on it finds that root only if it has the tvName
        // id.
        super(context, resource, objects);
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

    public String getItemName(int i) {
        return objects.get(i).getName();
    }

    @SuppressLint("ViewHolder")
    @NonNull
    @Override
    public View getView(int i, View view, @NonNull ViewGroup viewGroup) {
        // A fresh row per call; the recycled view is not used.
        view = inflter.inflate(resourceId, null);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);

        tvName.setText(objects.get(i).getName());
        // Position 0 is the prompt and is drawn grey.
        if (i == 0){
            tvName.setTextColor(Color.GRAY);
        }else{
            tvName.setTextColor(Color.BLACK);

        }
        return view;
    }

    @Override
    public View getDropDownView(int i, View convertView, @NonNull ViewGroup parent) {
        // A row that showed the prompt keeps its disabled state, listener and padding, so it is
        // not reused for a country.
        if (convertView != null && !convertView.findViewById(R.id.tvName).isEnabled()) convertView = null;
        View v = super.getDropDownView(i, convertView, parent);
        TextView tv = (TextView) v.findViewById(R.id.tvName);
        if (i == 0){
            tv.setPadding(25,0,0,0);
            tv.setTextColor(Color.GRAY);
            tv.setEnabled(false);
            // The empty listener takes the tap on the prompt so the list does not select it.
            tv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {}
            });
        }else{
            // Padding and enabled state are not reset here, which is why disabled prompt rows are
            // not reused.
            tv.setTextColor(Color.BLACK);
        }
        return v;
    }
}
