/*
 * Exercises SyncRequest against a StandInServer that answers each command with the file named
 * after it in a temporary folder. The answer helper writes that file, so a test sets the reply
 * before sending. The tests cover the XML a request posts, the result read back from it, the
 * on-disk cache keyed by command and item values, and non-zero codes on failure. The server's
 * request log lets each test count how many calls actually went out.
 */
package com.telbeza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.res.StringIds;

import com.telbeza.sportapp.ApplicationController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SyncRequestTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StandInServer standIn;

    @Before
    public void startStandIn() throws IOException {
        // The server reads its answers from the temporary folder, and its port is then written
        // into the app config so every SyncRequest in the test posts to it.
        standIn = StandInServer.start(0, data.getRoot());
        ApplicationController.getAppConfig().setSyncServerName("127.0.0.1:" + standIn.getPort());
    }

    @After
    public void stopStandIn() {
        // failuresReturnNonZero stops the server itself and clears the field, so the null check
        // keeps it from being stopped twice.
        if (standIn != null) {
            standIn.stop();
        }
    }

    private void answer(String command, String groupId) throws IOException {
        // Writes a SYNCRESULT holding one group with the given ID, which the tests read back
        // through getGroup.
        Files.write(new File(data.getRoot(), command + ".xml").toPath(),
                ("<SYNCRESULT><group ID='" + groupId + "'/></SYNCRESULT>").getBytes(StandardCharsets.UTF_8));
    }

    private static SyncRequest overview(String code) {
        // Builds the same overview request each time; its TournamentCode and DomainID values make
        // up its cache file name.
        SyncRequest request = new SyncRequest("DOWNLOADTOURNAMENTOVERVIEW");
        request.appendLicense();
        request.addStringItem("TournamentCode", code);
        request.addStringItem("DomainID", "D1");
        return request;
    }

    @Test
    public void postsTheRequestAsWireXmlAndReadsTheResult() throws IOException {
        answer("SAVESUBMATCH", "Saved");
        SyncRequest request = new SyncRequest("SAVESUBMATCH");
        request.appendLicense();
        request.addIntegerItem("TournamentID", 5);
        request.addBooleanItem("IsDesc", Boolean.TRUE);
        Calendar date = Calendar.getInstance();
        date.set(2026, Calendar.DECEMBER, 15, 0, 0, 0);
        request.addDateItem("StartDate", date.getTime());
        Node group = request.addGroup("SubMatch");
        request.getXml().addIntegerItem(request.getXml().addGroup(group, "Sets"), "SetID", 2);

        // 0 means success; getGroup then gives the answer's group and getRoot gives the SYNCRESULT
        // element.
        assertEquals(0, request.sync(false));
        assertEquals("Saved", XmlDocument.getAttribute2(request.getGroup(), "ID"));
        assertEquals("SYNCRESULT", request.getRoot().getNodeName());

        Node sent = XmlDocument.parse(standIn.getRequests("SAVESUBMATCH").get(0).body
                .getBytes(StandardCharsets.UTF_8)).getDocumentElement();
        assertEquals("SYNCREQUEST", sent.getNodeName());
        assertEquals("SAVESUBMATCH", XmlDocument.getAttribute2(sent, "command"));
        // Children come in the order they were added: LicenseID, TournamentID, IsDesc and
        // StartDate at 0 to 3, then the SubMatch group at 4.
        NodeList children = XmlDocument.getChildNodes(sent);
        assertEquals("item", children.item(0).getNodeName());
        assertEquals(RuntimeEnvironment.getApplication().getString(StringIds.licenseID),
                XmlDocument.getStringItemOr(sent, "LicenseID"));
        assertEquals("5", XmlDocument.getStringItemOr(sent, "TournamentID"));
        assertEquals("true", XmlDocument.getStringItemOr(sent, "IsDesc"));
        // The date is sent as year-month-day, a T, then hours, minutes and seconds, with no zone.
        assertEquals("2026-12-15T00:00:00", XmlDocument.getStringItemOr(sent, "StartDate"));
        assertEquals("group", children.item(4).getNodeName());
        // The Sets group nested under SubMatch is found by findGroup's nested search and carries
        // the integer item.
        assertEquals(2, XmlDocument.getIntItem(XmlDocument.findGroup(sent, "Sets"), "SetID"));
    }

    @Test
    public void reusesTheCachedAnswerUntilSyncFalseRefreshesIt() throws IOException {
        answer("DOWNLOADTOURNAMENTOVERVIEW", "Old");
        // Without a timeout this call goes to the server, yet its answer is still stored in the
        // cache.
        assertEquals(0, overview("T1").syncNow());
        answer("DOWNLOADTOURNAMENTOVERVIEW", "New");

        SyncRequest cached = overview("T1");
        cached.setCacheTimeout(300);
        // With a 300 timeout and a recent cache entry, the old answer is read from disk and no
        // second request is sent.
        assertEquals(0, cached.syncNow());
        assertEquals("Old", XmlDocument.getAttribute2(cached.getGroup(), "ID"));
        assertEquals(1, standIn.getRequests().size());

        SyncRequest fresh = overview("T1");
        // sync(false) always asks the server and overwrites the cache, which brings the request
        // count to 2.
        assertEquals(0, fresh.sync(false));
        assertEquals("New", XmlDocument.getAttribute2(fresh.getGroup(), "ID"));
        SyncRequest again = overview("T1");
        again.setCacheTimeout(300);
        assertEquals(0, again.syncNow());
        assertEquals("New", XmlDocument.getAttribute2(again.getGroup(), "ID"));
        assertEquals(2, standIn.getRequests().size());

        // another key, or a request that sets no timeout, asks the server
        SyncRequest other = overview("T2");
        // T2 gives a different cache key, so the server is asked (count 3); the T1 request without
        // a timeout is sent again (count 4).
        other.setCacheTimeout(300);
        assertEquals(0, other.syncNow());
        assertEquals(0, overview("T1").syncNow());
        assertEquals(4, standIn.getRequests().size());
    }

    @Test
    public void cacheFilesAreNamedByCommandAndValues() throws IOException {
        answer("DOWNLOADTOURNAMENTOVERVIEW", "Overview");
        answer("GETLANDINGPAGEDATA", "Landing");
        assertEquals(0, overview("T1").syncNow());
        assertEquals(0, overview("T10").syncNow());
        assertEquals(0, new SyncRequest("GETLANDINGPAGEDATA").syncNow());
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sync");
        // The name is the command, then the item values in the order they were added, joined by
        // underscores; the license item is left out.
        assertTrue(new File(folder, "DOWNLOADTOURNAMENTOVERVIEW_T1_D1").isFile());

        // Deleting by the T1 key removes only the T1 file and leaves the T10 file, whose name
        // merely starts with the same characters.
        new SyncRequest("").deleteCacheFiles("DOWNLOADTOURNAMENTOVERVIEW_T1");
        assertFalse(new File(folder, "DOWNLOADTOURNAMENTOVERVIEW_T1_D1").exists());
        assertTrue(new File(folder, "DOWNLOADTOURNAMENTOVERVIEW_T10_D1").isFile());

        new SyncRequest("").clearCache();
        // clearCache empties the whole folder, including the landing page entry.
        assertEquals(0, folder.listFiles().length);
    }

    @Test
    public void failuresReturnNonZero() throws IOException {
        SyncRequest missing = new SyncRequest("NOSUCHCOMMAND");
        // With no answer file for the command, the code is non-zero and no root is kept.
        assertNotEquals(0, missing.syncNow());
        assertNull(missing.getRoot());

        Files.write(new File(data.getRoot(), "BROKEN.xml").toPath(), "<html/>".getBytes(StandardCharsets.UTF_8));
        // A reply whose root is not SYNCRESULT also gives a non-zero code.
        assertNotEquals(0, new SyncRequest("BROKEN").syncNow());

        answer("APPINIT", "Settings");
        standIn.stop();
        standIn = null;
        // sync(false) skips the cache, so with the server gone the request can only fail.
        assertNotEquals(0, new SyncRequest("APPINIT").sync(false));
    }
}
