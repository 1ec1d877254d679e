/*
 * Handles links tapped in the draw's web view. When a page finishes it hides the activity's
 * spinner. For each link it reads the query part of the URL, takes its first letter as the target
 * kind and the rest as a numeric id, then opens a player, match or team screen through the
 * activity.
 */
package com.telbeza.tournament;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.res.StringIds;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.match.Match;
import com.telbeza.player.Player;

class TournamentWebClient extends WebViewClient
{
	final TournamentDrawDrawActivity activity;
	
	TournamentWebClient(TournamentDrawDrawActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url)
	{
		activity.hideSpinner();
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if (url == null)
		{
			return false;
		}
		
		String idType = "";
		
		// Only the text between the first and second '?' is read; e.g. "draw?p123" gives parts[1]
		// "p123", type "p" and id 123, which opens that player.
		String[] parts = url.split("\\?");
		if (parts.length > 1 && parts[1] != null)
		{
			try
			{
				// An empty part, as in "a??b", makes substring throw; the type then stays empty
				// and nothing is opened.
				idType = parts[1].substring(0, 1);
			}
			catch (IndexOutOfBoundsException e)
			{
				e.printStackTrace();
				Log.e("TournamentDrawDrawActivity", "type substring outofbounds");
			}
		}
		else
		{
			// URLs without a query show the load error; split drops a trailing empty part, so
			// "draw?" lands here as well.
			activity.showError(activity.drawActivity.getString(StringIds.errorLoadingData));
		}
		
		// Types are compared case-insensitively, so "P12" also opens player 12.
		if (idType.equalsIgnoreCase("p")) // Player
		{
			Player player = new Player();
			try
			{
				// Parse failures are swallowed, leaving the id the new object starts with, and the
				// check below decides whether anything opens.
				player.setTournamentPlayerId(Integer.parseInt(parts[1].substring(1)));
			}
			catch (Exception e)
			{
				// empty
			}
			
			// Players open for any non-zero id, while matches and teams below need a positive one.
			if (player.getTournamentPlayerId() != 0)
			{
				activity.openTournamentPlayer(activity.tournament, player);
			}
		}
		else if (idType.equalsIgnoreCase("m")) // Match
		{
			Match match = new Match();
			try
			{
				match.setMatchId(Integer.parseInt(parts[1].substring(1)));
			}
			catch (Exception e)
			{
				// empty
			}
			
			if (match.getMatchId() > 0)
			{
				activity.startMatch(activity.tournament, match, null);
			}
		}
		else if (idType.equalsIgnoreCase("t")) // Team
		{
			ClubTeam clubTeam = new ClubTeam();
			try
			{
				clubTeam.setTeamId(Integer.parseInt(parts[1].substring(1)));
			}
			catch (Exception e)
			{
				// empty
			}
			
			if (clubTeam.getTeamId() > 0)
			{
				activity.startClubTeam(activity.tournament, clubTeam, null);
			}
		}
		
		// For every non-null URL the default WebViewClient answer is returned, so the web view
		// still handles the URL itself in addition to any screen opened above.
		return super.shouldOverrideUrlLoading(view, url);
	}
}
