/*
 * Maps each attribute name to its own int id through static final fields, with no methods. Most
 * fields get their value on the declaration line. The four braladexEditText fields get theirs from
 * the static block, which runs once when the class is first initialized, before outside code can
 * read them. Values run from 2130771968 (title) to 2130772141 (braladexWordsTextColor). Fields are
 * listed by name, not by value, so actionBarDivider at 2130771989 comes before actionBarPopupTheme
 * at 2130771983. Nothing here rejects a repeated number, so a new id must be checked against the
 * whole list.
 */
package com.b.a.resources;

/**
 * Declares only static fields, so code refers to them as AttrIds.name and never needs an instance.
 */
public final class AttrIds {
	/**
	 * A field initialized on its own declaration line is a compile-time constant. The Java
	 * compiler copies the number into every class that reads it, so if such a value changes, those
	 * classes must be rebuilt or they keep the old number.
	 */
	public static final int actionBarDivider = 2130771989;
	public static final int actionBarItemBackground = 2130771990;
	public static final int actionBarPopupTheme = 2130771983;
	public static final int actionBarSize = 2130771988;
	public static final int actionBarSplitStyle = 2130771985;
	public static final int actionBarStyle = 2130771984;
	public static final int actionBarTabBarStyle = 2130771979;
	public static final int actionBarTabStyle = 2130771978;
	public static final int actionBarTabTextStyle = 2130771980;
	public static final int actionBarTheme = 2130771986;
	public static final int actionBarWidgetTheme = 2130771987;
	public static final int actionButtonStyle = 2130772013;
	public static final int actionDropDownStyle = 2130772008;
	public static final int actionLayout = 2130772082;
	public static final int actionMenuTextAppearance = 2130771991;
	public static final int actionMenuTextColor = 2130771992;
	public static final int actionModeBackground = 2130771995;
	public static final int actionModeCloseButtonStyle = 2130771994;
	public static final int actionModeCloseDrawable = 2130771997;
	public static final int actionModeCopyDrawable = 2130771999;
	public static final int actionModeCutDrawable = 2130771998;
	public static final int actionModeFindDrawable = 2130772003;
	public static final int actionModePasteDrawable = 2130772000;
	public static final int actionModePopupWindowStyle = 2130772005;
	public static final int actionModeSelectAllDrawable = 2130772001;
	public static final int actionModeShareDrawable = 2130772002;
	public static final int actionModeSplitBackground = 2130771996;
	public static final int actionModeStyle = 2130771993;
	public static final int actionModeWebSearchDrawable = 2130772004;
	public static final int actionOverflowButtonStyle = 2130771981;
	public static final int actionOverflowMenuStyle = 2130771982;
	public static final int actionProviderClass = 2130772084;
	public static final int actionViewClass = 2130772083;
	public static final int activityChooserViewStyle = 2130772020;
	/**
	 * This field and the next three are blank finals, so they are not constant expressions.
	 * Readers fetch them from this class at run time, which lets a new value here take effect
	 * without rebuilding the readers. The cost is that they cannot serve as case labels in a
	 * switch.
	 */
	public static final int braladexEditTextBackground;
	public static final int braladexEditTextBadBackground;
	public static final int braladexEditTextColor;
	public static final int braladexEditTextGoodBackground;
	/**
	 * Unlike the four braladex fields above it, this one is a true compile-time constant. Its
	 * value is the highest in the class, one above the last id assigned in the static block.
	 */
	public static final int braladexWordsTextColor = 2130772141;
	public static final int background = 2130772061;
	public static final int backgroundSplit = 2130772063;
	public static final int backgroundStacked = 2130772062;
	public static final int barSize = 2130772127;
	public static final int buttonBarButtonStyle = 2130772015;
	public static final int buttonBarStyle = 2130772014;
	public static final int closeIcon = 2130772092;
	public static final int closeItemLayout = 2130772077;
	public static final int collapseContentDescription = 2130772116;
	public static final int collapseIcon = 2130772115;
	/**
	 * color and colorAccent are separate ids, 2130772121 and 2130772047; one name being a prefix
	 * of another says nothing about their values being close.
	 */
	public static final int color = 2130772121;
	public static final int colorAccent = 2130772047;
	public static final int colorButtonNormal = 2130772051;
	public static final int colorControlActivated = 2130772049;
	public static final int colorControlHighlight = 2130772050;
	public static final int colorControlNormal = 2130772048;
	public static final int colorPrimary = 2130772045;
	public static final int colorPrimaryDark = 2130772046;
	public static final int colorSwitchThumbNormal = 2130772052;
	public static final int commitIcon = 2130772096;
	public static final int contentInsetEnd = 2130772072;
	public static final int contentInsetLeft = 2130772073;
	public static final int contentInsetRight = 2130772074;
	public static final int contentInsetStart = 2130772071;
	public static final int customNavigationLayout = 2130772064;
	public static final int disableChildrenWhenDisabled = 2130772088;
	public static final int displayOptions = 2130772054;
	public static final int divider = 2130772060;
	public static final int dividerHorizontal = 2130772019;
	public static final int dividerPadding = 2130772105;
	public static final int dividerVertical = 2130772018;
	public static final int drawableSize = 2130772123;
	public static final int drawerArrowStyle = 2130772129;
	public static final int dropDownListViewStyle = 2130772037;
	public static final int dropdownListPreferredItemHeight = 2130772009;
	public static final int editTextBackground = 2130772026;
	public static final int editTextColor = 2130772025;
	public static final int elevation = 2130772075;
	public static final int expandActivityOverflowButtonDrawable = 2130772101;
	public static final int gapBetweenBars = 2130772124;
	public static final int goIcon = 2130772093;
	public static final int height = 2130771969;
	public static final int hideOnContentScroll = 2130772070;
	public static final int homeAsUpIndicator = 2130772012;
	public static final int homeLayout = 2130772065;
	public static final int icon = 2130772058;
	public static final int iconifiedByDefault = 2130772090;
	public static final int indeterminateProgressStyle = 2130772067;
	public static final int initialActivityCount = 2130772100;
	public static final int isLightTheme = 2130771970;
	public static final int itemPadding = 2130772069;
	public static final int layout = 2130772089;
	public static final int listChoiceBackgroundIndicator = 2130772044;
	public static final int listPopupWindowStyle = 2130772038;
	public static final int listPreferredItemHeight = 2130772032;
	public static final int listPreferredItemHeightLarge = 2130772034;
	public static final int listPreferredItemHeightSmall = 2130772033;
	public static final int listPreferredItemPaddingLeft = 2130772035;
	public static final int listPreferredItemPaddingRight = 2130772036;
	public static final int logo = 2130772059;
	public static final int maxButtonHeight = 2130772113;
	public static final int measureWithLargestChild = 2130772103;
	public static final int middleBarArrowSize = 2130772126;
	public static final int navigationContentDescription = 2130772118;
	public static final int navigationIcon = 2130772117;
	public static final int navigationMode = 2130772053;
	public static final int overlapAnchor = 2130772120;
	public static final int paddingEnd = 2130772079;
	public static final int paddingStart = 2130772078;
	public static final int panelBackground = 2130772041;
	public static final int panelMenuListTheme = 2130772043;
	public static final int panelMenuListWidth = 2130772042;
	public static final int popupMenuStyle = 2130772023;
	public static final int popupPromptView = 2130772087;
	public static final int popupTheme = 2130772076;
	public static final int popupWindowStyle = 2130772024;
	public static final int preserveIconSpacing = 2130772080;
	public static final int progressBarPadding = 2130772068;
	public static final int progressBarStyle = 2130772066;
	public static final int prompt = 2130772085;
	public static final int queryBackground = 2130772098;
	public static final int queryHint = 2130772091;
	public static final int searchIcon = 2130772094;
	public static final int searchViewStyle = 2130772031;
	public static final int selectableItemBackground = 2130772016;
	public static final int selectableItemBackgroundBorderless = 2130772017;
	public static final int showAsAction = 2130772081;
	public static final int showDividers = 2130772104;
	public static final int showText = 2130772136;
	public static final int spinBars = 2130772122;
	public static final int spinnerDropDownItemStyle = 2130772011;
	public static final int spinnerMode = 2130772086;
	public static final int spinnerStyle = 2130772010;
	public static final int splitTrack = 2130772135;
	public static final int state_above_anchor = 2130772119;
	public static final int submitBackground = 2130772099;
	public static final int subtitle = 2130772055;
	public static final int subtitleTextAppearance = 2130772107;
	public static final int subtitleTextStyle = 2130772057;
	public static final int suggestionRowLayout = 2130772097;
	public static final int switchMinWidth = 2130772133;
	public static final int switchPadding = 2130772134;
	public static final int switchStyle = 2130772027;
	public static final int switchTextAppearance = 2130772132;
	public static final int textAllCaps = 2130772102;
	public static final int textAppearanceLargePopupMenu = 2130772006;
	public static final int textAppearanceListItem = 2130772039;
	public static final int textAppearanceListItemSmall = 2130772040;
	public static final int textAppearanceSearchResultSubtitle = 2130772029;
	public static final int textAppearanceSearchResultTitle = 2130772028;
	public static final int textAppearanceSmallPopupMenu = 2130772007;
	public static final int textColorSearchUrl = 2130772030;
	public static final int theme = 2130772114;
	public static final int thickness = 2130772128;
	public static final int thumbTextPadding = 2130772131;
	/**
	 * title holds the lowest id in the class, 2130771968, and height is one above it at
	 * 2130771969.
	 */
	public static final int title = 2130771968;
	public static final int titleMarginBottom = 2130772112;
	public static final int titleMarginEnd = 2130772110;
	public static final int titleMarginStart = 2130772109;
	public static final int titleMarginTop = 2130772111;
	public static final int titleMargins = 2130772108;
	public static final int titleTextAppearance = 2130772106;
	public static final int titleTextStyle = 2130772056;
	public static final int toolbarNavigationButtonStyle = 2130772022;
	public static final int toolbarStyle = 2130772021;
	public static final int topBottomBarArrowSize = 2130772125;
	/**
	 * track, at 2130772130, is one below thumbTextPadding at 2130772131, yet the two are far apart
	 * in the listing, so neighbours by value must be found by searching.
	 */
	public static final int track = 2130772130;
	public static final int voiceIcon = 2130772095;
	public static final int windowActionBar = 2130771971;
	public static final int windowActionBarOverlay = 2130771972;
	public static final int windowActionModeOverlay = 2130771973;
	public static final int windowFixedHeightMajor = 2130771977;
	public static final int windowFixedHeightMinor = 2130771975;
	public static final int windowFixedWidthMajor = 2130771974;
	/**
	 * This is the last declaration. The four blank finals still get their values later, in the
	 * static block, which runs after every constant field has been set.
	 */
	public static final int windowFixedWidthMinor = 2130771976;

	static {
		// Each blank final must be assigned exactly once here, or the class does not compile.
		// These take 2130772137 through 2130772140, just below braladexWordsTextColor at 2130772141,
		// and must not repeat any other id in this class.
		braladexEditTextBackground = 2130772137;
		// Ids are not in name order here either. GoodBackground takes 2130772138 and BadBackground
		// 2130772139, so each pairing must be read line by line rather than inferred from the
		// sequence.
		braladexEditTextBadBackground = 2130772139;
		braladexEditTextColor = 2130772140;
		braladexEditTextGoodBackground = 2130772138;
	}
}
