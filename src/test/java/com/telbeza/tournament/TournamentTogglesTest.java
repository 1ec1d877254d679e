/*
 * Checks the two toggle buttons of a logged-in user: Favourite on the tournament's home and
 * Updates on a league draw's hub. A press must set the button active at once, send its command to
 * the StandInServer and leave the button as the answer says. The favourite removal answer is
 * edited into a refusal, so after the second press the button must return to active and a toast
 * must appear.
 */
package com.telbeza.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.myprofile.UserProfile;
import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.AppRun;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TournamentTogglesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer standIn;

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void theTournamentsFavouriteAndADrawsUpdatesSendTheirCommandsAndTheButtonsFollowTheAnswers() throws Exception {
        File data = TournamentScreensTest.league(folder.getRoot());
        // the server refuses the removal
        File refusal = new File(data, "USERREMOVETOURNAMENTFROMFAVOURITES.xml");
        // Turns every true value in the removal answer into false.
        String refused = new String(Files.readAllBytes(refusal.toPath()), StandardCharsets.UTF_8).replace(">true<", ">false<");
        Files.write(refusal.toPath(), refused.getBytes(StandardCharsets.UTF_8));
        standIn = AppRun.standIn(data);
        // Logs a user in on the app before the home opens, since both toggles are sent for the
        // logged-in user.
        AppRun.app().setLoginUser(UserProfile.login("tomas", "secret"));
        final TournamentParentActivity home = TournamentScreensTest.winterOpen();

        final ActiveIconButton favourite = (ActiveIconButton) AppRun.press(home, "Favourite");
        assertTrue(favourite.isActive());
        // Once the add answer has been read, the home's tournament object must be marked as a user
        // favourite.
        assertTrue(AppRun.await(() -> home.tournament.isUserFavourite()));
        // The add request must name the tournament by its code.
        assertTrue(standIn.getRequests("USERADDTOURNAMENTTOFAVOURITES").get(0).body.contains(TournamentScreensTest.WINTER_OPEN));
        favourite.performClick();
        // The button goes inactive right away, then returns to active after the refusal, and the
        // toast must show the failedToRemoveFromFavourites text.
        assertFalse(favourite.isActive());
        assertTrue(AppRun.await(() -> favourite.isActive()));
        assertTrue(standIn.getRequests("USERREMOVETOURNAMENTFROMFAVOURITES").get(0).body.contains(TournamentScreensTest.WINTER_OPEN));
        assertEquals(home.getString(StringIds.failedToRemoveFromFavourites), ShadowToast.getTextOfLatestToast());

        AppRun.press(home, "Divisions");
        TournamentEventsActivity divisions = AppRun.follow(TournamentEventsActivity.class);
        AppRun.tap((ListView) divisions.findViewById(ViewIds.ListView), "Women's Singles");
        TournamentDrawsActivity draws = AppRun.follow(TournamentDrawsActivity.class);
        AppRun.tap((ListView) draws.findViewById(ViewIds.ListView), "Women's Singles - WS Main draw");
        final TournamentDrawOverviewActivity draw = AppRun.follow(TournamentDrawOverviewActivity.class);
        ActiveIconButton updates = (ActiveIconButton) AppRun.press(draw, "Updates");
        assertTrue(updates.isActive());
        // The draw object held by the hub must end up marked as subscribed.
        assertTrue(AppRun.await(() -> draw.draw.isSubscribed()));
        String sent = standIn.getRequests("USERNOTIFIERSUBSCRIBE").get(0).body;
        // The body, also used as the failure message, must name draw 1002 and ask to subscribe
        // rather than unsubscribe.
        assertTrue(sent, sent.contains("<item ID=\"DrawID\">1002</item>") && sent.contains("<item ID=\"ShouldSubscribe\">true</item>"));
    }
}
