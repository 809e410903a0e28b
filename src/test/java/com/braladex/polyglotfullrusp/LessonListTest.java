/*
 * Checks the launcher list: it has 13 rows, the last labelled "Урок 13", and a tap on row n starts
 * this package's LessonNN class with n + 1 in two digits. A single controller serves every tap,
 * and each tap's intent is taken from the started-activity queue before the next tap.
 */
package com.braladex.polyglotfullrusp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LessonListTest {
    @Test
    public void listsThirteenLessonsAndOpensTheOneTapped() {
        ActivityController<LessonList> controller = Robolectric.buildActivity(LessonList.class).setup();
        ListView list = controller.get().getListView();
        assertEquals(13, list.getAdapter().getCount());
        assertEquals("Урок 13", list.getAdapter().getItem(12));
        for (int row = 0; row < 13; row++) {
            System.out.println(list.getAdapter().getItem(row));
            shadowOf(list).performItemClick(row);
            Intent intent = shadowOf(controller.get()).getNextStartedActivity();
            // Row 0 starts Lesson01, and row 12 starts Lesson13.
            assertEquals(String.format("com.braladex.polyglotfullrusp.Lesson%02d", row + 1), intent.getComponent().getClassName());
        }
    }
}
