/*
 * Opens each of the 13 lessons the launcher lists and reads each lesson class's private static
 * testData and dictionary by reflection. It checks the data against the dictionary, then plays one
 * right and one wrong answer. The second test looks at the first lesson's dictionary groups and at
 * how checkDictionary and isAnswered treat hand-built items.
 */
package com.braladex.polyglotfullrusp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.b.a.resources.ViewIds;
import com.braladex.polyglot.engine.LessonDriver;
import com.braladex.polyglot.engine.PolyglotBaseActivity;
import com.braladex.polyglot.engine.TextRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LessonDataTest {
    /**
     * getDeclaredField looks only at the lesson's own class, not its superclasses. The field is
     * static, so get takes null in place of an instance.
     */
    private static Object lessonStatic(Object lesson, String name) throws Exception {
        Field field = lesson.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    public void everyLessonLoadsItsDataAndTakesARightAndAWrongAnswer() throws Exception {
        // 13 is the row count that LessonListTest asserts for the launcher.
        for (int row = 0; row < 13; row++) {
            ActivityController<PolyglotBaseActivity> controller = LessonDriver.open(row);
            LessonBase lesson = (LessonBase) controller.get();
            ArrayList testData = (ArrayList) lessonStatic(lesson, "testData");
            assertTrue(testData.size() >= 3);
            // checkDictionary throws for a sentence word missing from the dictionary, as the
            // second test shows, so this fails for any lesson whose data uses unknown words.
            lesson.checkDictionary(testData, (Hashtable) lessonStatic(lesson, "dictionary"));

            String question = ((TextView) lesson.findViewById(ViewIds.nativeText)).getText().toString();
            // The question must start with a capital Cyrillic letter, and it is passed as the
            // message so that a failure shows the text.
            assertTrue(question, question.matches("[А-ЯЁ][А-Яа-яЁё ,.?-]+"));
            LessonDriver.answer(lesson, -1);
            assertEquals(View.VISIBLE, lesson.findViewById(ViewIds.okText).getVisibility());
            // Waits for the delayed move to the next question before the second answer.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            // wrongAt 0 makes the first word wrong.
            LessonDriver.answer(lesson, 0);
            assertEquals(View.VISIBLE, lesson.findViewById(ViewIds.rightText).getVisibility());

            GridView statistic = (GridView) lesson.findViewById(ViewIds.statGrid);
            // The first answer's hit is in cell 0 and the second answer's miss in cell 1.
            assertEquals((byte) 1, statistic.getAdapter().getItem(0));
            assertEquals((byte) 0, statistic.getAdapter().getItem(1));
            controller.destroy();
        }
    }

    @Test
    public void dictionaryKeysComeFromGroupsAndUnknownWordsAreRejected() throws Exception {
        ActivityController<PolyglotBaseActivity> controller = LessonDriver.open(0);
        LessonBase lesson = (LessonBase) controller.get();
        Hashtable dictionary = (Hashtable) lessonStatic(lesson, "dictionary");
        // A lookup gives the group containing the key; "nosotros" shares a group with "usted" but
        // not with "nos".
        assertTrue(Arrays.asList((String[]) dictionary.get("usted")).contains("nosotros"));
        assertFalse(Arrays.asList((String[]) dictionary.get("nos")).contains("nosotros"));
        assertTrue(Arrays.asList((String[]) dictionary.get("hablas")).contains("hablan"));
        // A verb form that is absent from the lesson's groups is not a key.
        assertFalse(dictionary.containsKey("hablé"));

        TextRepository item = new TextRepository();
        item.putValue("Rus", "Я говорю по-клингонски.");
        item.putValue("Spa", "Yo hablo klingon.");
        try {
            lesson.checkDictionary(new ArrayList(Arrays.asList(item)), dictionary);
            fail("unknown word accepted");
        } catch (Exception e) {
            // The error names the unknown word in quotes, without the sentence's final period.
            assertTrue(e.getMessage().contains("'klingon'"));
        }
        // As asserted here, isAnswered gives true for a sentence other than the item's Rus text
        // and false for that text itself. It also gives false for a Rus-only item with a null
        // text.
        assertTrue(lesson.isAnswered(item, "Я ем хлеб."));
        assertFalse(lesson.isAnswered(item, "Я говорю по-клингонски."));
        TextRepository russianOnly = new TextRepository();
        russianOnly.putValue("Rus", "Да.");
        assertFalse(lesson.isAnswered(russianOnly, null));
        controller.destroy();
    }
}
