/*
 * Gives each layout name its own int id through static final fields. html_help, main and
 * word_grid_item are blank finals filled in by the static block when the class initializes; the
 * rest are compile-time constants.
 */
package com.b.a.resources;

public final class LayoutIds {
	/**
	 * The first twenty-three fields, through abc_simple_dropdown_hint, take consecutive values
	 * 2130903040 to 2130903062 in declaration order. After that the values skip; for example,
	 * 2130903063 to 2130903065 appear nowhere in this class.
	 */
	public static final int abc_action_bar_title_item = 2130903040;
	public static final int abc_action_bar_up_container = 2130903041;
	public static final int abc_action_bar_view_list_nav_layout = 2130903042;
	public static final int abc_action_menu_item_layout = 2130903043;
	public static final int abc_action_menu_layout = 2130903044;
	public static final int abc_action_mode_bar = 2130903045;
	public static final int abc_action_mode_close_item_material = 2130903046;
	public static final int abc_activity_chooser_view = 2130903047;
	public static final int abc_activity_chooser_view_include = 2130903048;
	public static final int abc_activity_chooser_view_list_item = 2130903049;
	public static final int abc_expanded_menu_layout = 2130903050;
	public static final int abc_list_menu_item_checkbox = 2130903051;
	public static final int abc_list_menu_item_icon = 2130903052;
	public static final int abc_list_menu_item_layout = 2130903053;
	public static final int abc_list_menu_item_radio = 2130903054;
	public static final int abc_popup_menu_item_layout = 2130903055;
	public static final int abc_screen_content_include = 2130903056;
	public static final int abc_screen_simple = 2130903057;
	public static final int abc_screen_simple_overlay_action_mode = 2130903058;
	public static final int abc_screen_toolbar = 2130903059;
	public static final int abc_search_dropdown_item_icons_2line = 2130903060;
	public static final int abc_search_view = 2130903061;
	public static final int abc_simple_dropdown_hint = 2130903062;
	public static final int foreign_text = 2130903066;
	public static final int html_help;
	public static final int main;
	public static final int ok_and_hint = 2130903073;
	public static final int right_answer = 2130903074;
	public static final int support_simple_spinner_dropdown_item = 2130903076;
	public static final int word_grid_item;

	static {
		// These three are not constant expressions, so they cannot label switch cases, but readers
		// see a changed value without recompiling.
		html_help = 2130903067;
		main = 2130903072;
		word_grid_item = 2130903077;
	}
}
