/*
 * Gives each view name its own int id through static final fields, with no behavior. Twelve names,
 * such as foreignText, statGrid and the two wordsGrid fields, are blank finals set in the static
 * block when the class initializes. The other sixty-six are compile-time constants that the Java
 * compiler copies into the classes that read them. Values run from 2131361792 (home) to 2131361884
 * (gridItemText) with gaps, so a free number must be found by checking the whole list.
 */
package com.b.a.resources;

public final class ViewIds {
	/**
	 * The capital letter puts RelativeLayout1 first in the listing, although its id, 2131361865,
	 * lies inside the range used by the static block.
	 */
	public static final int RelativeLayout1 = 2131361865;
	public static final int action_bar = 2131361842;
	public static final int action_bar_activity_content = 2131361795;
	public static final int action_bar_container = 2131361841;
	public static final int action_bar_root = 2131361837;
	public static final int action_bar_spinner = 2131361794;
	public static final int action_bar_subtitle = 2131361823;
	public static final int action_bar_title = 2131361822;
	public static final int action_context_bar = 2131361843;
	public static final int action_menu_divider = 2131361797;
	public static final int action_menu_presenter = 2131361798;
	public static final int action_mode_bar = 2131361839;
	public static final int action_mode_bar_stub = 2131361838;
	public static final int action_mode_close_button = 2131361824;
	public static final int activity_chooser_view_content = 2131361825;
	public static final int always = 2131361812;
	public static final int beginning = 2131361819;
	public static final int checkbox = 2131361834;
	public static final int collapseActionView = 2131361813;
	public static final int decor_content_parent = 2131361840;
	public static final int default_activity_button = 2131361828;
	public static final int dialog = 2131361817;
	public static final int disableHome = 2131361805;
	public static final int dropdown = 2131361818;
	public static final int edit_query = 2131361844;
	public static final int end = 2131361820;
	public static final int expand_activities_button = 2131361826;
	public static final int expanded_menu = 2131361833;
	/**
	 * This is a blank final, so not a constant expression. It can't be a switch case label, but
	 * code reading it sees a changed value without recompiling.
	 */
	public static final int foreignText;
	public static final int foreignTextImage;
	public static final int gridItemText;
	public static final int helpWebView;
	public static final int hintText;
	public static final int home = 2131361792;
	public static final int homeAsUp = 2131361806;
	public static final int icon = 2131361831;
	public static final int ifRoom = 2131361814;
	public static final int image = 2131361827;
	public static final int image2 = 2131361829;
	public static final int listMode = 2131361802;
	public static final int list_item = 2131361830;
	public static final int mainLayout;
	public static final int middle = 2131361821;
	public static final int nativeText;
	public static final int never = 2131361815;
	public static final int none = 2131361807;
	public static final int normal = 2131361803;
	public static final int okText;
	public static final int progress_circular = 2131361799;
	public static final int progress_horizontal = 2131361800;
	public static final int radio = 2131361836;
	/**
	 * rightAnswer is a constant at 2131361883, between hintText at 2131361882 and gridItemText at
	 * 2131361884, both from the static block, so the two kinds of field share one numbering.
	 */
	public static final int rightAnswer = 2131361883;
	public static final int rightText;
	public static final int search_badge = 2131361846;
	public static final int search_bar = 2131361845;
	public static final int search_button = 2131361847;
	public static final int search_close_btn = 2131361852;
	public static final int search_edit_frame = 2131361848;
	public static final int search_go_btn = 2131361854;
	public static final int search_mag_icon = 2131361849;
	public static final int search_plate = 2131361850;
	public static final int search_src_text = 2131361851;
	public static final int search_voice_btn = 2131361855;
	public static final int shortcut = 2131361835;
	public static final int showCustom = 2131361808;
	public static final int showHome = 2131361809;
	public static final int showTitle = 2131361810;
	public static final int split_action_bar = 2131361796;
	public static final int statGrid;
	public static final int submit_area = 2131361853;
	public static final int tabMode = 2131361804;
	public static final int title = 2131361832;
	public static final int up = 2131361793;
	public static final int useLogo = 2131361811;
	public static final int withText = 2131361816;
	public static final int wordsGrid1;
	public static final int wordsGrid2;
	public static final int wrap_content = 2131361801;

	static {
		// The twelve assignments use values from 2131361863 through 2131361884, with the constants
		// RelativeLayout1 and rightAnswer interleaved at 2131361865 and 2131361883. This block
		// runs after every constant field has been set.
		foreignText = 2131361863;
		foreignTextImage = 2131361864;
		gridItemText = 2131361884;
		helpWebView = 2131361866;
		hintText = 2131361882;
		mainLayout = 2131361875;
		nativeText = 2131361877;
		okText = 2131361881;
		rightText = 2131361878;
		statGrid = 2131361876;
		wordsGrid1 = 2131361879;
		wordsGrid2 = 2131361880;
	}
}
