/*
 * Gives each dimension name its own int id as static final fields of one class with no behavior.
 * Forty-nine fields carry their value on the declaration line. Four blank finals, edit_padding,
 * edit_padding_for_image, stat_grid_item_height and stat_grid_item_spacing, are assigned once in
 * the static block when the class initializes. Values run from 2131230720
 * (disabled_alpha_material_light) to 2131230772 (edit_text_size).
 */
package com.b.a.resources;

public final class DimenIds {
	public static final int abc_action_bar_default_height_material = 2131230740;
	public static final int abc_action_bar_default_padding_material = 2131230741;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131230742;
	public static final int abc_action_bar_progress_bar_size = 2131230725;
	public static final int abc_action_bar_stacked_max_height = 2131230724;
	public static final int abc_action_bar_stacked_tab_max_width = 2131230723;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230744;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131230743;
	public static final int abc_action_button_min_height_material = 2131230747;
	public static final int abc_action_button_min_width_material = 2131230746;
	public static final int abc_action_button_min_width_overflow_material = 2131230745;
	public static final int abc_config_prefDialogWidth = 2131230722;
	public static final int abc_control_inset_material = 2131230736;
	public static final int abc_control_padding_material = 2131230737;
	public static final int abc_dropdownitem_icon_width = 2131230731;
	public static final int abc_dropdownitem_text_padding_left = 2131230729;
	public static final int abc_dropdownitem_text_padding_right = 2131230730;
	public static final int abc_panel_menu_list_width = 2131230726;
	public static final int abc_search_view_preferred_width = 2131230728;
	public static final int abc_search_view_text_min_width = 2131230727;
	public static final int abc_text_size_body_1_material = 2131230757;
	public static final int abc_text_size_body_2_material = 2131230756;
	public static final int abc_text_size_button_material = 2131230759;
	public static final int abc_text_size_caption_material = 2131230758;
	public static final int abc_text_size_display_1_material = 2131230751;
	public static final int abc_text_size_display_2_material = 2131230750;
	public static final int abc_text_size_display_3_material = 2131230749;
	public static final int abc_text_size_display_4_material = 2131230748;
	public static final int abc_text_size_headline_material = 2131230752;
	public static final int abc_text_size_large_material = 2131230760;
	public static final int abc_text_size_medium_material = 2131230761;
	public static final int abc_text_size_menu_material = 2131230755;
	public static final int abc_text_size_small_material = 2131230762;
	public static final int abc_text_size_subhead_material = 2131230754;
	public static final int abc_text_size_subtitle_material_toolbar = 2131230739;
	public static final int abc_text_size_title_material = 2131230753;
	public static final int abc_text_size_title_material_toolbar = 2131230738;
	public static final int corner_radius = 2131230765;
	public static final int dialog_fixed_height_major = 2131230734;
	public static final int dialog_fixed_height_minor = 2131230735;
	public static final int dialog_fixed_width_major = 2131230732;
	public static final int dialog_fixed_width_minor = 2131230733;
	public static final int disabled_alpha_material_dark = 2131230721;
	public static final int disabled_alpha_material_light = 2131230720;
	public static final int edit_margin = 2131230766;
	/**
	 * Blank finals such as this one are read from the class at run time rather than copied into
	 * callers. They therefore cannot be switch case labels, but a changed number here reaches
	 * readers without rebuilding them.
	 */
	public static final int edit_padding;
	public static final int edit_padding_for_image;
	/**
	 * edit_text_size holds the highest id here even though it is declared mid-list, so field order
	 * gives no hint of the next free number.
	 */
	public static final int edit_text_size = 2131230772;
	public static final int item_text_size = 2131230763;
	public static final int item_vertical_padding = 2131230764;
	public static final int lessons_list_padding = 2131230771;
	public static final int stat_grid_item_height;
	public static final int stat_grid_item_spacing;

	static {
		// The four assignments fill 2131230767 to 2131230770, between edit_margin at 2131230766
		// and lessons_list_padding at 2131230771. A new id must avoid both neighbours and every
		// other value in the list.
		edit_padding = 2131230767;
		edit_padding_for_image = 2131230768;
		stat_grid_item_height = 2131230769;
		stat_grid_item_spacing = 2131230770;
	}
}
