/*
 * Supplies a list of address strings to list widgets, one row per address, using the layout
 * resource passed to the constructor.
 */
package com.telranex.consumer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telranex.consumer.R;

import java.util.List;

public class LocationAdapter extends ArrayAdapter {

    private List<String> addressList;
    private int resource;
    private Context context;

    public LocationAdapter(@NonNull Context context, int resource, @NonNull List objects) {
        super(context, resource, objects);
        this.addressList = objects;
        this.resource = resource;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Counts the stored list itself, giving 0 when it is null.
        return addressList == null ? 0 : addressList.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A fresh row is inflated on every call rather than reusing convertView, and its text view
        // shows the address at that position.
        View itemView = View.inflate(context, resource, null);
        TextView address = itemView.findViewById(R.id.tv_pop_location_address);
        address.setText(addressList.get(position));
        return itemView;
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        // Returns the address string at the position.
        return addressList.get(position);
    }
}
