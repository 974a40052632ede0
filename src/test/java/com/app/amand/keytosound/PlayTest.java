/*
 * Checks that Play loads sounds only for keys that are on and reports load results in its status
 * text and in toasts. It also checks that, on key release, Play plays the sound of each letter
 * whose flag is on.
 */
package com.app.amand.keytosound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TextView;

import com.app.amand.keytosound.model.DatabaseHandler;
import com.app.amand.keytosound.model.DatabaseInsert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void playsTheSoundOfEachLetterThatIsOn() {
        new DatabaseInsert(RuntimeEnvironment.getApplication());
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.updateKeys("a", "/sdcard/a.mp3", "on");
        db.updateKeys("b", "/sdcard/b.mp3", "off");
        // a and z end up on with paths, while b has a path but stays off.
        db.updateKeys("z", "/sdcard/z.mp3", "on");

        Play play = Robolectric.setupActivity(Play.class);
        TextView state = (TextView) play.findViewById(R.id.txtStateReady);
        // soundPool is read straight from the activity, so the shadow can fire load callbacks and
        // record playbacks by file path.
        ShadowSoundPool pool = shadowOf(play.soundPool);
        assertEquals("Loading sounds...", state.getText().toString());

        // The shadow throws for a path that was never loaded, which shows that b's file was not
        // given to the pool.
        assertThrows(IllegalArgumentException.class, () -> pool.notifyPathLoaded("/sdcard/b.mp3", true));
        pool.notifyPathLoaded("/sdcard/a.mp3", false);
        assertEquals("SoundPool.load() fail", ShadowToast.getTextOfLatestToast());
        pool.notifyPathLoaded("/sdcard/z.mp3", true);
        // After z's successful load the status changes to the ready text; a's failed load was
        // reported by a toast.
        assertEquals("Ready to play!!", state.getText().toString());

        assertTrue(play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_Z)));
        // B is consumed like the other letters but plays nothing. A digit key is not handled, so
        // dispatch returns false.
        assertTrue(play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_B)));
        assertFalse(play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_1)));
        assertEquals(1, pool.getPathPlaybacks("/sdcard/a.mp3").size());
        assertEquals(1, pool.getPathPlaybacks("/sdcard/z.mp3").size());
        assertFalse(pool.wasPathPlayed("/sdcard/b.mp3"));
    }
}
