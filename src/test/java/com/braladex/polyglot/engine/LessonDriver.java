package com.braladex.polyglot.engine;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.b.a.resources.ViewIds;
import com.braladex.polyglotfullrusp.LessonList;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * Opens lessons as the launcher does and builds answers by tapping the word grids.
 */
public class LessonDriver {
    /** Taps the launcher's row and creates the activity its intent names. */
    public static ActivityController<PolyglotBaseActivity> open(int row) throws Exception {
        ActivityController<LessonList> launcher = Robolectric.buildActivity(LessonList.class).setup();
        shadowOf(launcher.get().getListView()).performItemClick(row);
        Intent intent = shadowOf(launcher.get()).getNextStartedActivity();
        launcher.destroy();
        Class<? extends Activity> lesson = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (ActivityController) Robolectric.buildActivity(lesson, intent).setup();
    }

    public static ArrayList rightWords(PolyglotBaseActivity activity) throws Exception {
        return new KeywordExpander().expand(activity.foreignVerificationText);
    }

    /** Word n (from 0) is offered in the first grid when n is even and in the second when odd. */
    public static GridView gridFor(PolyglotBaseActivity activity, int n) {
        return (GridView) activity.findViewById(n % 2 == 0 ? ViewIds.wordsGrid1 : ViewIds.wordsGrid2);
    }

    /** Taps the option equal to word, or, with equal false, the first other option. */
    public static void tap(PolyglotBaseActivity activity, int n, String word, boolean equal) {
        GridView grid = gridFor(activity, n);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (word.equalsIgnoreCase((String) adapter.getItem(i)) == equal) {
                grid.performItemClick(null, i, 0);
                return;
            }
        }
        fail("no option for " + word + " among " + adapter.getCount());
    }

    /** Builds the whole answer; with wrongAt >= 0 the word there is a wrong one. */
    public static void answer(PolyglotBaseActivity activity, int wrongAt) throws Exception {
        ArrayList words = rightWords(activity);
        for (int n = 0; n < words.size(); n++) {
            tap(activity, n, (String) words.get(n), n != wrongAt);
        }
    }
}
