/*
 * Robolectric tests of push delivery. The push helper broadcasts a c2dm RECEIVE intent, takes the
 * service the receiver started, runs GcmIntentService on it and reads back the notification it
 * posted, keyed by the tag and by the type parsed as the id. With a logged-in user, type 1 opens
 * the messages screen and type 7 opens a draw; without a user nothing is posted.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.telbeza.myprofile.MyMessagesActivity;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.tournament.TournamentDrawOverviewActivity;
import com.telbeza.tournament.model.Draw;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import usermessage.ui.PushMessage;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Only the first test starts a server, hence the null check when stopping.
     */
    private StandInServer standIn;

    @After
    public void stopStandIn() {
        if (standIn != null) {
            standIn.stop();
        }
    }

    /** Delivers a push as the system does: the receiver, then the service it starts; returns the intent its notification opens. */
    private static Intent push(String type, String dataId1, String dataId2, String tag) {
        // The extras follow the push payload: type, title, a two-line body, two data ids and a
        // message code.
        AppRun.app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", type)
                .putExtra("title", "Riverside League").putExtra("body", "New result\nMatch 9005 was played")
                .putExtra("dataID1", dataId1).putExtra("dataID2", dataId2).putExtra("messagecode", "MSG-1"));
        // An await whose condition is already true gives the queued broadcast its turn before the
        // started service is looked up.
        AppRun.await(() -> true);
        Intent service = shadowOf(AppRun.app()).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the test builds
        // GcmIntentService with the receiver's intent and calls handleIntent directly.
        Robolectric.buildIntentService(GcmIntentService.class, service).create().handleIntent();
        NotificationManager manager = (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup uses the given tag and the type as an integer id; the draw push is found
        // under id 7 with its tag code_2001.
        Notification notification = shadowOf(manager).getNotification(tag, Integer.parseInt(type));
        assertEquals("Riverside League", shadowOf(notification).getContentTitle());
        // The saved intent of the content intent is the screen a tap on the notification would
        // open.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushMessageForALoggedInUserBecomesANotificationOpeningTheMessagesOrTheDraw() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        AppRun.app().setLoginUser(UserProfile.login("tomas", "secret"));

        // Type 1 with empty data ids and no tag opens MyMessagesActivity, which carries the push
        // as a PushMessage.
        Intent messages = push("1", "", "", null);
        assertEquals(MyMessagesActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("MSG-1", ((PushMessage) messages.getSerializableExtra("notification")).getMessageCode());

        // Type 7 carries the tournament code and the draw id, and its tag joins the two with an
        // underscore; the notification opens the draw overview for draw 2001.
        Intent draw = push("7", "4C1E7B2A-0002-4F00-9A00-000000000002", "2001", "4C1E7B2A-0002-4F00-9A00-000000000002_2001");
        assertEquals(TournamentDrawOverviewActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(2001, ((Draw) draw.getSerializableExtra("draw")).getDrawId());
    }

    @Test
    public void withoutALoggedInUserAPushShowsNothing() throws Exception {
        // With no login and no server the push still starts the service, but handling it posts no
        // notification.
        AppRun.app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "1"));
        AppRun.await(() -> true);
        Robolectric.buildIntentService(GcmIntentService.class, shadowOf(AppRun.app()).getNextStartedService()).create().handleIntent();
        NotificationManager manager = (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }
}
