/*
 * Holds integer color resource ids as named constants for lookup elsewhere in the app. Most fields
 * get a literal initializer and are compile-time constants. A set of blank final fields instead
 * receives its values in the static block at the end, which runs once when the class is
 * initialized. Both kinds are read the same way from other code; they differ only in how the
 * compiler and class initialization treat them.
 */
package app.res;

/**
 * Final, so it cannot be subclassed; every member is a static id.
 */
public final class ColorIds
	{
	/**
	 * A static final int with a literal initializer is a constant expression: the compiler copies
	 * the value into every class that reads it, so a changed value here reaches callers only once
	 * they are recompiled.
	 */
	public final static int abc_background_cache_hint_selector_material_dark = 2130968579;
	public final static int abc_background_cache_hint_selector_material_light = 2130968580;
	public final static int abc_btn_colored_borderless_text_material = 2130968581;
	public final static int abc_btn_colored_text_material = 2130968582;
	public final static int abc_color_highlight_material = 2130968583;
	public final static int abc_hint_foreground_material_dark = 2130968584;
	public final static int abc_hint_foreground_material_light = 2130968585;
	public final static int abc_input_method_navigation_guard = 2130968586;
	public final static int abc_primary_text_disable_only_material_dark = 2130968587;
	public final static int abc_primary_text_disable_only_material_light = 2130968588;
	public final static int abc_primary_text_material_dark = 2130968589;
	public final static int abc_primary_text_material_light = 2130968590;
	public final static int abc_search_url_text = 2130968591;
	public final static int abc_search_url_text_normal = 2130968592;
	public final static int abc_search_url_text_pressed = 2130968593;
	public final static int abc_search_url_text_selected = 2130968594;
	public final static int abc_secondary_text_material_dark = 2130968595;
	public final static int abc_secondary_text_material_light = 2130968596;
	public final static int abc_tint_btn_checkable = 2130968597;
	public final static int abc_tint_default = 2130968598;
	public final static int abc_tint_edittext = 2130968599;
	public final static int abc_tint_seek_thumb = 2130968600;
	public final static int abc_tint_spinner = 2130968601;
	public final static int abc_tint_switch_track = 2130968602;
	public final static int accent_material_dark = 2130968605;
	public final static int accent_material_light = 2130968606;
	/**
	 * Blank final: with no initializer here, the static block below must assign it exactly once,
	 * and since it is not a constant expression it cannot be used as a switch case label.
	 */
	public final static int actionBarBackgroundColor;
	public final static int actionBarTextColor;
	/**
	 * Declared after two blank finals but still a constant; whether a field is a constant depends
	 * only on having an initializer, not on its position in the class.
	 */
	public final static int aboutusBackground = 2130968603;
	public final static int aboutusSocialButtonBar = 2130968604;
	public final static int background1 = 2130968609;
	public final static int background2 = 2130968610;
	public final static int background3 = 2130968611;
	public final static int background_floating_material_dark = 2130968612;
	public final static int background_floating_material_light = 2130968613;
	public final static int background_material_dark = 2130968614;
	public final static int background_material_light = 2130968615;
	public final static int balanceBackground = 2130968616;
	public final static int balanceText = 2130968617;
	public final static int blackcolor;
	public final static int bright_foreground_disabled_material_dark = 2130968619;
	public final static int bright_foreground_disabled_material_light = 2130968620;
	public final static int bright_foreground_inverse_material_dark = 2130968621;
	public final static int bright_foreground_inverse_material_light = 2130968622;
	public final static int bright_foreground_material_dark = 2130968623;
	public final static int bright_foreground_material_light = 2130968624;
	public final static int button_material_dark = 2130968625;
	public final static int button_material_light = 2130968626;
	public final static int common_google_signin_btn_text_dark = 2130968627;
	public final static int common_google_signin_btn_text_dark_default = 2130968628;
	public final static int common_google_signin_btn_text_dark_disabled = 2130968629;
	public final static int common_google_signin_btn_text_dark_focused = 2130968630;
	public final static int common_google_signin_btn_text_dark_pressed = 2130968631;
	public final static int common_google_signin_btn_text_light = 2130968632;
	public final static int common_google_signin_btn_text_light_default = 2130968633;
	public final static int common_google_signin_btn_text_light_disabled = 2130968634;
	public final static int common_google_signin_btn_text_light_focused = 2130968635;
	public final static int common_google_signin_btn_text_light_pressed = 2130968636;
	public final static int common_google_signin_btn_tint = 2130968637;
	public final static int defaultButtonColor = 2130968638;
	public final static int defaultButtonTextColor = 2130968639;
	public final static int dim_foreground_disabled_material_dark = 2130968640;
	public final static int dim_foreground_disabled_material_light = 2130968641;
	public final static int dim_foreground_material_dark = 2130968642;
	public final static int dim_foreground_material_light = 2130968643;
	/**
	 * The drawer ids mix both kinds: this one and drawerItemText are blank finals, while the other
	 * drawer ids are constants that can be used as case labels.
	 */
	public final static int drawerBackground;
	public final static int drawerHeaderDivider = 2130968645;
	public final static int drawerHeaderText = 2130968646;
	public final static int drawerIconColor = 2130968647;
	public final static int drawerItemDivider = 2130968648;
	public final static int drawerItemSelected = 2130968649;
	public final static int drawerItemText;
	public final static int error_color_material = 2130968651;
	public final static int foreground1 = 2130968652;
	public final static int foreground2 = 2130968653;
	public final static int foreground_material_dark = 2130968654;
	public final static int foreground_material_light = 2130968655;
	public final static int formfieldHintColor = 2130968656;
	public final static int formfieldcolor = 2130968657;
	public final static int formlabelcolor = 2130968658;
	public final static int headerbackgroundcolor = 2130968659;
	public final static int headertextcolor= 2130968660;
	public final static int highlighted_text_material_dark = 2130968661;
	public final static int highlighted_text_material_light = 2130968662;
	/**
	 * All five history ids are blank finals, so code branching on any of them has to use if
	 * comparisons rather than switch cases.
	 */
	public final static int historyBlueLine;
	public final static int historyBottomGradientLine;
	public final static int historyLine;
	public final static int historyText;
	public final static int historyTopGradientLine;
	public final static int iconButtonColor = 2130968668;
	public final static int listHeaderBackground = 2130968669;
	public final static int listHeaderText = 2130968670;
	public final static int listItemBackground = 2130968671;
	public final static int listItemBorder = 2130968672;
	public final static int listItemHighlighted = 2130968673;
	public final static int listItemHighlightedBorder = 2130968674;
	public final static int listViewBackground;
	public final static int listinfobackground = 2130968676;
	public final static int listsettitle = 2130968677;
	public final static int listsinfotextcolor = 2130968678;
	public final static int listsubtitle = 2130968679;
	public final static int listtitle = 2130968680;
	public final static int listviewtitlecolor = 2130968681;
	public final static int loginBackgroundColor = 2130968682;
	public final static int loginBackgroundTopColor = 2130968683;
	public final static int loginBtnBackground = 2130968684;
	public final static int loginBtnTextColor = 2130968685;
	public final static int loginEditboxBackground = 2130968686;
	public final static int loginEditboxBorder = 2130968687;
	public final static int loginEditboxTextColor = 2130968688;
	public final static int loginFormText = 2130968689;
	public final static int mainbackgroundcolor = 2130968691;
	public final static int matchEditBar = 2130968692;
	public final static int matchEditBarText = 2130968693;
	public final static int material_blue_grey_800 = 2130968694;
	public final static int material_blue_grey_900 = 2130968695;
	public final static int material_blue_grey_950 = 2130968696;
	public final static int material_deep_teal_200 = 2130968697;
	public final static int material_deep_teal_500 = 2130968698;
	public final static int material_grey_100 = 2130968699;
	public final static int material_grey_300 = 2130968700;
	public final static int material_grey_50 = 2130968701;
	public final static int material_grey_600 = 2130968702;
	public final static int material_grey_800 = 2130968703;
	public final static int material_grey_850 = 2130968704;
	public final static int material_grey_900 = 2130968705;
	public final static int negativeBackground = 2130968706;
	public final static int negativeText = 2130968707;
	public final static int notification_action_color_filter = 2130968708;
	public final static int notification_icon_bg_color = 2130968709;
	public final static int notification_material_background_media_default_color = 2130968710;
	/**
	 * Both pie ids are set in the static block, unlike the constant positive ids that follow.
	 */
	public final static int pieNeutral;
	public final static int piePositive;
	public final static int positiveBackground = 2130968713;
	public final static int positiveText = 2130968714;
	public final static int primaryColor1 = 2130968715;
	public final static int primaryColor1Dark = 2130968716;
	public final static int primaryColor2 = 2130968717;
	public final static int primary_dark_material_dark = 2130968718;
	public final static int primary_dark_material_light = 2130968719;
	public final static int primary_material_dark = 2130968720;
	public final static int primary_material_light = 2130968721;
	public final static int primary_text_default_material_dark = 2130968722;
	public final static int primary_text_default_material_light = 2130968723;
	public final static int primary_text_disabled_material_dark= 2130968724;
	public final static int primary_text_disabled_material_light = 2130968725;
	public final static int rankingcolor = 2130968726;
	public final static int ripple_material_dark = 2130968727;
	public final static int ripple_material_light = 2130968728;
	/**
	 * The three rootbutton ids are blank finals and are assigned together in the static block.
	 */
	public final static int rootbuttonIcon;
	public final static int rootbuttonIconInactive;
	public final static int rootbuttonText;
	public final static int searchButtonBG = 2130968732;
	public final static int searchFormControlBG = 2130968733;
	public final static int searchFormControlBG_Disabled = 2130968734;
	public final static int secondary_text_default_material_dark = 2130968735;
	public final static int secondary_text_default_material_light = 2130968736;
	public final static int secondary_text_disabled_material_dark = 2130968737;
	public final static int secondary_text_disabled_material_light = 2130968738;
	public final static int slidingdrawer = 2130968739;
	public final static int spinnertextcolor = 2130968740;
	public final static int splash_bg = 2130968741;
	public final static int splash_text = 2130968742;
	public final static int statGreenBottom = 2130968743;
	public final static int statGreenTop = 2130968744;
	public final static int statRedBottom = 2130968745;
	public final static int statRedTop = 2130968746;
	public final static int statText = 2130968747;
	public final static int statTotalBackground = 2130968748;
	public final static int statusbarColor;
	public final static int subActionBarBackgroundColor = 2130968750;
	public final static int subActionBarTextColor = 2130968751;
	public final static int subBarBackgroundColor;
	public final static int subBarSubTitleColor = 2130968753;
	public final static int subBarSubTitleColor2 = 2130968754;
	public final static int subBarTitleColor = 2130968755;
	public final static int subtitle_text = 2130968756;
	/**
	 * Four swipe refresh ids, all blank finals, assigned in the static block in the same numbered
	 * order.
	 */
	public final static int swipeRefresh_1;
	public final static int swipeRefresh_2;
	public final static int swipeRefresh_3;
	public final static int swipeRefresh_4;
	public final static int switch_thumb_disabled_material_dark = 2130968761;
	public final static int switch_thumb_disabled_material_light = 2130968762;
	public final static int switch_thumb_material_dark = 2130968763;
	public final static int switch_thumb_material_light = 2130968764;
	public final static int switch_thumb_normal_material_dark = 2130968765;
	public final static int switch_thumb_normal_material_light = 2130968766;
	public final static int tabPressedCenter = 2130968767;
	public final static int tabPressedEnd = 2130968768;
	public final static int tabPressedStart = 2130968769;
	public final static int tabTextColor = 2130968770;
	public final static int tabTextColorSelected = 2130968771;
	public final static int tab_separator = 2130968772;
	/**
	 * The six team ids are blank finals, and each team1 field has a team2 counterpart with the
	 * same suffix.
	 */
	public final static int team1Bordercolor;
	public final static int team1Darkcolor;
	public final static int team1color;
	public final static int team2Bordercolor;
	public final static int team2Darkcolor;
	public final static int team2color;
	public final static int titleButtonSelected = 2130968779;
	public final static int title_background = 2130968780;
	public final static int title_separator = 2130968781;
	public final static int title_text = 2130968782;
	public final static int title_text_alt = 2130968783;
	public final static int tooltip_background_dark = 2130968784;
	public final static int tooltip_background_light = 2130968785;
	/**
	 * Names are case-sensitive, so VISUAL_ORANGE here and visualorange below are separate fields
	 * holding different values.
	 */
	public final static int VISUAL_BLUE = 2130968576;
	public final static int VISUAL_ORANGE = 2130968577;
	public final static int visualorange = 2130968786;
	public final static int VISUAL_ORANGEDARK = 2130968578;
	/**
	 * Last of the blank finals; like the others, it takes its value only when the static block
	 * runs.
	 */
	public final static int whitecolor;

	// These ids are assigned at class initialization, so they are not compile-time constants
	static
		{
		// Reading one of the constant fields from another class does not run this block, because
		// that value was inlined at compile time; the block runs on the first read of a blank
		// final. Dropping an assignment here or assigning a field twice fails compilation.
		actionBarBackgroundColor = 2130968607;
		actionBarTextColor = 2130968608;
		blackcolor = 2130968618;
		drawerBackground = 2130968644;
		drawerItemText = 2130968650;
		historyBlueLine = 2130968663;
		historyBottomGradientLine = 2130968664;
		historyLine = 2130968665;
		historyText = 2130968666;
		historyTopGradientLine = 2130968667;
		listViewBackground = 2130968675;
		pieNeutral = 2130968711;
		piePositive = 2130968712;
		// No assignment in this block reads another field, so reordering the lines does not change
		// any value; a new entry also needs its field declared above without an initializer.
		rootbuttonIcon = 2130968729;
		rootbuttonIconInactive = 2130968730;
		rootbuttonText = 2130968731;
		statusbarColor = 2130968749;
		subBarBackgroundColor = 2130968752;
		swipeRefresh_1 = 2130968757;
		swipeRefresh_2 = 2130968758;
		swipeRefresh_3 = 2130968759;
		swipeRefresh_4 = 2130968760;
		team1Bordercolor = 2130968773;
		team1Darkcolor = 2130968774;
		team1color = 2130968775;
		team2Bordercolor = 2130968776;
		team2Darkcolor = 2130968777;
		team2color = 2130968778;
		whitecolor = 2130968787;
		}
	}
