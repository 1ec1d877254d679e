package com.telbeza.match;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbeza.common.AppIcons;
import com.telbeza.common.CommonUtils;
import com.telbeza.common.ServiceResponse;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import java.io.Serializable;
import java.util.Date;

import org.w3c.dom.Node;

/**
 * Class implementation for match comments<br>
 *
 */
public class MatchComment implements Serializable, ViewTypeProvider {
    /**
     * static method to populate a single list view item for a comment
     *
     * @param convertView (old) view to be reused
     * @param parent      the parent View in the list view
     * @param comment     the comment
     * @param inflater    the inflater
     * @return the view to be put in the list view
     */
    public static View getView(View convertView, ViewGroup parent, MatchComment comment, LayoutInflater inflater) {
        // Stays null when a row is reused; only the branch below fills it, for freshly inflated
        // rows.
        ViewHolder holder = null;
        // A recycled row is reused only if its tag is a ViewHolder; a row tagged with any other
        // class is inflated anew.
        if ((convertView == null) || (convertView.getTag().getClass() != ViewHolder.class)) {
            convertView = inflater.inflate(LayoutIds.list_match_comment_item, parent, false);
            TextView userView = (TextView) convertView.findViewById(ViewIds.txtUser);
            TextView timestampView = (TextView) convertView.findViewById(ViewIds.txtTimeStamp);
            TextView commentView = (TextView) convertView.findViewById(ViewIds.txtCommentText);
            // button bar
            LinearLayout buttonBar = (LinearLayout) convertView.findViewById(ViewIds.llButtonBar);

            // Edit/Delete
            TextView itemView = (TextView) convertView.findViewById(ViewIds.txtBtnDelete);
            // The glyphs only render as icons once the icon typeface is set, so both buttons get
            // it before their text.
            itemView.setTypeface(AppIcons.createIconTypeface());
            itemView.setText(AppIcons.deleteGlyph);
            itemView.setEnabled(true);
            TextView itemViewEdit = (TextView) convertView.findViewById(ViewIds.txtBtnEdit);
            itemViewEdit.setTypeface(AppIcons.createIconTypeface());
            itemViewEdit.setText(AppIcons.editGlyph);

            // Built once per inflated row and kept as its tag, so later binds skip every
            // findViewById lookup.
            holder = new ViewHolder();
            holder.userView = userView;
            holder.timestampView = timestampView;
            holder.commentView = commentView;
            holder.buttonBar = buttonBar;
            holder.deleteButton = itemView;
            holder.editButton = itemViewEdit;
            convertView.setTag(holder);
        }

        // Reached with null only when convertView was reused, so the holder comes from the tag set
        // when that row was first inflated.
        if (holder == null)
            holder = (ViewHolder) convertView.getTag();
        // update the view with data
        holder.userView.setText(comment.getUserName());
        holder.timestampView.setText(CommonUtils.formatDateTimeShort(comment.getTimestamp()));
        holder.commentView.setText(comment.getCommentText());

        // Visibility is set on both branches because a recycled row may still show the previous
        // comment's button bar.
        if (!comment.userEditable) {
            holder.buttonBar.setVisibility(View.GONE);
        } else {
            holder.buttonBar.setVisibility(View.VISIBLE);
            TextView itemView = holder.deleteButton;
            // Each button carries its comment as tag so the listener knows which row was clicked;
            // fresh listeners replace the old ones on every bind.
            itemView.setTag(comment);
            itemView.setOnClickListener(new TeamMatchSelectListener());
            itemView = holder.editButton;
            itemView.setTag(comment);
            itemView.setOnClickListener(new TeamMatchActionListener());
        }
        return convertView;
    }

    /**
     * Creates a <code>MatchComment</code> from a XML node
     *
     * @param xmlItemGroup the XML node
     * @return the corresponding <code>MatchComment</code>
     */
    public static MatchComment fromXml(Node xmlItemGroup) {
        // Numeric, date and flag fields come from items, while the comment text and user name come
        // from attributes.
        MatchComment comment = new MatchComment();
        comment.setTimestamp(XmlDocument.getDateItem(xmlItemGroup, "Timestamp"));
        comment.setUserId(XmlDocument.getIntItem(xmlItemGroup, "UserID"));
        comment.setTeamMatchId(XmlDocument.getIntItem(xmlItemGroup, "TeamMatchID"));
        comment.setTournamentId(XmlDocument.getIntItem(xmlItemGroup, "TournamentID"));
        comment.setCommentId(XmlDocument.getIntItem(xmlItemGroup, "CommentID"));
        // On a new object the current text is still empty, so previousCommentText starts out equal
        // to the parsed text.
        comment.setCommentText(XmlDocument.getStringAttribute(xmlItemGroup, "Comment"));
        comment.setUserName(XmlDocument.getStringAttribute(xmlItemGroup, "name"));
        comment.setUserEditable(XmlDocument.getBooleanItem(xmlItemGroup, "IsUserEditable"));
        return comment;
    }

    private int commentId;
    private String commentText;
    private String previousCommentText;
    private Date timestamp;
    private int userId;
    private int teamMatchId;
    private String tournamentCode;
    private int tournamentId;
    private String userName;
    private boolean userEditable;

    /**
     * The public constructor
     */
    public MatchComment() {
    }

    /**
     * Sets the comment id
     *
     * @param commentId
     */
    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    /**
     * Sets the comment text
     *
     * @param commentText
     */
    public void setCommentText(String commentText) {
        // previousCommentText keeps the text from before this call, except on the first
        // assignment, where it equals the new text. Example: set "a" gives previous "a"; then "b"
        // gives previous "a"; then "c" gives previous "b".
        if (TextUtils.isEmpty(this.commentText)) {
            this.previousCommentText = new String(commentText);
        } else {
            this.previousCommentText = new String(this.commentText);
        }
        this.commentText = commentText;
    }

    /**
     * Sets the timestamp
     *
     * @param timestamp
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Sets whether the comment can be edited by the user
     *
     * @param userEditable
     */
    public void setUserEditable(boolean userEditable) {
        this.userEditable = userEditable;
    }

    /**
     * Sets the team match ID
     *
     * @param teamMatchId
     */
    public void setTeamMatchId(int teamMatchId) {
        this.teamMatchId = teamMatchId;
    }

    /**
     * Sets the user name
     *
     * @param userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Sets the tournament ID
     *
     * @param tournamentId
     */
    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    /**
     * Sets the tournament code
     *
     * @param tournamentCode
     */
    public void setTournamentCode(String tournamentCode) {
        this.tournamentCode = tournamentCode;
    }


    /**
     * Gets the comment text
     *
     * @return the comment text
     */
    public String getCommentText() {
        return commentText;
    }

    /**
     * Gets the comment id
     *
     * @return the comment id
     */
    public int getCommentId() {
        return commentId;
    }

    /**
     * Gets the previous comment text
     *
     * @return the previous comment text
     */
    public String getPreviousCommentText() {
        return previousCommentText;
    }

    /**
     * Gets the user name
     *
     * @return the user name
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Gets the team match id
     *
     * @return the team match id
     */
    public int getTeamMatchId() {
        return teamMatchId;
    }

    /**
     * Gets the timestamp
     *
     * @return the comment timestamp
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * @see com.telbeza.sportapp.ViewTypeProvider#getViewType()
     */
    @Override
    public int getViewType() {
        // All comments report the same view type, whatever their content.
        return 20;
    }

    /**
     * Gets the tournament code
     *
     * @return the tournament code
     */
    public String getTournamentCode() {
        return tournamentCode;
    }

    /**
     * Gets the tournament id
     *
     * @return the tournament id
     */
    public int getTournamentId() {
        return tournamentId;
    }

    /**
     * Sets the user id
     *
     * @param userId
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Saves this comment via a sync request
     *
     * @return the ServiceResponse. Returns an initialized (unbound) ServiceResponse in case of severe errors mapped to a message to be displayed
     */
    public ServiceResponse saveComment() {
        // Starts unbound; every early exit below only adds a message to it.
        ServiceResponse response = new ServiceResponse();
        ApplicationController appContext = (ApplicationController) ApplicationController.getAppContext();
        // Checked first, so no request is sent without a logged-in user.
        if (!appContext.hasLoginUser()) {
            response.setMessage(ApplicationController.getAppContext().getString(StringIds.notLoggedin));
            return response;
        }
        // Needs a positive team match id and either a positive tournament id or a non-empty
        // tournament code; both tournament fields are sent whichever one passed.
        if ((getTeamMatchId() > 0) && ((getTournamentId() > 0) || (!TextUtils.isEmpty(getTournamentCode())))) {
            SyncRequest req = new SyncRequest("MATCHSAVECOMMENT");
            req.appendLicense();
            req.setCacheTimeout(1);
            req.addIntegerItem("TournamentID", getTournamentId());
            req.addStringItem("TournamentCode", getTournamentCode());
            req.addIntegerItem("TeamMatchID", getTeamMatchId());
            // A comment made with the default constructor and no setCommentId call sends 0 here.
            req.addIntegerItem("CommentID", getCommentId());
            req.addStringItem("CommentText", getCommentText());
            // Only a result of 0 reads the reply; any other value maps to the failedConnection
            // message.
            int result = req.sync(false);
            if (result == 0) {
                Node groupRoot = req.getRoot();
                // With no root or no SyncResult group, the unbound response is returned without
                // any message.
                if (groupRoot != null) {
                    Node xmlResult = XmlDocument.findGroup(groupRoot, "SyncResult");
                    if (xmlResult != null) {
                        response = ServiceResponse.fromXml(xmlResult);
                        // The request cache is cleared only when the server reports success.
                        if (response.isSuccess())
                            req.clearCache();
                    }
                }
            } else {
                response.setMessage(ApplicationController.getAppContext().getString(StringIds.failedConnection));
            }
        } else
            response.setMessage(ApplicationController.getAppContext().getString(StringIds.invalidMatch));
        return response;
    }

    /**
     * Deletes this comment via a sync request
     *
     * @return the ServiceResponse. Returns an initialized (unbound) ServiceResponse in case of severe errors mapped to a message to be displayed
     */
    public ServiceResponse deleteComment() {
        // Same login and match checks and the same reply handling as saveComment, but no comment
        // text is sent.
        ServiceResponse response = new ServiceResponse();
        ApplicationController appContext = (ApplicationController) ApplicationController.getAppContext();
        if (!appContext.hasLoginUser()) {
            response.setMessage(ApplicationController.getAppContext().getString(StringIds.notLoggedin));
            return response;
        }
        if ((getTeamMatchId() > 0) && ((getTournamentId() > 0) || (!TextUtils.isEmpty(getTournamentCode())))) {
            SyncRequest req = new SyncRequest("MATCHDELETECOMMENT");
            req.appendLicense();
            req.setCacheTimeout(1);
            req.addIntegerItem("TournamentID", getTournamentId());
            req.addStringItem("TournamentCode", getTournamentCode());
            req.addIntegerItem("TeamMatchID", getTeamMatchId());
            req.addIntegerItem("CommentID", getCommentId());
            int result = req.sync(false);
            if (result == 0) {
                Node groupRoot = req.getRoot();
                if (groupRoot != null) {
                    Node xmlResult = XmlDocument.findGroup(groupRoot, "SyncResult");
                    if (xmlResult != null) {
                        response = ServiceResponse.fromXml(xmlResult);
                        if (response.isSuccess())
                            req.clearCache();
                    }
                }
            } else {
                response.setMessage(ApplicationController.getAppContext().getString(StringIds.failedConnection));
            }
        } else
            response.setMessage(ApplicationController.getAppContext().getString(StringIds.invalidMatch));
        return response;
    }

    /**
     * Helper class to implement the <code>ViewHolder</code> patter. The <code>ViewHolder</code> holds references to single views contained in the item layout
     * <br>
     * <br>
     * This is initialized only once when the item view is created. Later on only the content is adjusted by updating
     * the content of the views.
     *
     */
    static class ViewHolder {
        TextView userView;
        TextView timestampView;
        TextView commentView;
        LinearLayout buttonBar;
        TextView deleteButton;
        TextView editButton;
    }
}
