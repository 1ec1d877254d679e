/*
 * Holds one membership of a person in an organization group, parsed from a DOM node, and renders
 * it as a row in an Android list. fromXml fills the role, group, dates, status, category, name and
 * payment state from the node, passing -1 as the fallback for the two integer fields. bindView
 * reuses or inflates a row view and caches its text views in a MembershipViewHolder set as the
 * view's tag. It then writes the role, the group, the start date, and either the formatted end
 * date or a permanent label.
 */
package app.membership;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.CommonUtils;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;

import java.io.Serializable;
import java.util.Date;

import org.w3c.dom.Node;

/**
 * Serializable so instances can travel inside an OrganizationPerson's membership list, which is
 * itself serialized with the person.
 */
public class OrganizationPersonMembership implements Serializable, ViewTypeProvider
    {
    private String roleName;
    private String groupName;
    private Date startDate;
    private Date endDate;
    private int status;
    private String categoryName;
    private String membershipName;
    private int paymentStatusId;

    public static OrganizationPersonMembership fromXml(Node membershipNode)
        {
        OrganizationPersonMembership membership = new OrganizationPersonMembership();
        membership.setRoleName(XmlDocument.getStringAttribute(membershipNode, "OrganizationGroupRoleName"));
        membership.setGroupName(XmlDocument.getStringAttribute(membershipNode, "OrganizationGroupName"));

        membership.setStartDate(XmlDocument.getDateItem(membershipNode, "StartDate"));
        membership.setEndDate(XmlDocument.getDateItem(membershipNode, "EndDate"));

        // -1 is the fallback handed to the reader for Status, and the same fallback is used for
        // PaymentStatusID below.
        membership.setStatus(XmlDocument.getIntAttributeOr(membershipNode, "Status", -1));
        membership.setCategoryName(XmlDocument.getStringAttribute(membershipNode, "CategoryName"));
        membership.setMembershipName(XmlDocument.getStringAttribute(membershipNode, "MembershipName"));
        membership.setPaymentStatusId(XmlDocument.getIntAttributeOr(membershipNode, "PaymentStatusID", -1));

        return membership;
        }

    public void setPaymentStatusId(int paymentStatusId) {
        this.paymentStatusId = paymentStatusId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMembershipName(String membershipName) {
        this.membershipName = membershipName;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public int getViewType()
        {
        // The value is a constant returned by every instance, so all membership rows report one
        // and the same view type.
        return 26;
        }

    public void setGroupName(String groupName)
        {
        this.groupName = groupName;
        }

    public void setRoleName(String roleName)
        {
        this.roleName = roleName;
        }

    /**
     * An end date in year 9999 or later marks a membership without end.
     */
    public boolean isPermanent()
        {
        // The comparison is inclusive, so an end year of exactly 9999 counts as permanent, as does
        // any later year.
        return CommonUtils.getYear(endDate) >= 9999;
        }

    public Date getEndDate()
        {
        return endDate;
        }

    public String getGroupName()
        {
        return groupName;
        }

    public String getRoleName()
        {
        return roleName;
        }

    public Date getStartDate()
        {
        return startDate;
        }

    /**
     * Caches the row's text views so findViewById runs only when a row is inflated, not on every
     * rebind of a recycled row.
     */
    static class MembershipViewHolder
        {
        TextView roleNameView;
        TextView groupNameView;
        TextView startDateView;
        TextView endDateView;
        }

    public static View bindView(View convertView, ViewGroup parent, OrganizationPersonMembership membership, LayoutInflater inflater)
        {
        MembershipViewHolder entityHolder;

        // A recycled view is reused only when its tag is exactly a MembershipViewHolder; a null
        // view, an untagged view, or one tagged with any other class (including a subclass, since
        // getClass is compared) gets a freshly inflated layout.
        if (convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != MembershipViewHolder.class)
            {
            convertView = inflater.inflate(LayoutIds.list_organizationperson_membership, parent, false);

            final TextView roleNameView = (TextView) convertView.findViewById(ViewIds.txtRoleName);
            final TextView groupNameView = (TextView) convertView.findViewById(ViewIds.txtGroupName);
            final TextView startDateView = (TextView) convertView.findViewById(ViewIds.txtStartDate);
            final TextView endDateView = (TextView) convertView.findViewById(ViewIds.txtEndDate);

            entityHolder = new MembershipViewHolder();

            entityHolder.roleNameView = roleNameView;
            entityHolder.groupNameView = groupNameView;
            entityHolder.startDateView = startDateView;
            entityHolder.endDateView = endDateView;

            // The holder is attached as the tag so the check above recognises this view when it
            // comes back for reuse.
            convertView.setTag(entityHolder);
            }
        else
            {
            entityHolder = null;
            }

        // Reached only for a reused view whose tag the first check proved to be a
        // MembershipViewHolder, so the cast cannot fail.
        if (entityHolder == null)
            {
            entityHolder = (MembershipViewHolder) convertView.getTag();
            }

        entityHolder.roleNameView.setText(membership.getRoleName());

        entityHolder.groupNameView.setText(membership.getGroupName());

        entityHolder.startDateView.setText(CommonUtils.formatLongDate(membership.getStartDate()));

        // Short-circuit order matters here: isPermanent is evaluated only when the end date is
        // non-null. A null end date and an end year of 9999 or later both fall through to the
        // permanent label.
        if (membership.getEndDate() != null && !membership.isPermanent())
            {
            entityHolder.endDateView.setText(CommonUtils.formatLongDate(membership.getEndDate()));
            }
        else
            {
            // The label text is resolved through the application context rather than the parent
            // view's context.
            entityHolder.endDateView.setText(ApplicationController.getAppContext().getString(StringIds.permanent));
            }

        return convertView;
        }
    }
