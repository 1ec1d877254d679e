/*
 * Robolectric tests of TourDatabaseHelper under a plain Application, so the app's own start-up
 * does not run. One test opens a new database and checks its version and tables; the other fills
 * two tables and runs the upgrade from 3 to 4 by hand.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TourDatabaseHelperTest {

    @Test
    public void opensAtTheResourceVersionWithAllTables() {
        SQLiteDatabase db = new TourDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // A fresh database is created at the helper's current version, 4.
        assertEquals(4, db.getVersion());
        // This counts the five expected names in sqlite_master, so a missing table gives a count
        // below 5.
        Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN "
                + "('User','Favourites','History','Search','largeTournament')", null);
        assertTrue(c.moveToFirst());
        assertEquals(5, c.getInt(0));
        c.close();
    }

    @Test
    public void upgradeFromThreeWipesUsersButKeepsFavourites() {
        TourDatabaseHelper helper = new TourDatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO User (loginName) VALUES ('a')");
        db.execSQL("INSERT INTO Favourites (title) VALUES ('t')");
        // Calling onUpgrade directly on the open database runs the steps from 3 to 4: the User row
        // goes and the Favourites row stays.
        helper.onUpgrade(db, 3, 4);
        assertEquals(0, count(db, "User"));
        assertEquals(1, count(db, "Favourites"));
    }

    /**
     * Reads the single row of a count(*) query; the table name is joined into the SQL text, so
     * callers pass only fixed names.
     */
    private static int count(SQLiteDatabase db, String table) {
        Cursor c = db.rawQuery("SELECT count(*) FROM " + table, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }
}
