/*
 * Robolectric tests of logging in and out. Each test starts a StandInServer on the sample data or
 * on altered data, drives LoginActivity through the submit helper and checks both the requests the
 * server received and what the app stores. They cover a login and logout from the drawer, the
 * offer to sync favourites kept on the device, the register link, the refusal of empty or wrong
 * input, and a session the server rejects at start.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.myprofile.LoginActivity;
import com.telbeza.myprofile.MyMatchesActivity;
import com.telbeza.myprofile.RegisterActivity;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.tournament.Tournament;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Assigned first in each test, because stopStandIn stops it after every test.
     */
    private StandInServer standIn;

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /**
     * Fills both fields and taps the button; LoginActivity itself decides whether a USERLOGIN
     * request is sent.
     */
    private static void submit(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(ViewIds.loginname)).setText(name);
        ((EditText) login.findViewById(ViewIds.password)).setText(password);
        login.findViewById(ViewIds.loginbutton).performClick();
    }

    @Test
    public void aLoginFromTheDrawerShowsTheUsersHomeSectionsAndLogoutEndsTheSession() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        LandingsPage home = AppRun.start(LandingsPage.class);
        AppRun.drawer(home, 199);
        // The password contains a space, to check that it reaches the server exactly as typed.
        submit(AppRun.follow(LoginActivity.class), "tomas", "river side");

        LandingsPage mine = AppRun.follow(LandingsPage.class);
        // Requests are looked up by name, and the first USERLOGIN body carries both credentials as
        // item elements.
        assertTrue(standIn.getRequests("USERLOGIN").get(0).body.contains("<item ID=\"Username\">tomas</item>"));
        assertTrue(standIn.getRequests("USERLOGIN").get(0).body.contains("<item ID=\"Password\">river side</item>"));
        ListView list = (ListView) mine.findViewById(ViewIds.listView);
        // Rows for unread messages, a tournament and a club appear only on a logged-in user's
        // home, so finding them shows the login reached the home list.
        AppRun.row(list, "2 " + mine.getString(StringIds.unreadMessages));
        AppRun.row(list, "Lakeside Junior Cup 2027");
        AppRun.row(list, "Riverside Racket Club");
        // After login the device's push subscription is sent without blocking the screen, so the
        // test waits for the PUSHUPDATEDEVICESUBSCRIPTION request.
        assertTrue(AppRun.await(() -> !standIn.getRequests("PUSHUPDATEDEVICESUBSCRIPTION").isEmpty()));

        // the next start of the app finds the stored login
        AppRun.app().onCreate();
        mine = AppRun.start(LandingsPage.class);
        AppRun.row((ListView) mine.findViewById(ViewIds.listView), "Lakeside Junior Cup 2027");

        AppRun.drawer(mine, 599);
        AppRun.follow(LoginActivity.class);
        // Logout clears the user held in memory as well as the stored login, whose profile code
        // then reads as empty.
        assertFalse(AppRun.app().hasLoginUser());
        assertTrue(TextUtils.isEmpty(UserProfile.loadStoredLogin().getProfileCode()));
    }

    @Test
    public void favouritesKeptOnTheDeviceAreSyncedToTheAccountWhenTheUserAgrees() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        // A tournament saved only in the device's favourites file makes the login ask whether to
        // sync it.
        Tournament kept = new Tournament();
        kept.setTournamentCode("4C1E7B2A-0004-4F00-9A00-000000000004");
        new SharedPreferencesAdapter(AppRun.app(), SharedPreferencesAdapter.FavouritesFileType).saveObject(kept);
        LoginActivity login = AppRun.open(new Intent(AppRun.app(), LoginActivity.class));
        submit(login, "tomas", "secret");

        // Agreeing sends USERSYNCFAVOURITES, and the app then moves on to MyMatchesActivity.
        AppRun.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.follow(MyMatchesActivity.class);
        // Each favourite code is followed by a |, so a single tournament gives its code and one
        // trailing |.
        assertTrue(standIn.getRequests("USERSYNCFAVOURITES").get(0).body
                .contains("<item ID=\"TournamentsConcatString\">4C1E7B2A-0004-4F00-9A00-000000000004|</item>"));
        // The sync flag is cleared once the favourites have been sent.
        assertFalse(AppRun.app().getLoginUser().needsFavouriteSync());
    }

    @Test
    public void theRegisterLinkOpensTheRegistrationPageInTheApp() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        LoginActivity login = AppRun.open(new Intent(AppRun.app(), LoginActivity.class));
        login.findViewById(ViewIds.register).performClick();
        // The register link asks first in a dialog, and its neutral button opens the registration
        // page inside the app.
        AppRun.dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Intent register = AppRun.nextStarted();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // The page address comes from the registrationLink string resource and travels as the
        // webviewlink extra.
        assertEquals(login.getString(StringIds.registrationLink), register.getStringExtra("webviewlink"));
        // Opening the started intent checks that RegisterActivity can be created with it.
        AppRun.open(register);
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordIsRefused() throws Exception {
        // The changed USERLOGIN.xml answers Authenticated false, so any login that reaches the
        // server fails.
        standIn = AppRun.standIn(AppRun.data(folder.getRoot(), "USERLOGIN.xml",
                "<item ID=\"Authenticated\">true", "<item ID=\"Authenticated\">false"));
        LoginActivity login = AppRun.open(new Intent(AppRun.app(), LoginActivity.class));
        // A password of a single space counts as empty: the toast shows and no request is sent.
        submit(login, "tomas", " ");
        assertTrue(AppRun.await(() -> ShadowToast.showedToast(login.getString(StringIds.loginnameandpasswordempty))));
        assertTrue(standIn.getRequests("USERLOGIN").isEmpty());

        submit(login, "tomas", "wrong");
        assertTrue(AppRun.await(() -> ShadowToast.showedToast(login.getString(StringIds.loginfailed))));
        // Exactly one request, because the wrong password went to the server and the blank one
        // before it did not.
        assertEquals(1, standIn.getRequests("USERLOGIN").size());
        assertFalse(AppRun.app().hasLoginUser());
    }

    @Test
    public void aSessionTheServerNoLongerAcceptsIsLoggedOutAtTheStart() throws Exception {
        // APPINIT now reports the session as not valid, while a login is stored before the start.
        standIn = AppRun.standIn(AppRun.data(folder.getRoot(), "APPINIT.xml",
                "<item ID=\"SessionIsValid\">true", "<item ID=\"SessionIsValid\">false"));
        AppRun.app().setLoginUser(UserProfile.login("tomas", "secret"));
        AppRun.start(LandingsPage.class);
        // The logout follows the APPINIT answer, hence the wait; it also shows sessionExpired and
        // clears the stored login.
        assertTrue(AppRun.await(() -> !AppRun.app().hasLoginUser()));
        assertTrue(ShadowToast.showedToast(AppRun.app().getString(StringIds.sessionExpired)));
        assertTrue(TextUtils.isEmpty(UserProfile.loadStoredLogin().getProfileCode()));
    }
}
