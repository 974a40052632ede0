package com.app.amand.keytosound;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.amand.keytosound.model.DatabaseHandler;
import com.app.amand.keytosound.model.Keys;

import java.util.List;

/**
 * Lists the key names whose state matches the "keyState" extra that MainActivity sends ("keysON"
 * or "keysOFF").
 */
public class ListOfKeys extends ListActivity {

    //vars
    String keyName, keyPath, keySoundName, keyState;
    ListView listKeys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //recebe keySelected - ON/OFF
        Intent myLocalIntent = getIntent();
        // Without this extra keyState is null, and both the log call and onResume throw.
        keyState = myLocalIntent.getStringExtra("keyState");

        //show log
        Log.d("keySelected", keyState);

    }

    @Override
    public void onListItemClick(ListView lv, View v, int p, long id) {
        //get key name
        String keyName = lv.getItemAtPosition(p).toString();

        Intent keyConfig = new Intent(this, KeyConfig.class);

        keyConfig.putExtra("keySelected",keyName);
        startActivity(keyConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //new db object
        DatabaseHandler db = new DatabaseHandler(this);

        //new ListView
        //content ON/OFF
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);

        // Only "keysOFF" selects the inactive keys. Any other value lists the keys stored as "on".
        if (keyState.equals("keysOFF")) {

            //OFF - select key off from db
            List<Keys> keys = db.getAllKeysByStatus("off");

            //loop while to get value
            for (Keys k : keys) {

                //get name
                adapter.add(k.get_name_key());

                //log key name
                Log.d("Nome do jogo: ", "Nome: " + k.get_name_key());
            }

        } else {

            //ON - select key on from db
            List<Keys> keys = db.getAllKeysByStatus("on");

            //loop while to get value
            for (Keys k : keys) {

                //get name
                adapter.add(k.get_name_key());

                //log key name
                Log.d("Nome do jogo: ", "Nome: " + k.get_name_key());
            }
        }

        //add adapter to list
        setListAdapter(adapter);


    }

}
