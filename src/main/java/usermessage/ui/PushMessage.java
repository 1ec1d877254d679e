/*
 * Carries one push notification's fields and keeps the device's push registration id. fromBundle
 * turns a notification's Bundle extras into a PushMessage, using defaults for missing keys.
 * storeRegistrationId and getRegistrationId share a private SharedPreferences file and tag the
 * stored id with the app's version code, so an id saved under a different version reads back as
 * empty. DeviceSubscriptionTask sends that id, the device id and the logged-in user's profile code
 * to the server in the background.
 */
package usermessage.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import app.res.StringIds;

import com.telbeza.common.CommonUtils;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ApplicationController;

import java.io.Serializable;

import org.w3c.dom.Node;

public class PushMessage implements Serializable {
    public int type = 0;
    public String title = "";
    public String body = "";
    public int badge = 0;
    private String dataId1 = "";
    private String dataId2 = "";
    private String dataId3 = "";
    private String dataId4 = "";
    private String messageCode = "";

    /**
     * Throws RuntimeException if the package manager cannot find this app's own package name, so
     * callers never receive a made-up version.
     */
    public static int getVersionCode(Context context) {
        try {
            android.content.pm.PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public String getDataId1() {
        return dataId1;
    }

    public String getDataId2() {
        return dataId2;
    }

    public static PushMessage fromBundle(Bundle extras) {
        PushMessage result = new PushMessage();

        // type and badge share one try block. If type fails to parse, badge stays 0 as well. A
        // missing badge makes parseInt(null) throw NumberFormatException, which leaves badge at 0
        // while keeping the parsed type.
        try {
            result.type = Integer.parseInt(CommonUtils.getBundleString(extras, "type", "0"));
            int intValue = Integer.parseInt(extras.getString("badge"), 10);
            result.badge = intValue;
        } catch (NumberFormatException e) {
            // ignore
        }
        // A notification without a title falls back to the app title string.
        result.title = CommonUtils.getBundleString(extras, "title", ApplicationController.getAppContext().getString(StringIds.appTitle));
        result.body = CommonUtils.getBundleString(extras, "body", "");
        result.dataId1 = CommonUtils.getBundleString(extras, "dataID1", "");
        result.dataId2 = CommonUtils.getBundleString(extras, "dataID2", "");
        result.dataId3 = CommonUtils.getBundleString(extras, "dataID3", "");
        result.dataId4 = CommonUtils.getBundleString(extras, "dataID4", "");
        result.messageCode = CommonUtils.getBundleString(extras, "messagecode", "");

        return result;
    }

    /**
     * commit writes synchronously, so a later getRegistrationId call sees the new id together with
     * its version.
     */
    public static void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getPreferences(context);
        int appVersion = getVersionCode(context);

        Log.i( "" , "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        editor.putInt("appVersion", appVersion);
        editor.commit();
    }

    public static SharedPreferences getPreferences(Context context) {
        // The file name is the class's simple name, so both registration methods read and write
        // the same file.
        return context.getSharedPreferences(PushMessage.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    public static String getRegistrationId(Context context) {
        final SharedPreferences prefs = getPreferences(context);
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Log.i( "" , "Registration not found.");
            return "";
        }
        // a registration stored by another app version is not returned
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getVersionCode(context);

        if (registeredVersion != currentVersion) {
            Log.i( "" , "App version changed.");
            return "";
        }
        return registrationId;
    }

    public static class DeviceSubscriptionTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            // Returns the server's PushNotificationResult value, or 0 when the request fails or
            // the reply has no group.
            int version = 0;
            SyncRequest r = new SyncRequest("PUSHUPDATEDEVICESUBSCRIPTION");

            r.appendLicense();
            // The server links this device's push registration id to the logged-in user (none
            // after a logout).
            ApplicationController app = (ApplicationController) ApplicationController.getAppContext();
            r.addStringItem("DeviceID", app.getAndroidId());
            r.addStringItem("RegistrationID", getRegistrationId(app));
            if (app.getLoginUser() != null) {
                r.addStringItem("ProfileCode", app.getLoginUser().getProfileCode());
            }
            if (r.sync(false) == 0) {
                Node g = r.getGroup();

                if (g != null) {
                    version = XmlDocument.getIntItem(g, "PushNotificationResult");
                }
                // release runs only after a successful sync.
                r.release();
            }
            else
                Log.e("notificationClass", "PUSHUPDATEDEVICESUBSCRIPTION failed");
            return version;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    public String getMessageCode() {
        return messageCode;
    }
}
