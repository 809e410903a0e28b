/*
 * Aliases of the light and dark theme style ids that ThemeHelper.applyTheme sets.
 */
package com.braladex.app;

public final class ThemeIds {
    public static final int AppThemeLight = R.style.AppThemeLight;
    public static final int AppThemeDark = R.style.AppThemeDark;
}
