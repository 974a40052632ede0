package com.app.amand.keytosound;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Screen that shows how to use the app, opened from the Help button of MainActivity.
 */
public class Help extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout activity_help holds txtHelp, which HelpTest expects to show help_text.
        setContentView(R.layout.activity_help);
    }

}
