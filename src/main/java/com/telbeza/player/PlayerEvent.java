/*
 * Holds one event read from an XML node: its id and its name. The matches list is created empty
 * and is neither filled nor read in this class.
 */
package com.telbeza.player;

import com.telbeza.common.XmlDocument;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;

public class PlayerEvent implements Serializable {

    private int eventId;
    private String eventName;
    private ArrayList<Team> matches;

    public PlayerEvent() {
        matches = new ArrayList<Team>();
    }

    /**
     * EventID is read through XmlDocument.getIntItem and EventName through getStringAttribute; the
     * matches list stays empty.
     */
    public static PlayerEvent parse(Node source)
    {
        PlayerEvent pe = new PlayerEvent();
        pe.setEventId(XmlDocument.getIntItem(source, "EventID"));
        pe.setEventName(XmlDocument.getStringAttribute(source, "EventName"));
        return pe;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
