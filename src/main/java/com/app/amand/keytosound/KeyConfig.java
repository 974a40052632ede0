/*
 * Lets the user view and change the sound file path and on/off state of one key. onCreate takes
 * the key name from the "keySelected" intent extra, loads that key's path and state through
 * DatabaseHandler, and fills the views. The switch sets which buttons are enabled. The path button
 * opens a system audio picker, and onActivityResult turns the returned URI into a file path and
 * shows it. Save writes the shown path and the switch state back under the same key name, and
 * cancel returns to the previous screen.
 */
package com.app.amand.keytosound;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.app.amand.keytosound.model.DatabaseHandler;
import com.app.amand.keytosound.model.Keys;

import java.util.List;

public class KeyConfig extends AppCompatActivity {

    /**
     * These fields keep the views and the key data between callbacks. keyName is set once in
     * onCreate and is later the row key used by btnSave_onClick.
     */
    Switch switchKey;
    Button btnSave, btnGetPath;
    TextView txtKeyPath, txtKey;
    String keyName, keyActive, keyPath, stateActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_config);

        //Get extra key
        Intent myLocalIntent = getIntent();

        //reciebe keySelected
        keyName = myLocalIntent.getStringExtra("keySelected");

        //show log
        Log.d("keySelected", keyName);

        //init vars and views
        txtKeyPath = (TextView) findViewById(R.id.txtKeyPath);
        txtKey = (TextView) findViewById(R.id.txtKey);
        switchKey = (Switch) findViewById(R.id.switchKey);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnGetPath = (Button) findViewById(R.id.btnGetPath);

        //call db
        DatabaseHandler db = new DatabaseHandler(this);

        //get key row by key name
        List<Keys> keys = db.getKeyByName(keyName);

        //recebe dados
        for (Keys k : keys) {
            // If several rows match, the values from the last row are the ones kept.
            keyPath = k.get_path_key();
            keyActive = k.get_active_key();
        }

        //seta valores ao campos
        txtKey.setText(keyName);
        txtKeyPath.setText(keyPath);

        //valida switch
        if (keyActive.equals("on")) {
            switchKey.setChecked(true);
        } else {
            switchKey.setChecked(false);
            btnSave.setEnabled(false);
            btnGetPath.setEnabled(false);
        }


        switchKey.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Save becomes enabled whichever way the switch is flipped, so a key can be
                // switched off and saved without choosing a path. Only the picker button follows
                // the switch.
                if (switchKey.isChecked()) {

                    //se chave estiver ligada
                    //habilita botao salvar e botao pegar caminho
                    btnSave.setEnabled(true);
                    btnGetPath.setEnabled(true);

                } else {

                    //se chave estiver desligada
                    //desabilita botao pegar caminho e habilita botao salvar
                    btnSave.setEnabled(true);
                    btnGetPath.setEnabled(false);
                }
            }
        });

    }

    public void btnGetPath_onClick(View v) {

        //set intent type
        //pede ao android um arquivo de audio
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The wildcard subtype lets the picker offer any audio content.
        intent.setType("audio/*"); //tipo mime de audio

        //start intent
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results with other request codes skip this block and go straight to the super call.
        if (requestCode == 1) // 1 == request code used in btnGetPath_onClick
        {
            if (resultCode == RESULT_OK) {

                // Any exception while resolving the URI, including one from getRealPathFromURI,
                // ends in a toast and leaves the current path text as it was.
                try {
                    //get path
                    Uri audioFileUri = data.getData();

                    //show path
                    txtKeyPath.setText(getRealPathFromURI(this, audioFileUri));

                } catch (Exception e) {
                    Toast.makeText(this, "Error getting path.", Toast.LENGTH_SHORT).show();
                }

            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Queries the content provider behind the URI for its DATA column and returns that column's
     * value from the first row. The finally block closes the cursor on both the normal return and
     * an exception.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            // If the provider has no such column this throws IllegalArgumentException, which
            // onActivityResult catches.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    public void btnSave_onClick(View v) {

        //call db
        DatabaseHandler db = new DatabaseHandler(this);

        if (switchKey.isChecked()) {
            stateActive = "on";
        } else {
            stateActive = "off";
        }

        // An empty path is rejected only when the key is on. For example, with the switch off and
        // an empty path, "" and "off" are saved.
        if (txtKeyPath.getText().toString().equals("") && stateActive.equals("on")){
            Toast.makeText(this, "Path it's null! Please insert correct Path.", Toast.LENGTH_SHORT).show();
        }else {
            try {
                //update row
                db.updateKeys(keyName, txtKeyPath.getText().toString(), stateActive);
                Toast.makeText(this, "Success on save!", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                Toast.makeText(this, "Fail on save.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void btnCancel_onClick(View v) {
        // Behaves the same as pressing the system back button, so nothing is saved.
        super.onBackPressed();
    }

}
