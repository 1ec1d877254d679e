/*
 * Downloads a compressed XML livescore feed for a tournament and parses each court element into a
 * Match with its teams, paired ScoreStat statistics, and nested set and game scores. It then hands
 * the list to the screen that started it. start2 stores the court filter, context and tournament
 * and runs RefreshRunnable on a background thread, and loadMatches rebuilds the static match list
 * and posts the shared UpdateRunnable to the context activity's UI thread. The list, context,
 * handler and filter are static, so all loader instances share them, and the latest start call
 * decides which screen receives updates.
 */
package com.telbeza.livescore;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import app.res.StringIds;

import com.telbeza.common.CommonUtils;
import com.telbeza.common.CompressionUtils;
import com.telbeza.common.XmlParser;
import com.telbeza.match.Game;
import com.telbeza.match.Match;
import com.telbeza.match.SetResult;
import com.telbeza.match.SubMatch;
import com.telbeza.player.Player;
import com.telbeza.player.Team;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.model.Draw;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LivescoreLoader implements Serializable {
  /**
   * Set by start2 from the context's application object; the cast fails if the application is not
   * an ApplicationController.
   */
  protected static ApplicationController application;
  
  /**
   * Created when the class is first loaded, so it posts to that thread's looper. RefreshRunnable
   * reposts itself here, and stopRefresh removes from here.
   */
  static Handler handler = new Handler();
  /**
   * The screen that receives updates. Every start2 call overwrites it, and it is checked by exact
   * class before each UI update.
   */
  static Context context;
  /**
   * Holds only the latest RefreshRunnable, which is the only one stopRefresh can cancel.
   */
  private static Runnable loaderTask;
  private static Runnable uiUpdater = new UpdateRunnable();
 
  /**
   * A negative value loads every court; 0 or more keeps only the court element at that position.
   */
  private static int courtFilter;
  private Tournament tournament;

  /**
   * Shared by all instances and replaced by a new list on each load; being static, it is not
   * serialized with a loader.
   */
  static ArrayList<Object> matches;

  /**
   * Constructing any loader resets the shared list for every instance.
   */
  public LivescoreLoader() {
    matches = new ArrayList<Object>();
  }

  /**
   * start loading livescore matches
   */
  final void loadMatches() {
    // A fresh list for each run, so anyone still holding the previous list keeps the old results.
    matches = new ArrayList<Object>();
    matches.clear();
    String urlXML = null;

    final XmlParser parser = new XmlParser();

    // The URL is the configured livescore address with id set to the tournament code (or a fixed
    // id in demo mode), plus c=court when filtering. For example, court 3 gives ...?id=CODE&c=3.
    // The reply is inflated before it is parsed.
    if (ApplicationController.getAppConfig().isDemoMode()) {
      // fixed demo tournament
      if (courtFilter >= 0) {
        urlXML = CompressionUtils.inflateString(CommonUtils.getXmlFromUrl(context.getString(StringIds.livescore_url) + "?id=" + "00000000-0000-0000-0000-000000000000" + "&c=" + courtFilter));
      }
      else {
        urlXML = CompressionUtils.inflateString(CommonUtils.getXmlFromUrl(context.getString(StringIds.livescore_url) + "?id=" + "00000000-0000-0000-0000-000000000000"));
      }
    }
    else {
      if (courtFilter >= 0) {
        urlXML = CompressionUtils.inflateString(CommonUtils.getXmlFromUrl(context.getString(StringIds.livescore_url) + "?id=" + tournament.getTournamentCode() + "&c=" + courtFilter));
      }
      else {
        urlXML = CompressionUtils.inflateString(CommonUtils.getXmlFromUrl(context.getString(StringIds.livescore_url) + "?id=" + tournament.getTournamentCode()));
      }
    }

    // If parseDocument returns null, the list stays empty and a warning is logged, but the UI
    // callback at the end still runs, so the list screen shows no results.
    final Document doc = parser.parseDocument(urlXML);

    if (doc != null) {
      // Each C element becomes one Match, and j is its position in the feed.
      final NodeList courtNodes = doc.getElementsByTagName("C");
      for (int j = 0; j < courtNodes.getLength(); j++) {
        final Element craneNode = (Element)courtNodes.item(j);

        // Example: courtFilter 1 keeps only the second C element, and -1 keeps them all.
        if ((courtFilter >= 0 && courtFilter == j) || courtFilter < 0) {
          // new match found
          final Match entry = new Match();
          entry.setWinnerFlag(Tournament.canShow(tournament, null));
          entry.setMatchId(XmlParser.getIntValue(craneNode, "MID"));

          Draw drawInfo = new Draw();

          drawInfo.setEventName(XmlParser.getValue(craneNode, "E"));

          entry.setEventInfo(drawInfo);
          entry.setMatchDescription(XmlParser.getValue(craneNode, "N"));

          entry.setMatchStatus(XmlParser.getIntValue(craneNode, "D"));
          entry.setWinner(XmlParser.getIntValue(craneNode, "W"));
          entry.setScoreStatus(XmlParser.getIntValue(craneNode, "S"));
          // LivescoreFieldActivity reads these back as getTeamMatchId() (the serving player, 1-4),
          // getHomeSetsWon() and getAwaySetsWon() (the two players of a team swapped).
          entry.setHomeSetsWon(XmlParser.getIntValue(craneNode, "SW"));
          entry.setHomeGamesWon(XmlParser.getIntValue(craneNode, "SW1"));
          entry.setAwayGamesWon(XmlParser.getIntValue(craneNode, "SW2"));

          // Team 1 home
          final NodeList homeTeam = craneNode.getElementsByTagName("T1");
          // Only the first T1 element is read; item(0) is null when there is none.
          final Element homeTeamEl = (Element)homeTeam.item(0);

          // Players are appended to the team's player list: P1 always, and P2 only when its name
          // is non-empty, so singles give one player and doubles give two.
          final Team team1 = entry.getHomeTeamEntry();

          final Player player0 = new Player();

          team1.getPlayers().add(player0);

          player0.setDisplayName(XmlParser.getValue(homeTeamEl, "P1"));
          player0.setCountryCode(XmlParser.getValue(homeTeamEl, "P1F"));
          player0.setTournamentPlayerId(XmlParser.getIntValue(homeTeamEl, "P1ID"));
          player0.setMemberId(XmlParser.getValue(homeTeamEl, "P1MEMID"));

          if (!TextUtils.isEmpty(XmlParser.getValue(homeTeamEl, "P2"))) {
            // double
            final Player player1 = new Player();

            player1.setDisplayName(XmlParser.getValue(homeTeamEl, "P2"));
            player1.setCountryCode(XmlParser.getValue(homeTeamEl, "P2F"));
            player1.setTournamentPlayerId(XmlParser.getIntValue(homeTeamEl, "P2ID"));
            player1.setMemberId(XmlParser.getValue(homeTeamEl, "P2MEMID"));

            team1.getPlayers().add(player1);
          }

          // The away team is read the same way from the first T2 element.
          final NodeList awayTeam = craneNode.getElementsByTagName("T2");
          final Element awayTeamEl = (Element)awayTeam.item(0);

          // Team 2 away

          final Team team2 = entry.getAwayTeamEntry();

          final Player player2 = new Player();

          team2.getPlayers().add(player2);

          player2.setDisplayName(XmlParser.getValue(awayTeamEl, "P1"));
          player2.setCountryCode(XmlParser.getValue(awayTeamEl, "P1F"));
          player2.setTournamentPlayerId(XmlParser.getIntValue(awayTeamEl, "P1ID"));
          player2.setMemberId(XmlParser.getValue(awayTeamEl, "P1MEMID"));

          if (!TextUtils.isEmpty(XmlParser.getValue(awayTeamEl, "P2"))) {
            // double
            final Player player3 = new Player();

            player3.setDisplayName(XmlParser.getValue(awayTeamEl, "P2"));
            player3.setCountryCode(XmlParser.getValue(awayTeamEl, "P2F"));
            player3.setTournamentPlayerId(XmlParser.getIntValue(awayTeamEl, "P2ID"));
            player3.setMemberId(XmlParser.getValue(awayTeamEl, "P2MEMID"));

            team2.getPlayers().add(player3);
          }

          // Match-level statistics. RS elements pair up by ID: the first one with a given ID
          // creates a ScoreStat holding N, T and P as wins, ties and points, and a later one with
          // the same ID writes N, T and P into that entry's losses, draws and score. A non-numeric
          // N, T or P makes parseInt throw, which ends the load before the UI callback is posted.
          final NodeList scoreNode = craneNode.getElementsByTagName("MST");

          if (scoreNode != null && scoreNode.getLength() > 0) {
            final Element el1 = (Element)scoreNode.item(0);
            final NodeList scores = el1.getElementsByTagName("RS");
            for (int s = 0; s < scores.getLength(); s++) {
              final Element el2 = (Element)scores.item(s);

              // parseId reads the two characters after the first, so an ID of "A05" gives 5.
              int index = ScoreStat.parseId(el2.getAttribute("ID"));
              if (entry.getSubMatchIndex(index) < 0) {
                final ScoreStat scoreEntry = new ScoreStat();
                scoreEntry.setId(index);
                scoreEntry.setWins(Integer.parseInt(el2.getAttribute("N")));
                scoreEntry.setTies(Integer.parseInt(el2.getAttribute("T")));
                scoreEntry.setPoints(Integer.parseInt(el2.getAttribute("P")));
                entry.getLiveScoreEntries().add(scoreEntry);
              }
              else {
                ((ScoreStat)entry.getLiveScoreEntries().get(entry.getSubMatchIndex(index))).setLosses(Integer.parseInt(el2.getAttribute("N")));
                ((ScoreStat)entry.getLiveScoreEntries().get(entry.getSubMatchIndex(index))).setDraws(Integer.parseInt(el2.getAttribute("T")));
                ((ScoreStat)entry.getLiveScoreEntries().get(entry.getSubMatchIndex(index))).setScore(Integer.parseInt(el2.getAttribute("P")));
              }
            }
          }

          // Sets are rebuilt from SC then ST elements; each ST becomes a SetResult whose games
          // come from its GMS then GM elements.
          entry.setMatchSets(new ArrayList<Object>());
          final NodeList scor = craneNode.getElementsByTagName("SC");
          for (int sc = 0; sc < scor.getLength(); sc++) {
            final Element el3 = (Element)scor.item(sc);
            final NodeList scoreNode12 = el3.getElementsByTagName("ST");
            for (int scor12 = 0; scor12 < scoreNode12.getLength(); scor12++) {
              final Element el32 = (Element)scoreNode12.item(scor12);

              final SetResult setInfo = new SetResult();
              entry.getMatchSets().add(setInfo);

              NodeList gameNode = el32.getElementsByTagName("GMS");
              for (int k = 0; k < gameNode.getLength(); k++) {
                Element el2 = (Element)gameNode.item(k);

                final NodeList game = el2.getElementsByTagName("GM");
                for (int l = 0; l < game.getLength(); l++) {

                  final Element el = (Element)game.item(l);

                  final SubMatch gameInfo = new SubMatch();
                  setInfo.getGames().add(gameInfo);

                  // W names the game winner: 1 adds to the set's team 1 count, 2 adds to team 2,
                  // and any other value counts for neither. Example: games won by 1, 2, 1 give a
                  // set of 2 to 1.
                  gameInfo.setSelectedIndex(Integer.parseInt(el.getAttribute("W"))); if (gameInfo.getSelectedIndex() == 1) {
                    setInfo.setTeam1Score(setInfo.getTeam1Score() + 1);
                  }
                  if (gameInfo.getSelectedIndex() == 2) {
                    setInfo.setTeam2Score(setInfo.getTeam2Score() + 1);
                  }

                  NodeList gameResultNodes = el.getElementsByTagName("RS");

                  // Slot 0 is reserved before the RS entries for the running game score taken from
                  // SCS below, so indexOfLiveScore must not treat ID 0 as free.
                  final ScoreStat scoreEntry0 = new ScoreStat();
                  scoreEntry0.setId(0);
                  gameInfo.getLiveScores().add(scoreEntry0);

                  // The same first/second RS pairing by ID as for the match statistics, but scoped
                  // to this game.
                  for (int s = 0; s < gameResultNodes.getLength(); s++) {
                    final Element el2x = (Element)gameResultNodes.item(s);

                    int index = ScoreStat.parseId(el2x.getAttribute("ID"));

                    if (gameInfo.indexOfLiveScore(index) < 0) {
                      final ScoreStat scoreEntry = new ScoreStat();
                      scoreEntry.setId(index);

                      scoreEntry.setWins(Integer.parseInt(el2x.getAttribute("N")));
                      scoreEntry.setTies(Integer.parseInt(el2x.getAttribute("T")));
                      scoreEntry.setPoints(Integer.parseInt(el2x.getAttribute("P")));
                      gameInfo.getLiveScores().add(scoreEntry);
                    }
                    else {
                      ((ScoreStat)gameInfo.getLiveScores().get(gameInfo.indexOfLiveScore(index))).setLosses(Integer.parseInt(el2x.getAttribute("N")));
                      ((ScoreStat)gameInfo.getLiveScores().get(gameInfo.indexOfLiveScore(index))).setDraws(Integer.parseInt(el2x.getAttribute("T")));
                      ((ScoreStat)gameInfo.getLiveScores().get(gameInfo.indexOfLiveScore(index))).setScore(Integer.parseInt(el2x.getAttribute("P")));
                    }
                  }

                  // Each SC under SCS adds a Game with T1 and T2 points. The last one also leaves
                  // its numbers in the slot-0 stat as wins (T1) and losses (T2); for example, SC
                  // 15/12 then 21/18 leaves 21 and 18.
                  final NodeList scs = el.getElementsByTagName("SCS");
                  for (int gi = 0; gi < scs.getLength(); gi++) {
                    final Element el3x = (Element)scs.item(gi);

                    NodeList scfn2z = el3x.getElementsByTagName("SC");

                    for (int p = 0; p < scfn2z.getLength(); p++) {
                      final Element el2p = (Element)scfn2z.item(p);

                      final Game current = new Game();
                      gameInfo.getGames().add(current);
                      current.setTeam1Score(Integer.parseInt(el2p.getAttribute("T1")));
                      current.setTeam2Score(Integer.parseInt(el2p.getAttribute("T2")));

                      gameInfo.setTeam1Id(Integer.parseInt(el2p.getAttribute("T1")));
                      gameInfo.setTeam2Id(Integer.parseInt(el2p.getAttribute("T2")));

                      final ScoreStat scoreEntryzzz = (ScoreStat)gameInfo.getLiveScores().get(0);
                      scoreEntryzzz.setWins(current.getTeam1Score());
                      scoreEntryzzz.setLosses(current.getTeam2Score());
                    }
                  }
                }
              }
            }
          }

          // A match id of 0 or less gets the noLivescoreMatch text as its score string; the entry
          // is still added.
          if (entry.getMatchId() <= 0) {
            entry.setScoreString(context.getString(StringIds.noLivescoreMatch));
          }

          matches.add(entry);
        }
      }
    }
    else {
      Log.w("LivescoreClass", "Error while retrieving livescore data");
    }

    // Uses an exact class comparison, so a subclass or any other context receives no update.
    // uiUpdater reads the static context again when it runs.
    if (context.getClass() == LivescoreActivity.class) {
      ((LivescoreActivity)context).runOnUiThread(uiUpdater);
    }
    else if (context.getClass() == LivescoreFieldActivity.class) {
      ((LivescoreFieldActivity)context).runOnUiThread(uiUpdater);
    }
  }

  /**
   * Start fetching livescore data for all courts
   */
  public void start3(Context ctx, Tournament tour) {
    // -1 selects every court.
    start2(ctx, tour, -1);
  }

  /**
   * Start fetching livescore data, for one court when court is 0 or more
   */
  public void start2(final Context ctx, final Tournament tour, final int court) {
    // These static values are overwritten, so a later start from another screen redirects updates
    // for all loaders to that screen.
    courtFilter = court;
    context = ctx;
      
    tournament = tour;

    application = (ApplicationController)context.getApplicationContext();
    // The first run of the task is on a new thread named LoadLivescoreXML; after that it reposts
    // itself through handler.
    loaderTask = new RefreshRunnable(this);
    new Thread(null, loaderTask, "LoadLivescoreXML").start();
  }

  public void stopRefresh() {
    // Only pending posts of the latest task are removed; threads that have already started are not
    // stopped.
    LivescoreLoader.handler.removeCallbacks(loaderTask);
  }

  /**
   * Returns the current shared list, which the next load replaces.
   */
  public ArrayList<Object> getMatches() {
    return matches;
  }

}
