/*
 * Robolectric tests for ThemeHelper and DatabaseBackup. The theme tests store a style plus
 * dark-from and dark-to times as "H:MM". They expect mode 1 for light and 2 for dark, and for the
 * auto style the dark span may wrap past midnight. The backup test writes a small database file,
 * copies it out to external storage and back, and deletes the files afterwards.
 */
package com.braladex.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import com.b.a.resources.AttrIds;
import com.braladex.app.StringIds;
import com.braladex.polyglotfullrusp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ThemeAndBackupTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void setStyle(int style, String from, String to) {
        // commit() writes synchronously, so ThemeHelper reads the new values right away.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(activity.getString(StringIds.application_style), activity.getString(style))
                .putString(activity.getString(StringIds.dark_from_key), from)
                .putString(activity.getString(StringIds.dark_to_key), to)
                .commit();
    }

    /**
     * Builds "H:MM" with an unpadded hour, as TimeParser reads it. Calendar wraps the day, so at
     * 00:30 an offset of -1 gives "23:30".
     */
    private static String hoursFromNow(int hours) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.HOUR_OF_DAY, hours);
        return time.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", time.get(Calendar.MINUTE));
    }

    @Test
    public void preferencePicksTheThemeAndApplyThemeSetsIt() {
        // With no style stored yet, the mode is 1.
        assertEquals(1, ThemeHelper.resolveThemeMode(activity));
        setStyle(StringIds.dark, "19:00", "8:00");
        assertEquals(2, ThemeHelper.applyTheme(activity));
        TypedValue value = new TypedValue();
        // Proves the dark theme is really applied: the attribute resolves to the dark colour
        // resource.
        activity.getTheme().resolveAttribute(AttrIds.braladexEditTextColor, value, true);
        assertEquals(R.color.edit_text_dark, value.resourceId);
        setStyle(StringIds.light, "19:00", "8:00");
        assertEquals(1, ThemeHelper.resolveThemeMode(activity));
    }

    @Test
    public void autoIsDarkBetweenTheTwoTimesAlsoAcrossMidnight() {
        // from an hour ago to two hours ago: the dark span covers the night and now
        setStyle(StringIds.auto, hoursFromNow(-1), hoursFromNow(-2));
        assertEquals(2, ThemeHelper.resolveThemeMode(activity));
        // Both times are later than now, so now falls outside the dark span.
        setStyle(StringIds.auto, hoursFromNow(1), hoursFromNow(2));
        assertEquals(1, ThemeHelper.resolveThemeMode(activity));
        // The span starts an hour ago and ends in an hour, so now is inside it.
        setStyle(StringIds.auto, hoursFromNow(-1), hoursFromNow(1));
        assertEquals(2, ThemeHelper.resolveThemeMode(activity));
    }

    @Test
    public void refreshThemeRestartsTheActivityOnlyWhenTheModeChanged() {
        ThemeHelper.applyTheme(activity);
        // The stored style has not changed since applyTheme, so refresh leaves the activity
        // running.
        ThemeHelper.refreshTheme(activity);
        assertFalse(activity.isFinishing());
        setStyle(StringIds.dark, "19:00", "8:00");
        // The style is now dark, so refresh finishes the activity, restarts the same class and
        // records mode 2 as current.
        ThemeHelper.refreshTheme(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, ThemeHelper.getCurrentTheme());
    }

    @Test
    public void backupAndRestoreCopyTheDatabaseThroughExternalStorage() throws Exception {
        Context context = activity.getApplicationContext();
        // The test creates the file itself, since backup reads this database file and the copy's
        // length is checked below.
        File database = new File("/data/data/" + context.getPackageName() + "/databases/lessons.db");
        database.getParentFile().mkdirs();
        try {
            Files.write(database.toPath(), new byte[]{1, 2, 3});
            DatabaseBackup.backup(context, "backup", "lessons.db");
            assertEquals(context.getString(StringIds.export_complite), ShadowToast.getTextOfLatestToast());
            // The copy goes to the named folder on external storage with ".backup" appended; a
            // length of 3 shows the whole file was copied.
            File copy = new File(Environment.getExternalStorageDirectory(), "backup/lessons.db.backup");
            assertEquals(3, copy.length());

            // The database is overwritten with one byte, so a length of 3 afterwards can only come
            // from the restore.
            Files.write(database.toPath(), new byte[]{9});
            DatabaseBackup.restore(context, "backup", "lessons.db");
            assertEquals(context.getString(StringIds.import_complite), ShadowToast.getTextOfLatestToast());
            assertEquals(3, Files.readAllBytes(database.toPath()).length);

            // A folder with no backup in it must produce the failure toast.
            DatabaseBackup.restore(context, "nothing", "lessons.db");
            assertEquals("Import Unsuccesfull!", ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs even when an assertion fails; it removes the file and the two directory levels
            // the test created.
            database.delete();
            database.getParentFile().delete();
            database.getParentFile().getParentFile().delete();
        }
    }
}
