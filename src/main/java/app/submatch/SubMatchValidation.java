/*
 * Holds the server's verdict on a sub-match save: validity flags for the winner, the four players
 * and seven sets, parsed scores and winner, edit access, a saved flag and result messages. fromXml
 * fills it from a validation node; when IsValid is true it only forces the winner and player flags
 * true, leaving the set flags false and reading no messages. saveSubMatch then adds further
 * messages and sets saved. isValid combines the winner and player flags with an empty message
 * list.
 */
package app.submatch;

import com.telbeza.common.XmlDocument;
import com.telbeza.match.ScoreLimits;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SubMatchValidation
{
	/**
	 * Parsed values default to 0, except parsedWinner.
	 */
	private int parsedTeam1Score;
	private boolean userHasEditAccess;
	private int parsedTeam2Score;
	private boolean saved = false;
	private boolean winnerValid = false;
	private boolean team1Player1Valid = false;
	private boolean team1Player2Valid = false;
	private boolean team2Player1Valid = false;
	private boolean team2Player2Valid = false;
	private boolean set1Valid = false;
	private boolean set2Valid = false;
	private boolean set3Valid = false;
	private boolean set4Valid = false;
	private boolean set5Valid = false;
	private boolean set6Valid = false;
	private boolean set7Valid = false;
	private ArrayList<String> resultMessages = new ArrayList<>();
	/**
	 * Starts at ScoreLimits.NO_VALUE until fromXml sets it.
	 */
	private int parsedWinner = ScoreLimits.NO_VALUE;
    private int parsedMatchWinner;

    public SubMatchValidation()
	{
	}

    public void setParsedMatchWinner(int parsedMatchWinner)
	{
		this.parsedMatchWinner = parsedMatchWinner;
	}

    public void addResultMessage(String message)
	{
		resultMessages.add(message);
	}

	/**
	 * Covers the winner and the four player flags only; the set flags are not touched.
	 */
	public void setAllValid(boolean b)
	{
		this.winnerValid = b;
		this.team1Player1Valid = b;
		this.team1Player2Valid = b;
		this.team2Player1Valid = b;
		this.team2Player2Valid = b;
	}
	
	/**
	 * Any message makes the result false even when every flag is true, and the set flags are not
	 * consulted; a failed save from saveSubMatch always has a message, so it is never valid.
	 */
	public boolean isValid()
	{
		return ((winnerValid == true) && (team1Player1Valid == true) && 
				(team1Player2Valid == true) && (team2Player1Valid == true) &&
				(team2Player2Valid == true) && resultMessages.size() == 0);
	}

	public void setParsedTeam1Score(int parsedInt)
	{
		this.parsedTeam1Score = parsedInt;
	}
	
    public void setUserHasEditAccess(boolean b)
	{
		this.userHasEditAccess = b;
	}
	
	/**
	 * Ignores the winner flag and the messages.
	 */
	@SuppressWarnings("unused")
    public boolean arePlayersValid()
	{
		return (team1Player1Valid == true) &&
			   (team1Player2Valid == true) &&
			   (team2Player1Valid == true) &&
			   (team2Player2Valid == true);
	}
	
	public int getParsedTeam1Score()
	{
		return this.parsedTeam1Score;
	}
	
	public void setParsedTeam2Score(int parsedInt)
	{
		this.parsedTeam2Score = parsedInt;
	}
	
	public int getParsedTeam2Score()
	{
		return this.parsedTeam2Score;
	}
	
	public void setParsedWinner(int winner)
	{
		this.parsedWinner = winner;
	}
	
	public int getParsedWinner()
	{
		return this.parsedWinner;
	}
	
	public void setSet1Valid(boolean set1valid)
	{
		this.set1Valid = set1valid;
	}
	
	@SuppressWarnings("unused")
    public boolean isSet1Valid()
	{
		return this.set1Valid;
	}

	public void setSet2Valid(boolean set2valid)
	{
		this.set2Valid = set2valid;
	}
	
	@SuppressWarnings("unused")
    public boolean isSet2Valid()
	{
		return this.set2Valid;
	}

	public void setSet3Valid(boolean set3valid)
	{
		this.set3Valid = set3valid;
	}
	
	@SuppressWarnings("unused")
    public boolean isSet3Valid()
	{
		return this.set3Valid;
	}

	public void setSet4Valid(boolean set4valid)
	{
		this.set4Valid = set4valid;
	}
	
	@SuppressWarnings("unused")
    public boolean isSet4Valid()
	{
		return this.set4Valid;
	}

	public void setSet5Valid(boolean set5valid)
	{
		this.set5Valid = set5valid;
	}
	
	@SuppressWarnings("unused")
    public boolean isSet5Valid()
	{
		return this.set5Valid;
	}

	public void setSet6Valid(boolean set6valid)
	{
		this.set6Valid = set6valid;
	}
	
	@SuppressWarnings("unused")
    public boolean isSet6Valid()
	{
		return this.set6Valid;
	}

	public void setSet7Valid(boolean set7valid)
	{
		this.set7Valid = set7valid;
	}
	
	@SuppressWarnings("unused")
    public boolean isSet7Valid()
	{
		return this.set7Valid;
	}

	public void setTeam1Player1Valid(boolean team1player1valid)
	{
		this.team1Player1Valid = team1player1valid;
	}
	
	@SuppressWarnings("unused")
    public boolean isTeam1Player1Valid()
	{
		return this.team1Player1Valid;
	}

	public void setTeam1Player2Valid(boolean team1player2valid)
	{
		this.team1Player2Valid = team1player2valid;
	}
	
	@SuppressWarnings("unused")
    public boolean isTeam1Player2Valid()
	{
		return this.team1Player2Valid;
	}

	public void setTeam2Player1Valid(boolean team2player1valid)
	{
		this.team2Player1Valid = team2player1valid;
	}
	
	@SuppressWarnings("unused")
    public boolean isTeam2Player1Valid()
	{
		return this.team2Player1Valid;
	}

	public void setTeam2Player2Valid(boolean team2player2valid)
	{
		this.team2Player2Valid = team2player2valid;
	}
	
	@SuppressWarnings("unused")
    public boolean isTeam2Player2Valid()
	{
		return this.team2Player2Valid;
	}

	public void setWinnerValid(boolean winnervalid)
	{
		this.winnerValid = winnervalid;
	}
	
	@SuppressWarnings("unused")
    public boolean isWinnerValid()
	{
		return this.winnerValid;
	}

	public void setSaved(boolean result)
	{
		this.saved = result;
	}
	
	@SuppressWarnings("unused")
    public boolean isUserHasEditAccess()
	{
		return this.userHasEditAccess;
	}

	/**
	 * Each message is followed by a newline, e.g. ["a", "b"] gives "a\nb\n"; an empty list gives
	 * "".
	 */
	public String getResultMessagesText()
	{
		StringBuilder result = new StringBuilder();
		for (String message: resultMessages)
		{
			result.append(message + "\n");
		}
		return result.toString();
	}

	/**
	 * When IsValid is false, each flag and the messages are read from the node; otherwise
	 * setAllValid(true) is the only flag change. The parsed scores, winners and edit access are
	 * read in both cases.
	 */
	public static SubMatchValidation fromXml(Node node)
	{
		boolean valid = false;
		SubMatchValidation validation = new SubMatchValidation();
		valid = XmlDocument.getBooleanItem(node, "IsValid");
		validation.setParsedWinner(XmlDocument.getIntItem(node, "ParsedWinner"));
		validation.setParsedTeam1Score(XmlDocument.getIntItem(node, "ParsedTeam1Score"));
		validation.setParsedTeam2Score(XmlDocument.getIntItem(node, "ParsedTeam2Score"));
		validation.setParsedMatchWinner(XmlDocument.getIntItem(node, "ParsedMatchWinner"));
		validation.setUserHasEditAccess(XmlDocument.getBooleanItem(node, "UserHasEditAccess"));
		if (!valid)
		{
			validation.setTeam1Player1Valid(XmlDocument.getBooleanItem(node, "Team1Player1"));
			validation.setTeam1Player2Valid(XmlDocument.getBooleanItem(node, "Team1Player2"));
			validation.setTeam2Player1Valid(XmlDocument.getBooleanItem(node, "Team2Player1"));
			validation.setTeam2Player2Valid(XmlDocument.getBooleanItem(node, "Team2Player2"));
			validation.setWinnerValid(XmlDocument.getBooleanItem(node, "Winner"));
			// Set flags are read through getBoolean with true passed in, while the player and
			// winner flags use getBooleanItem.
			validation.setSet1Valid(XmlDocument.getBoolean(node, "Set1", true));
			validation.setSet2Valid(XmlDocument.getBoolean(node, "Set2", true));
			validation.setSet3Valid(XmlDocument.getBoolean(node, "Set3", true));
			validation.setSet4Valid(XmlDocument.getBoolean(node, "Set4", true));
			validation.setSet5Valid(XmlDocument.getBoolean(node, "Set5", true));
			validation.setSet6Valid(XmlDocument.getBoolean(node, "Set6", true));
			validation.setSet7Valid(XmlDocument.getBoolean(node, "Set7", true));
			Node resultNode = XmlDocument.findGroup(node, "ResultMessages");
			if (resultNode != null)
			{
				// Every child node's text content becomes one message, in document order.
				NodeList messages = resultNode.getChildNodes();
				for (int msg = 0; msg < messages.getLength(); msg++)
				{
					Node result_message = messages.item(msg);
					validation.addResultMessage(result_message.getTextContent());
				}
			}
		}
		else
		{
			validation.setAllValid(valid);
		}
		return validation;
	}

}
