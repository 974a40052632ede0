/*
 * Start screen of the app. On create it constructs a DatabaseInsert with this context, then checks
 * READ_EXTERNAL_STORAGE and asks for it if it is not granted. The two key buttons open ListOfKeys
 * with a "keyState" extra that decides which keys are listed. The other buttons open Play and
 * Help.
 */
package com.app.amand.keytosound;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.app.amand.keytosound.model.DatabaseInsert;

public class MainActivity extends AppCompatActivity {

    /**
     * This code tags the storage permission request passed to requestPermissions.
     */
    final int STORAGE_REQUEST = 23;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //recebe layout
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //init db
        new DatabaseInsert(this);

        //verifica permissão
        if (!isReadStorageAllowed()) {
            //Requesting permission
            requestStoragePermission();
        }
    }

    public void btnKeysON_onClick(View v) {

        Intent listOfKeys = new Intent(this, ListOfKeys.class);
        // ListOfKeys only compares this extra with "keysOFF". Any other value, including "keysON",
        // lists the keys stored as "on".
        listOfKeys.putExtra("keyState","keysON");
        startActivity(listOfKeys);
    }

    public void btnKeysOFF_onClick(View v) {

        Intent listOfKeys = new Intent(this, ListOfKeys.class);
        listOfKeys.putExtra("keyState","keysOFF");
        startActivity(listOfKeys);
    }

    public void btnPlay_onClick(View v) {
        Intent play = new Intent(this, Play.class);
        startActivity(play);
    }

    public void btnHelp_onClick(View v) {
        Intent help = new Intent(this, Help.class);
        startActivity(help);
    }

    //Verifica permissões
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        Toast.makeText(this, "Por favor verifique as permissões.", Toast.LENGTH_SHORT).show();
        // The toast appears each time the check fails, just before the permission request in
        // onCreate.
        return false;
    }

    //Requesting permission
    private void requestStoragePermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
        }

        //Requesting the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_REQUEST);
    }

}
