/*
 * Checks the route from the main screen to the help screen. Clicking the Help button must start
 * Help, and Help, launched with that captured intent, must show the help_text string in txtHelp.
 */
package com.app.amand.keytosound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void helpButtonOpensTheHelpText() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnHelp).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Help.class.getName(), started.getComponent().getClassName());

        // Building from the captured intent runs Help exactly as the click would have launched it.
        Help help = Robolectric.buildActivity(Help.class, started).setup().get();
        TextView text = (TextView) help.findViewById(R.id.txtHelp);
        assertEquals(help.getString(R.string.help_text), text.getText().toString());
    }
}
