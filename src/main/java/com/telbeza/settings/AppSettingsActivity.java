/*
 * Settings screen that stores a start-page choice and, for admin users, shows an internal section
 * of actions. The choice is kept as an int under the key "StartPage" in the application
 * controller's notifier. onCreate builds the spinner entries from the app config and preselects
 * the stored value. StartPageSelectedListener writes changes back through setStartPage. Admins
 * also get buttons wired to listener objects that receive this activity, including ones for
 * clearing the cache and re-running the push subscription.
 */
package com.telbeza.settings;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import usermessage.ui.PushMessage;

import com.telbeza.common.SyncRequest;
import com.telbeza.match.KeyValueAdapter;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualNameTextView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class AppSettingsActivity extends ParentActivity {

    private Spinner startPageSpinner;

    /**
     * Called by StartPageSelectedListener with the parsed key of the chosen entry, e.g. 103 for
     * favourites; putInt takes the value first and the key second.
     */
    final void setStartPage(int page) {
        applicationController.getNotifier().putInt(page,
                "StartPage");
    }

    private int getStoredStartPage() {
        // Defaults to 0, the code of the "-" entry, when nothing has been stored yet.
        int page = applicationController.getNotifier().getInt("StartPage", 0);
        return page;
    }

    public void bntClearCacheClicked(View view) {
        SyncRequest cache = new SyncRequest("");
        cache.clearCache();
        // The request is released right after clearCache, so the activity holds no reference to
        // it.
        cache.release();
        showError("Cache Cleared!");
        // Without a logged-in user there is nothing to refresh, so only the cache is cleared.
        if(applicationController.hasLoginUser()) {
            applicationController.getLoginUser().refresh();
        }
    }

    public void bntUpdatePushClicked(View view) {
        if (applicationController.hasLoginUser() &&
                applicationController.getLoginUser().isAdmin()) {
            // execute() runs DeviceSubscriptionTask in the background, but get() below waits for
            // its Integer result, so the calling thread stays blocked until the task finishes.
            AsyncTask<Void, Void, Integer> result = new PushMessage.DeviceSubscriptionTask().execute();
            try {
                showError("Result = " + result.get().intValue());
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        } else {
            // Logged-out and non-admin users get this message and no task runs.
            showError("invalid action");
        }
    }

    public void btnGo2TestMatchClicked(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(app.res.StringIds.settings));
        // setup spinner
        startPageSpinner = findViewById(app.res.ViewIds.spinnerStartPage);
        // Each entry pairs a numeric page code, stored as a String key, with the label shown in
        // the spinner; the "0" entry with label "-" is always present and always first.
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(new AbstractMap.SimpleEntry<>(String.valueOf(0), "-"));
        // Each further entry appears only when its feature is enabled in the app config, so
        // positions shift with the config: with only favourites and login enabled, the keys are 0,
        // 103, 301.
        if (ApplicationController.getAppConfig().isMyMatchesEnabled()) {
            list.add(new AbstractMap.SimpleEntry<>(String.valueOf(101), getString(StringIds.mymatches)));
        }
        if (ApplicationController.getAppConfig().isMyTournamentsEnabled()) {
            list.add(new AbstractMap.SimpleEntry<>(String.valueOf(102), getString(StringIds.mytournaments)));
        }
        if (ApplicationController.getAppConfig().isFavouritesEnabled()) {
            list.add(new AbstractMap.SimpleEntry<>(String.valueOf(103), getString(StringIds.favourites)));
        }

        if (ApplicationController.getAppConfig().isPopularEnabled()) {
            list.add(new AbstractMap.SimpleEntry<>(String.valueOf(201), getString(StringIds.popular)));
        }
        if (ApplicationController.getAppConfig().isLastVisitedEnabled()) {
            list.add(new AbstractMap.SimpleEntry<>(String.valueOf(202), getString(StringIds.lastvistedtournaments)));
        }

        if (ApplicationController.getAppConfig().isLoginEnabled()) {
            list.add(new AbstractMap.SimpleEntry<>(String.valueOf(301), getString(StringIds.loginbuttontext)));
        }

        KeyValueAdapter dataAdapter = new KeyValueAdapter(this, list);
        startPageSpinner.setAdapter(dataAdapter);
        startPageSpinner.setOnItemSelectedListener(new StartPageSelectedListener(this));
        // select current entry
        int startPage = getStoredStartPage();
        // Looks for the entry whose key matches the stored code; if none matches, e.g. a stored
        // 102 while tournaments are disabled, index stays 0 and "-" is shown.
        int index = 0;
        for (Object item : list) {
            if (item instanceof AbstractMap.SimpleEntry) {
                AbstractMap.SimpleEntry entry = (AbstractMap.SimpleEntry) item;
                // The stored int is turned into a String so it can be compared with the String
                // keys.
                if (((String) entry.getKey()).equalsIgnoreCase(String.valueOf(startPage))) {
                    index = list.indexOf(item);
                }
            }
        }
        startPageSpinner.setSelection(index);
        // The internal section stays hidden unless the logged-in user is an admin, the same check
        // bntUpdatePushClicked makes.
        if (applicationController.hasLoginUser() &&
                applicationController.getLoginUser().isAdmin()) {
            // internal section with test actions
            RelativeLayout layout = findViewById(app.res.ViewIds.sectionInternal);
            layout.setVisibility(View.VISIBLE);
            Button bntClearCache = findViewById(ViewIds.btnClearCache);
            bntClearCache.setClickable(true);
            bntClearCache.setOnClickListener(new ClearCacheClickListener(this));

            Button btnUpdatePush = findViewById(ViewIds.btnUpdatePush);
            btnUpdatePush.setClickable(true);
            btnUpdatePush.setOnClickListener(new UpdatePushClickListener(this));

            Button btnGo2TestMatch = findViewById(ViewIds.btnGo2TestMatch);
            btnGo2TestMatch.setClickable(true);
            btnGo2TestMatch.setOnClickListener(new TestMatchClickListener(this));
            VisualNameTextView name = findViewById(ViewIds.txtName);
            String male = "P1M";
            String female = "p1F";
            String notDefined = "P1LLLLL";
            // Each set of names is passed female first, then male, then not-defined, going by the
            // variable names.
            name.setNames(female, male, notDefined);

            String otherMale = "P2M";
            String otherFemale = "p2F";
            String otherNotDefined = "P2LLLLL";
            name.setOtherNames(otherFemale, otherMale, otherNotDefined);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        // Extends the parent's drawer configuration, passing this screen's layout id to
        // setLeftPadding.
        TableConfig table = super.createDrawerBuilder();
        table.setLeftPadding(LayoutIds.activity_settings_appsettings);
        return table;
    }
}
