/*
 * Holds one set's score: an id, two team point counts and a value string, read by fromXml and
 * written back by appendToXml as a Set element. Only SetID, Team1Points and Team2Points are
 * written, so value is read but never sent.
 */
package app.submatch;

import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;

import java.io.Serializable;

import org.w3c.dom.Node;

public class SubMatchSet implements Serializable
{
	private int setId = -1;
    private String value = "";
	/**
	 * -1 marks an unscored side; when both sides are -1, the set-win counters in SubMatch count it
	 * for neither team.
	 */
	private int team1Points = -1;
	private int team2Points = -1;
	
	public SubMatchSet()
	{
	}
	
	public int getSetId ()
	{
		return setId;
	}
	
	public int getTeam1Points()
	{
		return team1Points;
	}
	
    public int getTeam2Points()
	{
		return team2Points;
	}

	public static SubMatchSet fromXml(Node node)
	{
		SubMatchSet item = new SubMatchSet();
		item.setSetId(XmlDocument.getIntItem(node, "SetID"));
		item.setValue(XmlDocument.getStringAttribute(node, "SetValue"));
		item.setTeam1Points(XmlDocument.getIntItem(node, "Team1Points"));
		item.setTeam2Points(XmlDocument.getIntItem(node, "Team2Points"));
		return item;
	}

    /**
     * Adds a new Set child under parentNode and returns it; the value string is left out.
     */
    public static Node appendToXml(SubMatchSet set, Node parentNode, SyncRequest request)
	{
		Node node = request.getXml().addGroup(parentNode, "Set");
		request.getXml().addIntegerItem(node, "SetID", set.getSetId());
		request.getXml().addIntegerItem(node, "Team1Points", set.getTeam1Points());
		request.getXml().addIntegerItem(node, "Team2Points", set.getTeam2Points());
		return node;
	}

	public void setTeam1Points(int team1Score)
	{
		this.team1Points = team1Score;
	}

	public void setSetId(int setId)
	{
		this.setId = setId;
	}

	public void setValue(String setValue)
	{
		this.value = setValue;
	}

	public void setTeam2Points(int team2Score)
	{
		this.team2Points = team2Score;
	}
}
