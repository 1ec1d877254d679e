/*
 * Holds int constants that name menu resources, so other code can refer to each one by field name
 * instead of by raw number.
 */
package app.res;

public final class MenuIds {
	/**
	 * The values rise by one per field down to twitter_new, so no two fields share a value.
	 */
	public static final int options_menu = 2131361792;
	public static final int options_menu_logoright = 2131361793;
	public static final int options_menu_mymatch = 2131361794;
	public static final int options_menu_mymessages = 2131361795;
	public static final int options_menu_refresh = 2131361796;
	public static final int options_menu_search_player = 2131361797;
	public static final int options_menu_search_tournament = 2131361798;
	public static final int options_menu_teammatch = 2131361799;
	public static final int register = 2131361800;
	public static final int twitter_new = 2131361801;
}
