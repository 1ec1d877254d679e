/*
 * Keeps a history of viewed tournaments in the History table of a SQLite database and clears the
 * User table on logout. open must be called first, because it creates the database helper every
 * other method uses. saveTournament deletes any row with the same code before inserting, so each
 * tournament appears once, and loadHistory returns at most the ten newest rows by createDate while
 * deleting the older ones.
 */
package com.telbeza.sportapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telbeza.common.CommonUtils;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

public class TournamentHistoryStore 
{
	// Database fields
	private SQLiteDatabase database;
	/**
	 * Null until open() runs.
	 */
	private TourDatabaseHelper dbHelper;
	private Context context;
	protected ApplicationController app;

	public TournamentHistoryStore(Context con)
	{
		context=con;
		app = (ApplicationController)context.getApplicationContext();
	}

	public long saveTournament (Tournament tournament)
	{
		database=dbHelper.getWritableDatabase();
		// Removing the old row first keeps one row per code and stores a revisited tournament as a
		// freshly inserted row.
		database.delete("History", "code=?", new String[] {tournament.getTournamentCode()});
		ContentValues values = new ContentValues();
		values.put("startDate", CommonUtils.toMillis((tournament.getStartDate())));
		values.put("endDate", CommonUtils.toMillis(tournament.getEndDate()));
		values.put("name", tournament.getName());
		values.put("code", tournament.getTournamentCode());
		values.put("city", tournament.getCity());
		values.put("clubName", tournament.getClubName());
		values.put("countryCode", tournament.getCountry());
		values.put("logoURL", tournament.getLogoUrl());
		// Returns the new row id, or -1 when the insert fails.
		long insertId = database.insert("History", null,
				values);
		return insertId;
	}

	public void closeDatabase()
	{
		dbHelper.close();
	}

	public void clearUser(Context con)
	{
		database=dbHelper.getWritableDatabase();
		database.delete("User", null, null);
		// Also drops the logged-in user held by the application object.
		app.setLoginUser((UserProfile) null);
	}

	public ArrayList<Object> loadHistory()
	{
		int max = 10;
		String sortOrder;
		int count = 0;
		database = dbHelper.getReadableDatabase();
		sortOrder = "createDate DESC";
		Cursor cursor = database.query("History",
				new String[] {"id", "name", "code", "countryCode", "city", "clubName", "logoURL", "startDate", "endDate"},
				null, null, null, null, sortOrder);
		ArrayList<Object> history = new ArrayList<Object>();

		cursor.moveToFirst();
		while(!cursor.isAfterLast())
		{
			count++;
			// With 13 rows, rows 1 to 10 become Tournament objects and rows 11 to 13 are deleted
			// while the cursor is still open.
			if(count > max)
			{
				//Delete old records
				String histId = cursor.getString(cursor.getColumnIndex("id"));
				database.delete("History", "id=?", new String[] {histId});
			}
			else
			{
				Tournament tourny = new Tournament();
				tourny.setTournamentCode(cursor.getString(cursor.getColumnIndex("code")));
				tourny.setName(cursor.getString(cursor.getColumnIndex("name")));
				tourny.setCountry(cursor.getString(cursor.getColumnIndex("countryCode")));
				tourny.setCity(cursor.getString(cursor.getColumnIndex("city")));
				tourny.setClubName(cursor.getString(cursor.getColumnIndex("clubName")));
				tourny.setLogoUrl(cursor.getString(cursor.getColumnIndex("logoURL")));
				// Dates are rebuilt from the stored millisecond values through CommonUtils.toDate.
				tourny.setEndDate(CommonUtils.toDate(cursor.getLong(cursor.getColumnIndex("endDate"))));
				tourny.setStartDate(CommonUtils.toDate(cursor.getLong(cursor.getColumnIndex("startDate"))));
				history.add(tourny);
			}
			cursor.moveToNext();
		}

		cursor.close();
		return history;
	}

	public TournamentHistoryStore open()
	{
		dbHelper = new TourDatabaseHelper(context);
		return this;
	}

}
