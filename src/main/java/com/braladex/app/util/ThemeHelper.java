/*
 * Chooses a light or dark theme from the application_style preference and applies it to
 * activities. resolveThemeMode reads the preference. For the auto setting it checks whether the
 * current time falls in a dark window given by two time strings such as the defaults 19:00 and
 * 8:00. applyTheme stores the result in currentTheme and sets the matching style, so it must run
 * before the activity inflates its views. refreshTheme and refreshThemeIfChanged resolve the mode
 * again and restart the activity when it differs, so applyTheme runs again.
 */
package com.braladex.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import com.braladex.app.StringIds;
import com.braladex.app.ThemeIds;

import java.util.Calendar;

public class ThemeHelper {
    // theme mode: 1 = light, 2 = dark
    private static int currentTheme = 1;
    public static int getCurrentTheme() {
        return currentTheme;
    }

    public static int getTextColor(Context context) {
        TypedValue color = new TypedValue();
        // Resolves the theme's textColorPrimary attribute, following references, to a resource id,
        // then loads that color.
        context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, color, true);

        return context.getResources().getColor(color.resourceId);
    }

    public static void refreshTheme(Activity activity) {
        int newTheme = resolveThemeMode(activity);
        // Compares against the mode stored by the last applyTheme or restart.
        if (currentTheme != newTheme) {
            restartActivity(activity, newTheme);
        }
    }

    /**
     * recTheme comes from the caller, such as the value applyTheme returned when the activity was
     * set up.
     */
    public static void refreshThemeIfChanged(Activity activity, int recTheme) {
        int actual = resolveThemeMode(activity);
        if (recTheme != actual) {
            restartActivity(activity, actual);
        }
    }

    public static int applyTheme(Activity activity){
        currentTheme = resolveThemeMode(activity);
        // Any value other than 2 selects the light style.
        switch (currentTheme){
            case 2:
                activity.setTheme(ThemeIds.AppThemeDark);
                break;
            default:
                activity.setTheme(ThemeIds.AppThemeLight);
                break;
        }
        return currentTheme;
    }

    public static int resolveThemeMode(Context context) {
        int newTheme = 1;

        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String style = preferences.getString(context.getString(StringIds.application_style), context.getString(StringIds.application_style_default));
            if (style.contains(context.getString(StringIds.light))) {
                newTheme = 1;
            } else if (style.contains(context.getString(StringIds.dark))) {
                newTheme = 2;
            } else if (style.contains(context.getString(StringIds.auto))) {
                // These defaults apply when the user never set the window.
                String sDarkFrom = preferences.getString(context.getString(StringIds.dark_from_key), "19:00");
                String sDarkTo = preferences.getString(context.getString(StringIds.dark_to_key), "8:00");

                Calendar cNow = Calendar.getInstance();
                Calendar cNowDate = Calendar.getInstance();
                cNowDate.clear();
                cNowDate.set(cNow.get(Calendar.YEAR), cNow.get(Calendar.MONTH), cNow.get(Calendar.DAY_OF_MONTH));
                Calendar cFrom = Calendar.getInstance();
                cFrom.set(Calendar.HOUR_OF_DAY, TimeParser.getHour(sDarkFrom));
                cFrom.set(Calendar.MINUTE, TimeParser.getMinute(sDarkFrom));
                cFrom.set(Calendar.SECOND, 0);
                cFrom.set(Calendar.MILLISECOND, 0);
                Calendar cTo = Calendar.getInstance();
                cTo.set(Calendar.HOUR_OF_DAY, TimeParser.getHour(sDarkTo));
                cTo.set(Calendar.MINUTE, TimeParser.getMinute(sDarkTo));
                cTo.set(Calendar.SECOND, 0);
                cTo.set(Calendar.MILLISECOND, 0);

                // A window that crosses midnight, such as 19:00 to 8:00, ends tomorrow at 8:00.
                if (cTo.before(cFrom)) {
                    cTo.add(Calendar.DATE, 1);
                }
                // Before today's start, the window that can contain now began yesterday. At 07:00
                // it is yesterday 19:00 to today 8:00, so the mode is dark. At 12:00 it is the
                // same window, 12:00 is not before 8:00, and the mode is light.
                if (cNow.before(cFrom)) {
                    cFrom.add(Calendar.DATE, -1);
                    cTo.add(Calendar.DATE, -1);
                }

                // Both bounds are exclusive, so exactly 19:00:00.000 is light. Equal from and to
                // times give an empty window, which is always light.
                if (cNow.after(cFrom) && cNow.before(cTo)) {
                    newTheme = 2;
                } else {
                    newTheme = 1;
                }
            }
        } catch (Exception ex) {
            // falls back to the light theme
        }
        return newTheme;
    }

    private static void restartActivity(Activity activity, int theme){
        // The new mode is stored before the restart, so the next refreshTheme compares against it.
        currentTheme = theme;
        activity.finish();
        Intent intent = new Intent(activity, activity.getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
