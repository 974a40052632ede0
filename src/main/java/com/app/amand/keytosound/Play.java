/*
 * An Android screen that plays a short sound whenever a letter key from a to z is released.
 * onCreate reads the current music volume and sets up a SoundPool, then asks DatabaseHandler for
 * each letter's row and loads that row's file path when its flag reads "on". Loading is
 * asynchronous, so a listener updates the on-screen label as samples finish. onKeyUp maps each
 * released letter to its stored sample id and plays it, and onDestroy releases the pool. The
 * letter-indexed soundId and keyPath fields are the state that onCreate fills and onKeyUp reads.
 */
package com.app.amand.keytosound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.app.amand.keytosound.model.DatabaseHandler;
import com.app.amand.keytosound.model.Keys;

import java.util.Iterator;
import java.util.List;

public class Play extends AppCompatActivity {

    /**
     * Used only in onCreate to read the music stream's current and maximum volume.
     */
    AudioManager audioManager;
    /**
     * Label that shows "Loading sounds..." until the load listener replaces it after a successful
     * load.
     */
    TextView txtStateReady;
    /**
     * Holds every loaded sample; created in onCreate and released in onDestroy, so it must not be
     * used outside that span.
     */
    SoundPool soundPool;

    /**
     * leftVolume and rightVolume are the current-to-maximum volume ratio, from 0 to 1, and are
     * passed to every play call. normal_playback_rate is the speed factor for play, where 1.0
     * means unchanged speed.
     */
    float vol, maxVol, leftVolume, rightVolume, normal_playback_rate;
    /**
     * Play priority and loop count shared by all letters; both are set once in onCreate.
     */
    int priority, no_loop;

    /**
     * Sample ids returned by SoundPool.load, one per letter. A letter whose row is missing or not
     * "on" keeps the default 0, and onKeyUp still passes that 0 to play.
     */
    int soundIdA, soundIdB, soundIdC, soundIdD, soundIdE, soundIdF, soundIdG,
    soundIdH, soundIdI, soundIdJ, soundIdK, soundIdL, soundIdM, soundIdN, soundIdO,
    soundIdP, soundIdQ, soundIdR, soundIdS, soundIdT, soundIdU, soundIdV, soundIdW,
    soundIdX, soundIdY, soundIdZ;

    /**
     * Database access object built in onCreate; it is only read here, one query per letter.
     */
    DatabaseHandler db;
    /**
     * Rows returned by the latest getKeyByName query; it is reused for each letter in turn.
     */
    List<Keys> keys;
    /**
     * File path read from each letter's row and passed to SoundPool.load; it stays null if the
     * query returned no row.
     */
    String keyPathA, keyPathB, keyPathC, keyPathD, keyPathE, keyPathF, keyPathG,
    keyPathH, keyPathI, keyPathJ, keyPathK, keyPathL, keyPathM, keyPathN, keyPathO,
    keyPathP, keyPathQ, keyPathR, keyPathS, keyPathT, keyPathU, keyPathV, keyPathW,
    keyPathX, keyPathY, keyPathZ;

    /**
     * Flag from the most recent row read, shared by all 26 letters in turn. Only the exact,
     * case-sensitive string "on" causes a load.
     */
    String activeCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById, or the label lookup returns null.
        setContentView(R.layout.activity_play);

        txtStateReady = (TextView)findViewById(R.id.txtStateReady);

        // Shown at once because loading is asynchronous; the listener overwrites it after a sample
        // loads.
        txtStateReady.setText("Loading sounds...");

        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // Allows up to 40 sounds to play at the same time, on the music stream. The last argument
        // is the sample-rate-converter quality, where 0 means the default.
        soundPool = new SoundPool(40, AudioManager.STREAM_MUSIC, 0);
        // Registered before any load call below, so no completion callback can be missed.
        soundPool.setOnLoadCompleteListener(soundPoolOnLoadCompleteListener);

        // Volume is sampled only once here, so a volume change made while the screen is open does
        // not change the ratio used by play.
        vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Worked example: with a stream volume of 9 and a maximum of 15, both channels get 9 / 15
        // = 0.6. Because vol and maxVol are floats, this is not integer division.
        leftVolume = vol / maxVol;
        rightVolume = vol / maxVol;

        // Passed to play; when the 40 streams are in use, this value decides which stream the pool
        // stops to make room.
        priority = 1;
        no_loop = 0; //0 = no loop, -1 = loop forever
        // 1.0 plays the sample at its recorded speed.
        normal_playback_rate = 1.0f;

        // Each letter below repeats the same steps: query its name, take the path and flag from
        // the returned rows, and load the path if the flag is "on".
        db = new DatabaseHandler(this);
        // Rows are looked up by lower-case letter name, matching the KeyEvent codes handled in
        // onKeyUp.
        keys = db.getKeyByName("a");
        Iterator<Keys> iterator = keys.iterator();
        // If the query returns several rows, each one overwrites the path and flag, so the last
        // row wins.
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathA = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        // The flag is compared as a literal string, so values such as "On" or "true" leave the
        // letter unloaded.
        if(activeCheck.equals("on")){
            // load returns an id at once, before decoding finishes; the sample becomes playable
            // only after onLoadComplete reports success. The priority argument of 1 is the value
            // the SoundPool API asks callers to pass.
            soundIdA = soundPool.load(keyPathA, 1);
        }

        // From here on, each letter reuses the same keys list, iterator and activeCheck.
        // activeCheck therefore holds the previous letter's flag until this letter's rows
        // overwrite it.
        keys = db.getKeyByName("b");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathB = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdB = soundPool.load(keyPathB, 1);
        }

        keys = db.getKeyByName("c");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathC = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdC = soundPool.load(keyPathC, 1);
        }

        keys = db.getKeyByName("d");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathD = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdD = soundPool.load(keyPathD, 1);
        }

        keys = db.getKeyByName("e");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathE = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdE = soundPool.load(keyPathE, 1);
        }

        keys = db.getKeyByName("f");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathF = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdF = soundPool.load(keyPathF, 1);
        }

        keys = db.getKeyByName("g");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathG = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdG = soundPool.load(keyPathG, 1);
        }

        keys = db.getKeyByName("h");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathH = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdH = soundPool.load(keyPathH, 1);
        }

        keys = db.getKeyByName("i");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathI = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdI = soundPool.load(keyPathI, 1);
        }

        keys = db.getKeyByName("j");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathJ = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdJ = soundPool.load(keyPathJ, 1);
        }

        keys = db.getKeyByName("k");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathK = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdK = soundPool.load(keyPathK, 1);
        }

        keys = db.getKeyByName("l");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathL = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdL = soundPool.load(keyPathL, 1);
        }

        keys = db.getKeyByName("m");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathM = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdM = soundPool.load(keyPathM, 1);
        }

        keys = db.getKeyByName("n");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathN = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdN = soundPool.load(keyPathN, 1);
        }

        keys = db.getKeyByName("o");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathO = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdO = soundPool.load(keyPathO, 1);
        }

        keys = db.getKeyByName("p");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathP = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdP = soundPool.load(keyPathP, 1);
        }

        keys = db.getKeyByName("q");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathQ = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdQ = soundPool.load(keyPathQ, 1);
        }

        keys = db.getKeyByName("r");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathR = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdR = soundPool.load(keyPathR, 1);
        }

        keys = db.getKeyByName("s");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathS = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdS = soundPool.load(keyPathS, 1);
        }

        keys = db.getKeyByName("t");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathT = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdT = soundPool.load(keyPathT, 1);
        }

        keys = db.getKeyByName("u");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathU = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdU = soundPool.load(keyPathU, 1);
        }

        keys = db.getKeyByName("v");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathV = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdV = soundPool.load(keyPathV, 1);
        }

        keys = db.getKeyByName("w");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathW = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdW = soundPool.load(keyPathW, 1);
        }

        keys = db.getKeyByName("x");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathX = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdX = soundPool.load(keyPathX, 1);
        }

        keys = db.getKeyByName("y");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathY = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        if(activeCheck.equals("on")){
            soundIdY = soundPool.load(keyPathY, 1);
        }

        // Last letter; after this block every enabled letter has a pending load, and onCreate
        // returns without waiting for any of them.
        keys = db.getKeyByName("z");
        iterator = keys.iterator();
        while(iterator.hasNext()){
            Keys key = iterator.next();
            keyPathZ = key.get_path_key();
            activeCheck = key.get_active_key();
        }
        // Same rule as for the other letters: a load starts only when the last row read for "z" is
        // "on".
        if(activeCheck.equals("on")){
            soundIdZ = soundPool.load(keyPathZ, 1);
        }

    }

    @Override
    protected void onDestroy(){
        // The superclass call comes first, as Activity lifecycle methods require; the pool is
        // released after it.
        super.onDestroy();
        // Frees the pool and all its loaded samples. No play or load call may follow, and onKeyUp
        // does not check for this.
        soundPool.release();
    }

    /**
     * Sounds fire on key release, not on press, so holding a key down plays it once when the key
     * is let go rather than once per auto-repeat.
     */
    @Override
    public boolean onKeyUp(int code, KeyEvent event){
        // Each case plays the sample stored for that letter with the shared volume, priority, loop
        // and rate values.
        switch(code){
            case KeyEvent.KEYCODE_A:
                // play returns a stream id, or 0 when nothing was played; the result is not
                // checked, and any exception is caught and dropped so a bad key never reaches the
                // caller.
                try {
                    soundPool.play(soundIdA, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                // Returning true consumes the letter key, so the system does no further handling
                // of it.
                return true;
            case KeyEvent.KEYCODE_B:
                try {
                    soundPool.play(soundIdB, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_C:
                try {
                    soundPool.play(soundIdC, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_D:
                try {
                    soundPool.play(soundIdD, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_E:
                try {
                    soundPool.play(soundIdE, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_F:
                try {
                    soundPool.play(soundIdF, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_G:
                try {
                    soundPool.play(soundIdG, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_H:
                try {
                    soundPool.play(soundIdH, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_I:
                try {
                    soundPool.play(soundIdI, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_J:
                try {
                    soundPool.play(soundIdJ, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_K:
                try {
                    soundPool.play(soundIdK, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_L:
                try {
                    soundPool.play(soundIdL, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_M:
                try {
                    soundPool.play(soundIdM, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_N:
                try {
                    soundPool.play(soundIdN, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_O:
                try {
                    soundPool.play(soundIdO, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_P:
                try {
                    soundPool.play(soundIdP, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_Q:
                try {
                    soundPool.play(soundIdQ, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_R:
                try {
                    soundPool.play(soundIdR, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_S:
                try {
                    soundPool.play(soundIdS, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_T:
                try {
                    soundPool.play(soundIdT, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_U:
                try {
                    soundPool.play(soundIdU, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_V:
                try {
                    soundPool.play(soundIdV, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_W:
                try {
                    soundPool.play(soundIdW, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_X:
                try {
                    soundPool.play(soundIdX, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_Y:
                try {
                    soundPool.play(soundIdY, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            case KeyEvent.KEYCODE_Z:
                try {
                    soundPool.play(soundIdZ, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                } catch (Exception e) {
                }
                return true;
            // Keys other than a to z go to the Activity's default handling, so keys such as back
            // still work.
            default:
                return super.onKeyUp(code, event);
        }
    }

    /**
     * Field initializers run during construction, before onCreate, so this listener already exists
     * when onCreate registers it. It fires once per loaded sample, so the label is set again on
     * every successful load, and a toast appears for each failed one.
     */
    SoundPool.OnLoadCompleteListener soundPoolOnLoadCompleteListener = new

            SoundPool.OnLoadCompleteListener() {

                // Called once for each load call started in onCreate, with that call's sample id,
                // whichever letter it belongs to.
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId,
                                           int status) {
                    // Status 0 means the sample loaded; any other value is treated as a failure
                    // for that one sample.
                    if (status == 0) {
                        // A single successful load is enough to show this text, even if other
                        // letters are still loading or have failed.
                        txtStateReady.setText("Ready to play!!");
                    } else {
                        // Play.this is needed because, inside this anonymous class, plain "this"
                        // is the listener, which is not a Context that a Toast can use.
                        Toast.makeText(Play.this, "SoundPool.load() fail", Toast.LENGTH_LONG).show();
                    }

                }
            };
}
