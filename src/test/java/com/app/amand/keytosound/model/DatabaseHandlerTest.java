/*
 * Checks DatabaseHandler directly on an empty database. Status queries match the flag string
 * exactly. updateKey writes only the path, while updateKeys writes both path and flag.
 */
package com.app.amand.keytosound.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void offAndOnListsMatchTheFlagExactly() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addKey(new Keys("a", "/sdcard/a.mp3", "on"));
        db.addKey(new Keys("b", "", "off"));
        // The upper-case "ON" matches neither the "on" nor the "off" query, so each list holds one
        // key while getAllKeys still counts all three.
        db.addKey(new Keys("c", "/sdcard/c.mp3", "ON"));

        List<Keys> on = db.getAllKeysByStatus("on");
        assertEquals(1, on.size());
        assertEquals("a", on.get(0).get_name_key());
        assertEquals("/sdcard/a.mp3", on.get(0).get_path_key());
        assertEquals(1, db.getAllKeysByStatus("off").size());
        assertEquals(3, db.getAllKeys().size());
    }

    @Test
    public void updateKeyWritesOnlyThePathAndUpdateKeysBoth() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addKey(new Keys("a", "", "off"));

        assertEquals(1, db.updateKey(new Keys("a", "/sdcard/a.mp3", "on")));
        // updateKey returns the number of rows changed: 1 for a, and 0 for a name that has no row.
        assertEquals(0, db.updateKey(new Keys("?", "/sdcard/x.mp3", "on")));
        Keys a = db.getKeyByName("a").get(0);
        assertEquals("/sdcard/a.mp3", a.get_path_key());
        // The "on" passed to updateKey is ignored, so a keeps its "off" flag.
        assertEquals("off", a.get_active_key());

        db.updateKeys("a", "/sdcard/b.mp3", "on");
        a = db.getKeyByName("a").get(0);
        assertEquals("/sdcard/b.mp3", a.get_path_key());
        assertEquals("on", a.get_active_key());
    }
}
