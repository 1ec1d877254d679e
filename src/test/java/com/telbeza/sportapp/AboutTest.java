package com.telbeza.sportapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.res.StringIds;
import app.res.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private StandInServer standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /**
     * Expects the next started intent to be ACTION_VIEW with exactly this data string; if no
     * intent comes, nextStarted returns null and reading its action throws.
     */
    private static void assertOpens(Activity screen, int button, String link) {
        screen.findViewById(button).performClick();
        Intent view = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }

    private static void assertMails(Activity screen, String address) {
        screen.findViewById(ViewIds.btnEmail).performClick();
        // The mail button starts a wrapping intent, and the send intent sits inside it as its
        // EXTRA_INTENT extra.
        Intent send = AppRun.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The recipients must be exactly this one address.
        assertArrayEquals(new String[] {address}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void aboutTheOrganiserShowsTheServersTextAndItsButtonsOpenTheServersLinks() throws Exception {
        AppRun.drawer(AppRun.start(LandingsPage.class), 401);
        AboutActivity about = AppRun.follow(AboutActivity.class);
        // The server's about text must appear as one whole view text, not split across views.
        assertTrue(AppRun.texts(about.getWindow().getDecorView()).contains("The Riverside Regional League organises tournaments"
                + " and club leagues for players of all ages in the river district."));
        assertOpens(about, ViewIds.btnFacebook, "https://facebook.example/riversideleague");
        assertOpens(about, ViewIds.btnTwitter, "https://twitter.example/riversideleague");
        assertOpens(about, ViewIds.btnWebsite, "https://www.riverside-league.example");
        // The logo leads to the same link as the website button.
        assertOpens(about, ViewIds.aboutlogo, "https://www.riverside-league.example");
        // The provided-by image opens the link from the app's string resources, not a value from
        // the server.
        assertOpens(about, ViewIds.imgProvidedBy, about.getString(StringIds.appmadebywww));
        assertMails(about, "info@riverside-league.example");
    }

    @Test
    public void aboutTheAppShowsItsMakersButtons() throws Exception {
        AppRun.drawer(AppRun.start(LandingsPage.class), 402);
        AboutAppActivity about = AppRun.follow(AboutAppActivity.class);
        // The action bar title must be the aboutapp string.
        assertEquals(about.getString(StringIds.aboutapp), about.getSupportActionBar().getTitle());
        assertOpens(about, ViewIds.btnFacebook, "https://www.facebook.com/exampleorganizer");
        assertOpens(about, ViewIds.btnTwitter, "https://twitter.com/ExampleOrganizer");
        assertOpens(about, ViewIds.btnGooglePlus, "https://plus.google.com/+exampleorganizer");
        assertOpens(about, ViewIds.aboutlogo, about.getString(StringIds.appmadebywww));
        assertMails(about, "info@organizer.example");
    }
}
