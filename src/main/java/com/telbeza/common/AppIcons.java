/*
 * Maps icon names to single-character strings meant to be drawn in the typeface from fontFile, and
 * loads that typeface. The glyph fields hold the raw characters. The named fields below copy them,
 * and several names share one character. Every field is public and static but not final, so any
 * code may reassign them at run time.
 */
package com.telbeza.common;

import android.content.Context;
import android.graphics.Typeface;

import com.telbeza.sportapp.ApplicationController;

public class AppIcons {
	/**
	 * This is the asset file name inside the fonts folder. Both createIconTypeface and
	 * ActionItem.getView prepend "fonts/" to it, so renaming the font file only means changing
	 * this value.
	 */
	public static String fontFile = "appicons.ttf";
    /**
     * These are the raw characters of the icon font. The named fields below refer to them instead
     * of repeating the characters.
     */
    public static String glyphA = ">";
    public static String glyphB = "?";
    public static String glyphC = "@";
    public static String glyphD = "A";
    public static String glyphE = "B";
    public static String glyphF = "C";
    public static String glyphG = "D";
    public static String glyphH = "E";
    public static String glyphI = "F";
    public static String glyphJ = "G";
    public static String glyphK = "H";
    public static String glyphL = "I";
    public static String glyphM = "J";
    public static String glyphN = "K";
    public static String glyphO = "L";
    public static String glyphP = "M";
    public static String glyphQ = "Q";
    public static String glyphLowerB = "\"";
    public static String glyphLowerC = "#";
    public static String glyphLowerD = "$";
    public static String glyphLowerE = "%";
    public static String glyphLowerF = "&";
    public static String glyphLowerG = ")";
    public static String glyphLowerH = "*";
    public static String glyphLowerI = "+";
    public static String glyphLowerJ = ",";
    public static String glyphLowerK = "-";
    public static String glyphLowerL = ".";
    public static String glyphLowerM = "/";
    public static String glyphLowerN = "0";
    public static String glyphLowerO = "1";
    public static String glyphLowerP = "2";
    public static String glyphLowerQ = "3";
    public static String glyphLowerR = "4";
    public static String glyphLowerS = "5";
    public static String glyphLowerT = "6";
    public static String glyphLowerU = "7";
    public static String glyphLowerV = "8";
    public static String glyphLowerW = "9";
    public static String glyphLowerX = ":";
    public static String glyphLowerY = ";";
    public static String glyphLowerZ = "<";

    /*
     * Glyphs by meaning. Where the code labels a letter glyph (a button's text, e.g. glyphE with
     * "favourite"), the meaning takes that glyph. The meanings that no code labels take the glyphs
     * that nothing else uses.
     */
    public static String favouriteIcon = glyphE;
    /**
     * Each alias takes the glyph's value once, when the class is initialised. Reassigning a glyph
     * field later does not change the aliases that copied it, and reassigning an alias affects
     * only that alias.
     */
    public static String FAVOURITE_ICON = glyphE;
    public static String tournamentIcon = glyphB;
    public static String playerIcon = glyphLowerZ;
    public static String playersGlyph = glyphLowerZ;
    public static String clubIcon = glyphLowerF;
    public static String clubsGlyph = glyphLowerF;
    public static String teamIcon = glyphLowerB;
    public static String teamsGlyph = glyphLowerB;
    public static String drawIcon = glyphLowerV;
    public static String drawGlyph = glyphLowerV;
    public static String drawsGlyph = glyphLowerV;
    public static String matchIcon = glyphLowerR;
    public static String matchesGlyph = glyphLowerR;
    public static String iconMatches = glyphLowerR;
    public static String updatesIcon = glyphG;
    public static String messageIcon = glyphLowerO;
    public static String newsIcon = glyphQ;
    public static String livescoreIcon = glyphF;
    public static String livescoreGlyph = glyphF;
    public static String rankingIcon = glyphLowerX;
    public static String contactGlyph = glyphLowerI;
    public static String iconContact = glyphLowerI;
    public static String eventsGlyph = glyphLowerG;
    public static String locationsGlyph = glyphLowerS;
    public static String regulationsGlyph = glyphLowerD;
    public static String searchGlyph = glyphLowerJ;
    public static String seedingsGlyph = glyphD;
    public static String winnersGlyph = glyphLowerH;
    public static String iconStats = glyphLowerK;
    public static String iconShare = glyphO;
    public static String iconNavigate = glyphP;
    public static String iconExtraInfo = glyphLowerW;
    public static String aboutIcon = glyphLowerW;
    public static String iconAlert = glyphLowerC;
    public static String warningGlyph = glyphLowerC;
    public static String homeIcon = glyphA;
    public static String popularIcon = glyphC;
    public static String lastVisitedIcon = glyphH;
    public static String lastUpdatedIcon = glyphI;
    public static String twitterIcon = glyphJ;
    public static String settingsIcon = glyphK;
    public static String logoutIcon = glyphL;
    public static String iconComments = glyphM;
    public static String iconNewComments = glyphN;
    public static String iconNote = glyphLowerL;
    public static String deleteGlyph = glyphLowerN;
    public static String editGlyph = glyphLowerP;
    public static String addGlyph = glyphLowerQ;
    public static String confirmedGlyph = glyphLowerT;
    public static String movedGlyph = glyphLowerU;
    public static String reverseGlyph = glyphLowerY;

    /**
     * Uses the application context, so it can be called without an activity. Each call goes
     * through Typeface.createFromAsset again, because nothing is cached here.
     */
    public static Typeface createIconTypeface() {
        final Context appContext = ApplicationController.getAppContext();
        return Typeface.createFromAsset(appContext.getAssets(), "fonts/" + AppIcons.fontFile);
    }
}
