/*
 * Tests a focus-change listener that updates an AudioFocusManager's state and player command, and
 * an ActionRunnable that passes its stored index to a selector.
 */
package app.adapter;

import static org.junit.Assert.*;

import audio.AudioSettings;
import common.IndexSelector;

import com.google.android.exoplayer2.AudioFocusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    private final AudioFocusManager manager = new AudioFocusManager();

    // focus state, last command
    private int[] change(int focusChange) {
        new AudioFocusManager.a_2(manager).onAudioFocusChange(focusChange);
        // Runs anything posted to the main looper before the fields are read.
        ShadowLooper.idleMainLooper();
        return new int[]{manager.focusState, manager.playerCommand};
    }

    @Test
    public void focusChangesDriveTheFocusManager() {
        assertArrayEquals(new int[]{1, 1}, change(1));
        assertArrayEquals(new int[]{3, 1}, change(-3));
        assertArrayEquals(new int[]{2, 0}, change(-2));
        assertArrayEquals(new int[]{0, -1}, change(-1));
        manager.d = new AudioSettings(1);
        // With these settings, -3 gives the same state and command as -2 did above.
        assertArrayEquals(new int[]{2, 0}, change(-3));
        // An unknown change of 5 keeps the previous result and only logs.
        assertArrayEquals(new int[]{2, 0}, change(5));
        assertEquals("Unknown focus change type: 5", ShadowLog.getLogsForTag("AudioFocusManager").get(0).msg);
    }

    @Test
    public void selectsTheIndexOnTheSelector() {
        int[] selected = {-1};
        // run hands the index 4 given at construction to the selector.
        new ActionRunnable((IndexSelector) index -> selected[0] = index, 4).run();
        assertEquals(4, selected[0]);
    }
}
