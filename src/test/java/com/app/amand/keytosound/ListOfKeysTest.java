/*
 * Checks that ListOfKeys lists the keys whose flag matches the "keyState" extra, reloads that list
 * when the screen resumes, and opens KeyConfig for the tapped row.
 */
package com.app.amand.keytosound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import com.app.amand.keytosound.model.DatabaseHandler;
import com.app.amand.keytosound.model.DatabaseInsert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListOfKeysTest {

    /**
     * Collects the adapter's items in display order; each item is a key name as a String.
     */
    private static List<String> names(ListOfKeys list) {
        ListAdapter adapter = list.getListAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add((String) adapter.getItem(i));
        }
        return names;
    }

    private static ActivityController<ListOfKeys> start(String keyState) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListOfKeys.class);
        intent.putExtra("keyState", keyState);
        // setup() runs create, start and resume. The controller is returned so the test can pause
        // and resume the same activity later.
        return Robolectric.buildActivity(ListOfKeys.class, intent).setup();
    }

    @Test
    public void listsKeysByFlagAgainOnResumeAndOpensTheTappedOne() {
        new DatabaseInsert(RuntimeEnvironment.getApplication());
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.updateKeys("c", "/sdcard/c.mp3", "on");

        List<String> off = names(start("keysOFF").get());
        // Seeding stores 26 letters, all off; with c switched on, 25 remain and c is absent.
        assertEquals(25, off.size());
        assertEquals(-1, off.indexOf("c"));

        ActivityController<ListOfKeys> on = start("keysON");
        assertEquals(Arrays.asList("c"), names(on.get()));

        db.updateKeys("d", "/sdcard/d.mp3", "on");
        // d was turned on after the list was built, so it appears only because resuming reloads
        // the list from the database.
        on.pause().resume();
        assertEquals(Arrays.asList("c", "d"), names(on.get()));

        // Position 1 in ["c", "d"] is d, so KeyConfig must be started with "d" as keySelected.
        on.get().getListView().performItemClick(null, 1, 1);
        Intent config = shadowOf(on.get()).getNextStartedActivity();
        assertEquals(KeyConfig.class.getName(), config.getComponent().getClassName());
        assertEquals("d", config.getStringExtra("keySelected"));
    }
}
