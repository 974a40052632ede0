/*
 * Adapter that inflates list_row for each row and puts the one key name and path given to the
 * constructor into its two text views. The constructor adds no items, so the number of rows
 * depends on items added later through ArrayAdapter methods, and every row shows the same name and
 * path.
 */
package com.app.amand.keytosound;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class MySimpleArrayAdapter extends ArrayAdapter<String> {

    //global variables
    private final Context context;
    /**
     * These hold the single name and path that getView shows on every row.
     */
    String skeyName, skeyPath;


    //constructor
    public MySimpleArrayAdapter(Context context, String keyName, String keyPath) {

        //layout file
        super(context, R.layout.list_row);

        //init vars
        this.context = context;
        this.skeyName = keyName;
        this.skeyPath = keyPath;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row view is inflated on every call, and convertView is not used.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //call layout file
        View rowView = inflater.inflate(R.layout.list_row, parent, false);

        //view object list_row
        TextView key = (TextView) rowView.findViewById(R.id.txtKey);
        // The ids txtKey and txtPath must exist in list_row, or findViewById returns null here.
        TextView path = (TextView) rowView.findViewById(R.id.txtPath);

        //get name and path
        key.setText(skeyName);
        path.setText(skeyPath);

        return rowView;
    }


}
