/*
 * Checks the word diff and the sentence comparer. The deltas helper splits both sentences on
 * single spaces and runs Diff.diff. It renders each Delta as "TYPE userStart,userCount
 * correctStart,correctCount;", so a whole list of changes can be compared as one string.
 */
package com.braladex.polyglot.diff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class DiffTest {
    private static String deltas(String user, String correct) {
        StringBuilder result = new StringBuilder();
        // "".split(" ") gives a one-element array holding "", so an empty answer is mapped to an
        // empty list instead; the "INSERT 0,0 0,2" case then sees no user words at all.
        List<String> userWords = user.isEmpty() ? Arrays.<String>asList() : Arrays.asList(user.split(" "));
        // The result of Diff.diff is iterated as plain Objects and cast, so the helper only needs
        // each element to be a Delta.
        for (Object o : Diff.diff(userWords, Arrays.asList(correct.split(" ")))) {
            Delta d = (Delta) o;
            result.append(d.type).append(' ').append(d.userStart).append(',').append(d.userCount)
                    .append(' ').append(d.correctStart).append(',').append(d.correctCount).append(';');
        }
        return result.toString();
    }

    @Test
    public void deltasMarkChangedMissingAndExtraWords() {
        // Words that differ only in letter case give no delta, so the comparison ignores case.
        assertEquals("", deltas("yo HABLO Español", "Yo hablo español"));
        // Starts are 0-based word indexes and counts are word counts: the second word, at index 1,
        // is swapped for one word at index 1. A count of 0 marks the side that has no words.
        assertEquals("CHANGE 1,1 1,1;", deltas("yo hablas español", "yo hablo español"));
        assertEquals("INSERT 1,0 1,1;", deltas("yo español", "yo hablo español"));
        assertEquals("DELETE 1,1 1,0;", deltas("yo no hablo", "yo hablo"));
        assertEquals("INSERT 0,0 0,2;", deltas("", "yo hablo"));
        // the path is walked from its end, so the last change comes first
        assertEquals("CHANGE 3,1 3,1;CHANGE 1,1 1,1;", deltas("a x c y", "a b c d"));
    }

    @Test
    public void sentencesMatchWordByWordIgnoringCaseAndPunctuation() throws Exception {
        assertTrue(WordComparer.sameSentence("¿Tú hablas español?", "tú HABLAS español"));
        assertFalse(WordComparer.sameSentence("Yo hablo", "Yo hablo español"));
        assertFalse(WordComparer.sameSentence("Yo como pan", "Yo hablo pan"));
    }
}
