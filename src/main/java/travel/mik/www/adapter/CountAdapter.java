/*
 * Supplies rows for a dropdown of Count values. The closed view shows a value in black with its
 * divider hidden; the open list builds on the base adapter's dropdown row, then shows the divider
 * and indents the text.
 */
package travel.mik.www.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import travel.mik.www.R;
import travel.mik.www.repository.model.Count;

public class CountAdapter extends BaseAdapter {

    private List<Count> cList;
    private LayoutInflater inflter;
    private Context context;

    public CountAdapter(Context applicationContext, List<Count> cList) {
        this.context = applicationContext;
        this.cList = cList;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return cList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view passed in is not used, so each
        // row starts from the layout's defaults.
        view = inflter.inflate(R.layout.count_adapter_layout, null);
        TextView tvValue = (TextView) view.findViewById(R.id.tv_name);

        View viewLine = view.findViewById(R.id.view2);
        tvValue.setText(cList.get(i).getValue());

        viewLine.setVisibility(View.GONE);
        tvValue.setTextColor(Color.BLACK);
        return view;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter's default dropdown view comes from getView, so v arrives with black text and
        // the divider gone; the next lines turn the divider back on.
        View v = super.getDropDownView(position, convertView, parent);
        TextView tv = (TextView) v.findViewById(R.id.tv_name);
        View view2 = v.findViewById(R.id.view2);

        view2.setVisibility(View.VISIBLE);

        tv.setTextColor(Color.BLACK);
        // Only the left padding changes, to 60 pixels; the other three sides keep their current
        // values.
        tv.setPadding(60, tv.getPaddingTop(), tv.getPaddingRight(),
                tv.getPaddingBottom());
        return v;
    }
}
