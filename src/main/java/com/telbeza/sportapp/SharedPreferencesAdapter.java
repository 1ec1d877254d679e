/*
 * Stores app data in one of five private SharedPreferences files, chosen by the type given to the
 * constructor. Objects are written as Base64 text of Java serialization; the key is a fixed name
 * in the login, last-visited and tournament-search files, and the tournament code, player code or
 * club number in the others. saveObject, getObject, containsObject and removeObject derive the key
 * the same way, so an entry is found again only through an object carrying the same code. The
 * tournament-search file holds one object at a time.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.telbeza.club.Club;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.player.Player;
import com.telbeza.tournament.Tournament;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Set;

public class SharedPreferencesAdapter {
	
	protected SharedPreferences preferences;
	/**
	 * Remembers the file type so the key rules below can tell the fixed-key files apart from the
	 * code-keyed ones.
	 */
	private int storeType = 0;
	private final String logTag = "SharedPreferencesAdap..";
	public SharedPreferencesAdapter(Context con,int type) {
		// The type must be one of the five constants below; any other value leaves preferences
		// null.
		switch(type)
		{
			case ApplicationSettingsFileType:
				preferences = con.getSharedPreferences("AppSettingsFile", Context.MODE_PRIVATE);
				break;
			case LoginFileType:
				preferences = con.getSharedPreferences("LoginFile", Context.MODE_PRIVATE);
				break;
			case FavouritesFileType:
				preferences = con.getSharedPreferences("FavouritesFile", Context.MODE_PRIVATE);
				break;
			case LastVisitedFileType:
				preferences = con.getSharedPreferences("LastVisited", Context.MODE_PRIVATE);
				break;
			case TournamentSearchFileType:
				preferences = con.getSharedPreferences("TournamentSearch", Context.MODE_PRIVATE);
				break;
		}
		storeType = type;
	}
	
	/**
	 * A stored value of another type raises ClassCastException, which is caught so the default
	 * comes back instead.
	 */
	public int getInt(String key,int defaultVal)
	{
		try
		{
			return preferences.getInt(key, defaultVal);
		}
		catch(ClassCastException ex)
		{
			ex.printStackTrace();
			return defaultVal;
		}
	}
	
	public boolean putInt(int value,String key)
	{
		SharedPreferences.Editor edit = preferences.edit();
		edit.putInt(key, value);
		edit.commit();
		return false;
	}

	private static final String LoginObjectKey = "LoginObject";

	private static final String LastVisitedObjectKey = "LastVisitedObject";

	private static final String TournamentSearchObjectKey = "TournamentSearchObject";

	
	public final static int FavouritesFileType = 101;
	public final static int LoginFileType = 201;
	public final static int ApplicationSettingsFileType = 301;
	public final static int LastVisitedFileType = 401;

	public final static int TournamentSearchFileType = 501;
	/**
	 * For the login and search files only the fixed key is checked, whatever object is passed;
	 * other stores look up the object's code, and unsupported classes give false.
	 */
	public boolean containsObject(Object object)
	{
		String key = null;
		if(storeType == LoginFileType)
		{
			key = LoginObjectKey;
		}
		else if(storeType == TournamentSearchFileType)
		{
			key = TournamentSearchObjectKey;
		}
		else if(object.getClass() == Tournament.class)
		{
			key = ((Tournament)object).getTournamentCode();
		}
		else if(object.getClass() == Player.class)
		{
			key = ((Player) object).getPlayerCode();						
		}
		else if(object.getClass() == Club.class)
		{
			key = ((Club) object).getClubNumber();						
		}
		else
			return false;
		return containsKey(key);
	}

	public Object getObject(Object obj)
	{
		String key = null;
		// The login store returns a profile only when asked with a UserProfile instance; the
		// argument selects the key, its contents are not read.
		if(storeType == LoginFileType)
		{
			if(obj.getClass() == UserProfile.class)
				key = LoginObjectKey;
			else
				return null;
		}
		else if(storeType == LastVisitedFileType)
		{
			key = LastVisitedObjectKey;
		}
		else if(storeType == TournamentSearchFileType)
		{
			key = TournamentSearchObjectKey;
		}
		else if(obj.getClass() == Tournament.class)
		{
			key = ((Tournament)obj).getTournamentCode();
		}
		else if(obj.getClass() == Player.class)
		{
			key = ((Player)obj).getPlayerCode();						
		}
		else if(obj.getClass() == Club.class)
		{
			Club club = (Club) obj;
			// A club without a number yields null instead of reading an empty key.
			if (TextUtils.isEmpty(club.getClubNumber()))
				return null;
			key = club.getClubNumber();						
		}
		else
			return null;
		return loadObject(key);
	}
	
	public boolean clearAll()
	{
		return preferences.edit().clear().commit();
	}

	public boolean removeObject(Object obj)
	{
		String key = null;
		if(storeType == LoginFileType)
		{
			key = LoginObjectKey;
		}
		else if(storeType == TournamentSearchFileType)
		{
			key = TournamentSearchObjectKey;
		}
		else if(obj.getClass() == Tournament.class)
		{
			key = ((Tournament)obj).getTournamentCode();
		}
		else if(obj.getClass() == Player.class)
		{
			key = ((Player)obj).getPlayerCode();						
		}
		else if(obj.getClass() == Club.class)
		{
			key = ((Club) obj).getClubNumber();						
		}
		else
			return false;
		return removeKey(key);
	}

	public ArrayList<Object> getAllObjects()
	{
		ArrayList<Object> result = new ArrayList<Object>();
		// getString throws ClassCastException for non-string entries such as those written by
		// putInt, so those entries are skipped.
		Set<String> keys = preferences.getAll().keySet();
		for(String key:keys)
		{
			try
			{
				String serializedValue = preferences.getString(key, null);
				if(serializedValue!= null)
				{
					Object value = deserializeObject(serializedValue);
					if(value != null)
						result.add(value);
				}
			}
			catch(ClassCastException ex)
			{
				//Ignore unless it's an object
				ex.printStackTrace();
			}
		}
		return result;
	}
	public boolean saveObject(Object obj)
	{
		String key = null;
		if(storeType == LoginFileType)
		{
			if(obj.getClass() == UserProfile.class)
				key = LoginObjectKey;
			else
				return false;
		}
		else if(storeType == LastVisitedFileType)
		{
			if(obj.getClass() == LastVisitedMap.class)
				key = LastVisitedObjectKey;
			else
				return false;
		}
		else if(storeType == TournamentSearchFileType)
		{
			// Saving a search first empties the whole file, so only the newest search object
			// remains.
			clearAll();
			key = TournamentSearchObjectKey;
		}
		else if(obj.getClass() == Tournament.class)
		{
			key = ((Tournament)obj).getTournamentCode();
		}
		else if(obj.getClass() == Player.class)
		{
			key = ((Player)obj).getPlayerCode();						
		}
		else if(obj.getClass() == Club.class)
		{
			Club club = (Club) obj;
			if (TextUtils.isEmpty(club.getClubNumber()))
				return false;
			key = ((Club) obj).getClubNumber();						
		}
		else
			return false;
		return saveSerialized(obj, key);
	}
	
	
	private Object loadObject(String key)
	{
		String obString = preferences.getString(key, null);
		if(obString != null)
			return deserializeObject(obString);
		return null;
	}
	
	@SuppressWarnings("resource")
	private Object deserializeObject(String obString)
	{
		String errorMessage = "io error";
		Exception error;
		try {
			// Decodes with flag 0 to match serializeObject; a corrupt string or a class that
			// cannot be found is logged and gives null.
			ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(obString,0)));
			Object object = input.readObject();
			
			input.close();
			
			
			return object;
		} catch (ClassNotFoundException e) {
			error = e;
			errorMessage = "class not found error";
		} catch (IOException e) {
			error = e;
		}
		Log.e("deserializeObject",errorMessage, error);
		return null;
	}
	
	private boolean saveSerialized(Object object, String key)
	{
		SharedPreferences.Editor editor = preferences.edit();
		String serializedObject = serializeObject(object);
		if( serializedObject!=null && key != null )
		{
			// Here containsObject receives the key string itself: in the login store this finds
			// any saved profile, which is then kept while true is still returned; in the
			// last-visited and code-keyed stores a String matches no branch, so the value is
			// written.
			if (storeType != TournamentSearchFileType && containsObject(key))
			{
				Log.e(logTag,"Object already in sharedPreference");
			}
			else
			{
				editor.putString(key, serializedObject);
				// apply writes to disk asynchronously, unlike the commit used by putInt, clearAll
				// and removeKey, so true is returned before the write finishes.
				editor.apply();
			}
	
			return true;
		}
		else
		{
			Log.e(logTag,"failed to save sharedPreference");
			return false;
		}
	}
	
	private boolean removeKey(String key)
	{
		return preferences.edit().remove(key).commit();
	}

	private String serializeObject(Object object)
	{
		ByteArrayOutputStream byteArrayOutputStream =new ByteArrayOutputStream();
		ObjectOutput out = null;
		String serializedObject = null;
		try {
			out = new ObjectOutputStream(byteArrayOutputStream);
			out.writeObject(object);
			out.close();
			
			byte[] byteArray = byteArrayOutputStream.toByteArray();
			// Encodes with flag 0, the same flag deserializeObject decodes with.
			serializedObject = new String(Base64.encode(byteArray, 0));
		} catch (IOException e) {
			Log.e("serializeObject", "error", e);
		}

		return serializedObject;
	}
	
	private boolean containsKey(String key)
	{
		return preferences.contains(key);
	}

}
