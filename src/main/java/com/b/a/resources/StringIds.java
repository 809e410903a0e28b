/*
 * Gives each string name its own int id as static final fields, with no methods. Seven of them,
 * including yes, no, exit and locale, are blank finals assigned in the static block when the class
 * is first initialized. The other forty are compile-time constants. Values run from 2131427328
 * (abc_action_mode_done) to 2131427374 (locale).
 */
package com.b.a.resources;

public final class StringIds {
	public static final int abc_action_bar_home_description = 2131427329;
	public static final int abc_action_bar_home_description_format = 2131427333;
	public static final int abc_action_bar_home_subtitle_description_format = 2131427334;
	public static final int abc_action_bar_up_description = 2131427330;
	public static final int abc_action_menu_overflow_description = 2131427331;
	public static final int abc_action_mode_done = 2131427328;
	public static final int abc_activity_chooser_view_see_all = 2131427341;
	public static final int abc_activitychooserview_choose_application = 2131427340;
	public static final int abc_searchview_description_clear = 2131427337;
	public static final int abc_searchview_description_query = 2131427336;
	public static final int abc_searchview_description_search = 2131427335;
	public static final int abc_searchview_description_submit = 2131427338;
	public static final int abc_searchview_description_voice = 2131427339;
	public static final int abc_shareactionprovider_share_with = 2131427343;
	public static final int abc_shareactionprovider_share_with_application = 2131427342;
	public static final int abc_toolbar_collapse_description = 2131427332;
	public static final int app_name = 2131427344;
	public static final int application_style = 2131427347;
	public static final int application_style_default = 2131427353;
	public static final int attention = 2131427356;
	public static final int auto = 2131427352;
	public static final int bug_sense_api_key = 2131427345;
	public static final int cancel = 2131427362;
	/**
	 * Blank finals like this one are not constants, so they cannot label a switch case, yet
	 * readers pick up a new value here without being rebuilt.
	 */
	public static final int close_program_question;
	public static final int dark = 2131427351;
	public static final int dark_from_key = 2131427349;
	public static final int dark_to_key = 2131427348;
	public static final int error = 2131427354;
	public static final int exit;
	public static final int export_complite = 2131427363;
	public static final int foreign_text_hint = 2131427366;
	public static final int import_complite = 2131427364;
	public static final int install = 2131427360;
	public static final int install_google_voice_search = 2131427357;
	public static final int install_tts_data = 2131427358;
	public static final int light = 2131427350;
	public static final int locale;
	public static final int no;
	public static final int ok = 2131427361;
	/**
	 * screen_hint is a constant at 2131427371, while screen_hint_cancel and screen_hint_next are
	 * blank finals at 2131427372 and 2131427373, so this group mixes both kinds of field.
	 */
	public static final int screen_hint = 2131427371;
	public static final int screen_hint_cancel;
	public static final int screen_hint_next;
	public static final int test = 2131427365;
	public static final int tts_not_installed = 2131427355;
	public static final int voice_input = 2131427359;
	public static final int voice_settings_engine_key = 2131427346;
	public static final int yes;

	static {
		// These seven fill 2131427367 through 2131427370 and 2131427372 through 2131427374,
		// interleaved with the constant screen_hint at 2131427371. Any new id must therefore be
		// checked against both sections.
		close_program_question = 2131427368;
		exit = 2131427367;
		locale = 2131427374;
		no = 2131427370;
		screen_hint_cancel = 2131427372;
		screen_hint_next = 2131427373;
		yes = 2131427369;
	}
}
