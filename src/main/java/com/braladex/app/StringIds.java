/*
 * Public int aliases of string resource ids from the generated R class, used by the speech and
 * util packages. Several are preference keys rather than display text: voice_settings_engine_key
 * is read by Speaker.init, and application_style, dark_from_key and dark_to_key are read by
 * ThemeHelper.resolveThemeMode.
 */
package com.braladex.app;

public final class StringIds {
    public static final int app_name = R.string.app_name;
    public static final int bug_sense_api_key = R.string.bug_sense_api_key;
    public static final int ok = R.string.ok;

    public static final int voice_settings_engine_key = R.string.voice_settings_engine_key;
    public static final int application_style = R.string.application_style;
    public static final int dark_to_key = R.string.dark_to_key;
    public static final int dark_from_key = R.string.dark_from_key;
    /**
     * ThemeHelper matches the style preference value against light, dark and auto by substring, in
     * that order, so the first match wins.
     */
    public static final int light = R.string.light;
    public static final int dark = R.string.dark;
    public static final int auto = R.string.auto;
    public static final int application_style_default = R.string.application_style_default;
    public static final int tts_not_installed = R.string.tts_not_installed;
    public static final int error = R.string.error;
    public static final int attention = R.string.attention;
    public static final int install_google_voice_search = R.string.install_google_voice_search;
    public static final int install_tts_data = R.string.install_tts_data;
    public static final int voice_input = R.string.voice_input;
    public static final int install = R.string.install;
    public static final int cancel = R.string.cancel;

    public static final int export_complite = R.string.export_complite;
    public static final int import_complite = R.string.import_complite;
}
