/*
 * Creates and migrates the app's local SQLite database, tourDB, whose schema version comes from
 * the versionID string resource. SQLiteOpenHelper calls onCreate once for a new database, which
 * builds the User, Favourites, History, Search and largeTournament tables. It calls onUpgrade when
 * the stored version is lower, which runs cumulative steps chosen by the old version. Downgrades
 * are accepted without any schema change. Every CREATE uses IF NOT EXISTS, so a table's layout
 * changes only through the drop-and-recreate steps, which discard its rows.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.res.StringIds;

public class TourDatabaseHelper extends SQLiteOpenHelper {

    public TourDatabaseHelper(final Context context) {
        // The version must parse as an integer, or construction throws NumberFormatException, and
        // SQLiteOpenHelper also rejects a version below 1. Raising this resource is what triggers
        // onUpgrade on existing installs.
        super(context, "tourDB", null, Integer.parseInt(context.getString(StringIds.versionID)));
    }

        /**
         * Because of IF NOT EXISTS, calling this on a database that already has Favourites keeps
         * the old columns. A column change needs dropAndRecreateFavourites.
         */
        private void createFavouritesTable(final SQLiteDatabase db) {
        final String createFavourites = "CREATE TABLE IF NOT EXISTS Favourites (" +
                "id INTEGER PRIMARY KEY , createDate TIMESTAMP NOT NULL DEFAULT current_timestamp , " +
                "classType INTEGER, " +
                "title Text, " +
                "tournamentCode Text, " +
                "isLeague Boolean, " +
                "countryCode Text, " +
                "clubName Text, " +
                "clubID INTEGER, " +
                "clubCode Text, " +
                "city Text, " +
                "teamID INTEGER, " +
                "teamCode Text, " +
                "teamName Text, " +
                "drawID INTEGER, " +
                "drawName Text, " +
                "eventName Text, " +
                "startDate TIMESTAMP , " +
                "memberid Text , " +
                "playercode Text , " +
                "playername Text , " +
                "endDate TIMESTAMP" +
                ")";
        db.execSQL(createFavourites);
    }

    /**
     * Any exception from the DROP is swallowed so the CREATE still runs. All stored favourites are
     * lost.
     */
    private void dropAndRecreateFavourites(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        try {
            String dropUserTable = "DROP TABLE IF EXISTS Favourites";
                db.execSQL(dropUserTable);
        } catch (Exception ex) {
            // Errors while dropping are ignored
        }
        createFavouritesTable(db);
    }

    private void createHistoryTable(final SQLiteDatabase db) {
        final String createHistory = "CREATE TABLE IF NOT EXISTS History (" +
                "id INTEGER PRIMARY KEY , createDate TIMESTAMP NOT NULL DEFAULT current_timestamp , " +
                "code Text, " +
                "countryCode Text, " +
                "clubName Text, " +
                "city Text, " +
                "logoURL Text, " +
                "startDate TIMESTAMP , " +
                "endDate TIMESTAMP , " +
                "name TEXT" +
                ")";
        db.execSQL(createHistory);
    }


    /**
     * Adds largeTournament; IF NOT EXISTS makes this a no-op when the table is already there.
     */
    private void upgradeToVersion2(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        createLargeTournamentTableAlt(db);
    }


    /**
     * onCreate uses this method, while the version-2 step uses createLargeTournamentTableAlt. Both
     * define the same columns, so a schema change must be made in both, or fresh installs and
     * upgraded installs will differ.
     */
    private void createLargeTournamentTable(final SQLiteDatabase db) {
        final String createLargeTournament = "CREATE TABLE IF NOT EXISTS largeTournament (" +
                "id INTEGER PRIMARY KEY , " +
                "country Text, " +
                "eventCode Text, " +
                "eventID INTEGER" +
                ")";
        db.execSQL(createLargeTournament);
    }

    /**
     * Rebuilds User with the current columns, discarding the stored login row.
     */
    private void upgradeToVersion3(final SQLiteDatabase db, final int oldVersion, final int newVersion){
            dropAndRecreateUser(db);
    }

    private void createUserTable(final SQLiteDatabase db) {
        final String createUser = "CREATE TABLE IF NOT EXISTS User (" +
                "loginID INTEGER PRIMARY KEY , createDate TIMESTAMP NOT NULL DEFAULT current_timestamp , " +
                "deviceID Text, " +
                "loginName Text, " +
                "profileCode Text, " +
                "firstName Text, " +
                "middleName Text, " +
                "lastName Text, " +
                "genderID INTEGER, " +
                "birthDate Text, " +
                "address Text, " +
                "address2 Text, " +
                "address3 Text, " +
                "postalCode Text, " +
                "logincity Text, " +
                "state Text, " +
                "country Text, " +
                "phoneHome Text, " +
                "phoneWork Text, " +
                "phoneMobile Text, " +
                "sportID INTEGER, " +
                "singleLevel INTEGER, " +
                "doubleLevel INTEGER, " +
                "mixedLevel INTEGER, " +
                "memberID INTEGER, " +
                "club Text" +
                ")";
        db.execSQL(createUser);
    }

    private void createSearchTable(final SQLiteDatabase db) {
        final String createSearch = "CREATE TABLE IF NOT EXISTS Search (" +
                "id INTEGER PRIMARY KEY , " +
                "query Text, " +
                "useGPS Boolean, " +
                "showMap Boolean, " +
                "distance INTEGER, " +
                "postalcode Text, " +
                "city Text, " +
                "countryCode Text, " +
                "longitude REAL, " +
                "latitude REAL, " +
                "startDate TIMESTAMP , " +
                "endDate TIMESTAMP" +
                ")";
        db.execSQL(createSearch);
    }

    private void createLargeTournamentTableAlt(final SQLiteDatabase db) {
        final String createLargeTournament = "CREATE TABLE IF NOT EXISTS largeTournament (" +
                "id INTEGER PRIMARY KEY , " +
                "country Text, " +
                "eventCode Text, " +
                "eventID INTEGER" +
                ")";
        db.execSQL(createLargeTournament);
    }

    /**
     * An android.database.SQLException from the DROP is printed and ignored, then the table is
     * created again.
     */
    private void dropAndRecreateUser(final SQLiteDatabase db) {
        try {
            final String dropUserTable = "DROP TABLE IF EXISTS User";
                db.execSQL(dropUserTable);
        } catch (SQLException err) {
            err.printStackTrace();
        }
        createUserTable(db);
    }

    /**
     * Runs only when no database file exists. The helper then records the constructor's version,
     * so onUpgrade does not run for a fresh install.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        createUserTable(db);
        createFavouritesTable(db);
        createHistoryTable(db);
        createSearchTable(db);
        createLargeTournamentTable(db);
    }

    /**
     * The empty body replaces SQLiteOpenHelper's default, which throws. Here the tables stay as
     * they are and the lower version is recorded.
     */
    @Override
    public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // The steps are cumulative: each runs when the old version is at or below its threshold.
        // Example: 1 to 4 runs all three steps, and 2 to 3 runs the largeTournament and User
        // steps. An upgrade from 3 to any higher version rebuilds User again, and from 4 upward
        // none run. No step touches History or Search.
        if(newVersion>oldVersion && oldVersion<= 1){
            dropAndRecreateFavourites(db, oldVersion, newVersion);
        }
        if (newVersion > oldVersion && oldVersion <= 2) {
            upgradeToVersion2(db, oldVersion, newVersion);
        }
        if (newVersion > oldVersion && oldVersion <= 3) {
            upgradeToVersion3(db, oldVersion, newVersion);
        }
    }
}
