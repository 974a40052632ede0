/*
 * Checks what starting MainActivity does and where its buttons lead. On first start the letters a
 * to z are stored once, all off. Without read-external-storage permission the screen shows a toast
 * and requests it with request code 23; with the permission granted it does neither. The Keys ON,
 * Keys OFF and Play buttons must each start their screen, and the two list buttons pass the
 * matching "keyState" extra.
 */
package com.app.amand.keytosound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.app.amand.keytosound.model.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startSeedsTheLettersOnceAndAsksForStorage() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        DatabaseHandler db = new DatabaseHandler(main);
        assertEquals(26, db.getAllKeysByStatus("off").size());
        // getAllKeys returns the letters in alphabetical order here, with a at index 0 and z at
        // index 25.
        assertEquals("a", db.getAllKeys().get(0).get_name_key());
        assertEquals("z", db.getAllKeys().get(25).get_name_key());

        assertEquals("Por favor verifique as permissões.", ShadowToast.getTextOfLatestToast());
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(23, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // A second start on the same database must not seed again, so the count stays at 26 rather
        // than 52.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(26, db.getAllKeys().size());
    }

    @Test
    public void startWithStorageGrantedNeitherToastsNorAsks() {
        // The permission is granted on the application before the activity starts, so the startup
        // check already sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        main.findViewById(R.id.btnKeysON).performClick();
        Intent keysOn = shadowOf(main).getNextStartedActivity();
        assertEquals(ListOfKeys.class.getName(), keysOn.getComponent().getClassName());
        assertEquals("keysON", keysOn.getStringExtra("keyState"));

        main.findViewById(R.id.btnKeysOFF).performClick();
        Intent keysOff = shadowOf(main).getNextStartedActivity();
        assertEquals(ListOfKeys.class.getName(), keysOff.getComponent().getClassName());
        assertEquals("keysOFF", keysOff.getStringExtra("keyState"));

        main.findViewById(R.id.btnPlay).performClick();
        assertEquals(Play.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
