/*
 * Drives the key configuration screen for one letter, chosen through the "keySelected" extra,
 * against a database seeded before each test with c on and given a path. One test checks how the
 * on/off switch enables the Save and Get Path buttons. One follows an audio picker result into the
 * path field. One checks that Save writes path and flag only when an active key has a path.
 */
package com.app.amand.keytosound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Switch;
import android.widget.TextView;

import com.app.amand.keytosound.model.DatabaseHandler;
import com.app.amand.keytosound.model.DatabaseInsert;
import com.app.amand.keytosound.model.Keys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeyConfigTest {

    /** Answers every query with one row whose media DATA column is /sdcard/picked.mp3. */
    public static class AudioProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The single column is MediaStore.Audio.Media.DATA; the test expects the screen to
            // show this value as the picked file's path.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Audio.Media.DATA});
            cursor.addRow(new Object[] {"/sdcard/picked.mp3"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private DatabaseHandler db;

    /**
     * Runs before each test. The DatabaseInsert constructor seeds the letter rows, and c is then
     * switched on with a path so that one key starts active.
     */
    @Before
    public void seed() {
        new DatabaseInsert(RuntimeEnvironment.getApplication());
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.updateKeys("c", "/sdcard/c.mp3", "on");
    }

    /**
     * Starts KeyConfig through create, start and resume with the letter in the "keySelected"
     * extra, the same extra ListOfKeys sends when a row is tapped.
     */
    private static KeyConfig open(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyConfig.class);
        intent.putExtra("keySelected", key);
        return Robolectric.buildActivity(KeyConfig.class, intent).setup().get();
    }

    private static String text(KeyConfig config, int id) {
        return ((TextView) config.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoredKeyAndTheSwitchSetsTheButtons() {
        KeyConfig on = open("c");
        assertEquals("c", text(on, R.id.txtKey));
        assertEquals("/sdcard/c.mp3", text(on, R.id.txtKeyPath));
        assertTrue(((Switch) on.findViewById(R.id.switchKey)).isChecked());
        assertTrue(on.findViewById(R.id.btnSave).isEnabled());

        // d was seeded off, so the switch starts unchecked and both Save and Get Path are
        // disabled.
        KeyConfig off = open("d");
        Switch switchKey = (Switch) off.findViewById(R.id.switchKey);
        assertFalse(switchKey.isChecked());
        assertFalse(off.findViewById(R.id.btnSave).isEnabled());
        assertFalse(off.findViewById(R.id.btnGetPath).isEnabled());
        switchKey.setChecked(true);
        assertTrue(off.findViewById(R.id.btnSave).isEnabled());
        assertTrue(off.findViewById(R.id.btnGetPath).isEnabled());
        // Unchecking again leaves Save enabled, so a key can still be stored as off, while Get
        // Path goes back to disabled.
        switchKey.setChecked(false);
        assertTrue(off.findViewById(R.id.btnSave).isEnabled());
        assertFalse(off.findViewById(R.id.btnGetPath).isEnabled());

        off.findViewById(R.id.btnCancel).performClick();
        assertTrue(off.isFinishing());
    }

    @Test
    public void getPathShowsThePickedFilesPathOrAnError() {
        // Registers AudioProvider under the test.audio authority, so content URIs with that
        // authority resolve through it while other authorities have no provider.
        Robolectric.setupContentProvider(AudioProvider.class, "test.audio");
        KeyConfig config = open("c");

        config.findViewById(R.id.btnGetPath).performClick();
        IntentForResult picker = shadowOf(config).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("audio/*", picker.intent.getType());
        // The picker is started for a result with request code 1, and receiveResult below answers
        // that same intent.
        assertEquals(1, picker.requestCode);

        // unknown.audio has no registered provider, so the lookup fails. The screen toasts an
        // error and keeps c's stored path /sdcard/c.mp3 in the field.
        shadowOf(config).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://unknown.audio/1")));
        assertEquals("Error getting path.", ShadowToast.getTextOfLatestToast());
        assertEquals("/sdcard/c.mp3", text(config, R.id.txtKeyPath));

        // With the registered authority, the query returns the provider's single row, and its DATA
        // value replaces the shown path.
        shadowOf(config).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.audio/1")));
        assertEquals("/sdcard/picked.mp3", text(config, R.id.txtKeyPath));
    }

    @Test
    public void saveStoresPathAndFlagButRefusesAnEmptyPathWhenOn() {
        // d starts off with an empty path, so once the switch is on the save must be refused.
        KeyConfig config = open("d");
        ((Switch) config.findViewById(R.id.switchKey)).setChecked(true);

        config.findViewById(R.id.btnSave).performClick();
        // The refused save writes nothing, so d's stored flag is still off.
        assertEquals("Path it's null! Please insert correct Path.", ShadowToast.getTextOfLatestToast());
        assertEquals("off", db.getKeyByName("d").get(0).get_active_key());

        ((TextView) config.findViewById(R.id.txtKeyPath)).setText("/sdcard/d.mp3");
        config.findViewById(R.id.btnSave).performClick();
        assertEquals("Success on save!", ShadowToast.getTextOfLatestToast());
        Keys d = db.getKeyByName("d").get(0);
        assertEquals("/sdcard/d.mp3", d.get_path_key());
        assertEquals("on", d.get_active_key());
    }
}
