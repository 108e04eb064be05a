/*
 * ArrayAdapter inflates or reuses each row from the given layout and sets the item's toString as
 * its text. label then replaces that text with getDistrict(), so the closed spinner and its
 * drop-down show the same name.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prisanex.ayush.model.DistrictItem;

import java.util.List;

/**
 * Spinner adapter showing each item's district name.
 */
public final class DistrictAdapter extends ArrayAdapter<DistrictItem> {
    /**
     * The layout's root must be a TextView, because label casts the whole row view to TextView.
     */
    public DistrictAdapter(Context context, int layout, List<DistrictItem> items) {
        super(context, layout, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * getItem reads from the list given to the constructor.
     */
    private View label(View view, int position) {
        ((TextView) view).setText(getItem(position).getDistrict());
        return view;
    }
}
