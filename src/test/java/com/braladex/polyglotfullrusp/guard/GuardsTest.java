/*
 * Checks RatingTracker's rating, score and history ring, and DebugGuard along with Config's debug
 * flag. The history is 101 bytes: byte 0 holds the next slot to write, and slots 1 to 100 hold 0
 * for a miss, 1 for a hit and 2 while still empty.
 */
package com.braladex.polyglotfullrusp.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.braladex.polyglotfullrusp.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuardsTest {
    @Test
    public void trackerScoresHitsAndFloorsTheRatingAtZero() {
        RatingTracker tracker = new RatingTracker();
        tracker.recordMiss();
        // A miss at a rating of 0 leaves it at 0, never below.
        assertEquals(0, tracker.rating, 0);
        for (int i = 0; i < 3; i++) {
            tracker.recordHit();
        }
        // each hit adds the share of hits in the ring: 0.01 + 0.02 + 0.03
        assertEquals(0.06, tracker.rating, 1e-6);
        // hits are counted down to an even number: 3 hits score as 2
        assertEquals(5f * 0.02f, tracker.getScore(), 1e-6);
        // After one miss and three hits, slot 1 holds the miss, slots 2 to 4 the hits, slot 5 is
        // still empty, and the next write goes to 5.
        byte[] history = tracker.getHistory();
        assertEquals(5, history[0]);
        assertEquals(0, history[1]);
        assertEquals(1, history[4]);
        assertEquals(2, history[5]);
        // The miss brings the rating from 0.06 back to 0.
        tracker.recordMiss();
        assertEquals(0, tracker.rating, 0);
    }

    @Test
    public void trackerRingWrapsAfterAHundredAnswersAndRejectsAWrongHistory() {
        RatingTracker tracker = new RatingTracker();
        for (int i = 0; i < 100; i++) {
            tracker.recordMiss();
        }
        // After 100 writes the position wraps from 100 back to 1.
        assertEquals(1, tracker.getHistory()[0]);
        tracker.recordHit();
        assertEquals(2, tracker.getHistory()[0]);
        assertEquals(1, tracker.getHistory()[1]);
        // Slot 100 still holds the last miss from before the wrap.
        assertEquals(0, tracker.getHistory()[100]);

        byte[] saved = new byte[101];
        saved[0] = 42;
        tracker.setHistory(saved);
        tracker.recordHit();
        // The tracker writes into the array it was given, so the hit lands at saved[42], the
        // position held in byte 0.
        assertEquals(1, saved[42]);
        try {
            // Only a 101-byte history is accepted.
            tracker.setHistory(new byte[100]);
            fail("a history of 100 accepted");
        } catch (Exception expected) {
        }
    }

    @Test
    public void debugGuardAndConfigFlag() {
        DebugGuard guard = new DebugGuard(new BillingManager());
        assertFalse(guard.isDebugging());
        // By default only 1 is enabled; 2 needs both enabled and forced.
        assertTrue(guard.isEnabledFor(1));
        assertFalse(guard.isEnabledFor(2));
        guard.enabled = true;
        guard.forced = true;
        assertTrue(guard.isEnabledFor(2));
        assertTrue(guard.isDebugging());

        // updateDebugFlag overwrites the flag from the application, and under Robolectric it comes
        // out false.
        Config.debuggable = true;
        Config.updateDebugFlag(RuntimeEnvironment.getApplication());
        assertFalse(Config.debuggable);
    }
}
