/*
 * Builds an in-memory person record from a DOM element and holds it as a serializable bean.
 * fromXml copies the identity attributes and six level strings straight from the element's
 * attributes. If a memberships group is present, it turns each of the group's child nodes into an
 * OrganizationPersonMembership and appends it to a list owned by the person. The getters and
 * setters carry no logic, but fromXml relies on getMemberships returning the same list that
 * setMemberships stored, so the order of those two calls inside it matters.
 */
package app.membership;

import com.telbeza.common.XmlDocument;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class representing a member belonging to group
 */
public class OrganizationPerson implements Serializable
    {
    /**
     * Identifier strings are copied as read from the element's attributes; no parsing or
     * validation is applied to them here.
     */
    private String code;
    private String memberId;
    private String nationalId;
    private String intMemberId;

    private String organizationGroupName;

    /**
     * Levels are kept as the strings read from the element, so any comparing or ranking of them is
     * left to callers.
     */
    private String  singlesLevel;
    private String doublesLevel;
    private String mixedLevel;
    private String juniorSinglesLevel;
    private String juniorDoublesLevel;
    private String juniorMixedLevel;

    /**
     * Stays null when the element has no memberships group, and is an empty list when the group
     * exists but has no children, so callers must handle null separately from empty.
     */
    private ArrayList<OrganizationPersonMembership> memberships;

    public static OrganizationPerson fromXml(Node personNode)
        {
        OrganizationPerson person = new OrganizationPerson();

        person.setCode(XmlDocument.getStringAttribute(personNode, "Code"));
        person.setMemberId(XmlDocument.getStringAttribute(personNode, "MemberID"));
        person.setNationalId(XmlDocument.getStringAttribute(personNode, "NationalID"));
        person.setIntMemberId(XmlDocument.getStringAttribute(personNode, "IntMemberID"));

        person.setOrganizationGroupName(XmlDocument.getStringAttribute(personNode, "OrganizationGroupName"));

        person.setSinglesLevel(XmlDocument.getStringAttribute(personNode, "SinglesLevel"));
        person.setDoublesLevel(XmlDocument.getStringAttribute(personNode, "DoublesLevel"));
        person.setMixedLevel(XmlDocument.getStringAttribute(personNode, "MixedLevel"));
        person.setJuniorSinglesLevel(XmlDocument.getStringAttribute(personNode, "JuniorSinglesLevel"));
        person.setJuniorDoublesLevel(XmlDocument.getStringAttribute(personNode, "JuniorDoublesLevel"));
        person.setJuniorMixedLevel(XmlDocument.getStringAttribute(personNode, "JuniorMixedLevel"));

        Node membershipsNode = XmlDocument.findGroup(personNode, "OrganizationPersonMemberships");

        if (membershipsNode != null)
            {
            NodeList membershipNodes = membershipsNode.getChildNodes();
            // The list must be set before the loop, because each iteration adds through
            // getMemberships, which would return null without it.
            person.setMemberships(new ArrayList<OrganizationPersonMembership>());

            // Children become memberships in document order; for example, a group with three
            // children yields a list of three, with index 0 built from the first child.
            for (int i = 0; i < membershipNodes.getLength() ; i++)
                {
                person.getMemberships().add(OrganizationPersonMembership.fromXml(membershipNodes.item(i)));
                }
            }

        return person;
        }

    public void setCode(String code)
        {
        this.code = code;
        }

    /**
     * Stores the caller's list by reference, so later changes made through either side are seen by
     * the other.
     */
    public void setMemberships(ArrayList<OrganizationPersonMembership> membershipList)
        {
        this.memberships = membershipList;
        }

    public void setDoublesLevel(String doublesLevel) {
        this.doublesLevel = doublesLevel;
    }

    /**
     * Returns the internal list itself rather than a copy; fromXml depends on this to fill the
     * list in place.
     */
    public ArrayList<OrganizationPersonMembership> getMemberships()
        {
        return this.memberships;
        }

    public void setIntMemberId(String intMemberId) {
        this.intMemberId = intMemberId;
    }

    public String getCode() {
        return code;
    }

    public void setJuniorDoublesLevel(String juniorDoublesLevel) {
        this.juniorDoublesLevel = juniorDoublesLevel;
    }

    public String getDoublesLevel() {
        return doublesLevel;
    }

    public void setJuniorMixedLevel(String juniorMixedLevel) {
        this.juniorMixedLevel = juniorMixedLevel;
    }

    public String getIntMemberId() {
        return intMemberId;
    }

    public void setJuniorSinglesLevel(String juniorSinglesLevel) {
        this.juniorSinglesLevel = juniorSinglesLevel;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMixedLevel() {
        return mixedLevel;
    }

    public void setMixedLevel(String mixedLevel) {
        this.mixedLevel = mixedLevel;
    }

    public String getNationalId() {
        return nationalId;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public String getOrganizationGroupName() {
        return organizationGroupName;
    }

    public void setOrganizationGroupName(String organizationGroupName) {
        this.organizationGroupName = organizationGroupName;
    }

    public String getSinglesLevel() {
        return singlesLevel;
    }

    public void setSinglesLevel(String singlesLevel) {
        this.singlesLevel = singlesLevel;
    }
    }
