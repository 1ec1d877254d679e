/*
 * Lists a match's details as rows: league, draw, time, location, status icons, warnings, extra
 * fields and a comments section. newInstance puts the match and tournament straight into fields.
 * onAttach stores the activity that buildItems needs, and onActivityCreated builds the adapter
 * from buildItems. A click on the add-comment row opens AddCommentFragment. The edit button is
 * wired to EditSubMatchListener, which reads this fragment's package fields, so the activity must
 * still be attached when it runs.
 */
package com.telbeza.match.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.ActionItem;
import com.telbeza.common.AppIcons;
import com.telbeza.common.CommonUtils;
import com.telbeza.common.StyledTypefaceSpan;
import com.telbeza.match.Match;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.StringPairEntry;
import com.telbeza.sportapp.TitleTextItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentParentActivity;

import java.util.ArrayList;

/**
 * Fragment displaying the match information.
 */
public class TeamMatchInfoFragment extends ListFragment {

    /**
     * onListItemClick compares this value with ActionItem ids to recognise the add-comment row.
     */
    private final int addCommentItemId = 101;

    /**
     * Set in onAttach and cleared in onDetach; code that uses it while the fragment is detached
     * gets null.
     */
    Activity activity;
    Tournament tournament;
    Match match;
    private Button editSubMatchButton;

    public TeamMatchInfoFragment() {
        // Required empty public constructor
    }

    /**
     * The values are stored in fields rather than in an arguments Bundle. A fragment rebuilt
     * through the empty constructor therefore has both set to null, and buildItems then returns an
     * empty list.
     */
    public static TeamMatchInfoFragment newInstance(Match match, Tournament tournament) {
        TeamMatchInfoFragment fragment = new TeamMatchInfoFragment();

        fragment.match = match;
        fragment.tournament = tournament;
        return fragment;
    }

    /**
     * Build the items to display in the view.
     * @return the list items
     */
    private ArrayList<Object> buildItems() {
        // An empty list is returned when no match is set.
        final ArrayList<Object> items = new ArrayList<Object>();
        if (match != null) {
            // Needs the attached activity, so this may only run between onAttach and onDetach.
            final Context context = activity.getApplicationContext();
            final Typeface font = AppIcons.createIconTypeface();
            if (match.getTournamentInfo() != null) {
                items.add(new TitleTextItem(context.getString(StringIds.league), match.getTournamentInfo().getName()));
            }

            if (match.getEventInfo() != null) {
                items.add(new TitleTextItem(context.getString(StringIds.draw), match.getEventInfo().getDrawName()));
            }

            // if match has been moved in time show previous time
            String strDate = CommonUtils.formatDateTimeShort(match.getPlannedTime());
            // When the date has changed, the text becomes two lines: the new planned time, then
            // "(<previously planned> <original time>)".
            if (match.hasDateChanged()) {
                String strOrgTime = "(" + context.getString(StringIds.previouslyPlanned) + " " +
                        CommonUtils.formatDateTimeShort(match.getOriginalPlannedTime()) + ")";
                strDate += "\n" + strOrgTime;
            }
            items.add(new TitleTextItem(context.getString(StringIds.time), strDate));


            // TextUtils.isEmpty treats null and "" alike, so no location row is added in either
            // case.
            if (!TextUtils.isEmpty(match.getReverseHomeAway()))
                items.add(new TitleTextItem(context.getString(StringIds.location), match.getReverseHomeAway()));

            // match status items
            if (ApplicationController.getAppConfig().isStatusIconsEnabled()) {

                // Collects up to four status lines, one per state. Each line starts with an icon
                // glyph and a space, followed by its label.
                SpannableStringBuilder sb = new SpannableStringBuilder();

                // confirm match state
                if (match.isSetsFinished()) {
                    // start is taken before appending, and the span covers start to start+1, so
                    // only the first character gets the icon typeface and colour. For example,
                    // after a 12-character first line and "\n", the next span covers index 13
                    // only. This assumes each glyph is a single char.
                    int start = sb.length();
                    sb.append(AppIcons.confirmedGlyph + " " + context.getString(StringIds.matchConfirmed));
                    sb.setSpan(
                            new StyledTypefaceSpan("", font, context.getResources().getColor(ColorIds.rootbuttonIcon)),
                            start,
                            start + 1,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                }

                // reverse home/away state
                if (match.getHasStats()) {
                    // The newline is added only when text already exists, so the block never
                    // starts with a blank line.
                    if (sb.length() != 0)
                        sb.append("\n");

                    int start = sb.length();
                    sb.append(AppIcons.reverseGlyph + " " + context.getString(StringIds.reverseHomeAway));
                    sb.setSpan(
                            new StyledTypefaceSpan("", font, context.getResources().getColor(ColorIds.rootbuttonIcon)),
                            start,
                            start + 1,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }

                // match error state
                if (match.getWarningCount() > 0 && match.isHasComments()) {
                    if (sb.length() != 0)
                        sb.append("\n");

                    int start = sb.length();
                    sb.append(AppIcons.warningGlyph + " " + context.getString(StringIds.warnings));
                    sb.setSpan(
                            new StyledTypefaceSpan("", font, context.getResources().getColor(ColorIds.rootbuttonIcon)),
                            start,
                            start + 1,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }

                // match moved state
                if (match.hasDateChanged()) {
                    if (sb.length() != 0)
                        sb.append("\n");

                    int start = sb.length();
                    sb.append(AppIcons.movedGlyph + " " + context.getString(StringIds.matchMoved));
                    sb.setSpan(
                            new StyledTypefaceSpan("", font, context.getResources().getColor(ColorIds.rootbuttonIcon)),
                            start,
                            start + 1,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }

                // The status row is left out when none of the four states applies.
                if (sb.length() > 0)
                    items.add(new TitleTextItem(
                            context.getString(StringIds.status),
                            sb));

                if (!TextUtils.isEmpty(match.getMatchErrorMessage()) && match.getWarningCount() > 0 && match.isHasComments())
                    items.add(new TitleTextItem(context.getString(StringIds.warnings), match.getMatchErrorMessage()));
            }

            if (match.getExtraFields() != null)
                for (StringPairEntry e : match.getExtraFields()) {
                    items.add(new TitleTextItem(e.getKey(), e.getValue()));
                }

            // The add-comment action needs all three: the match allows comments, comments are
            // enabled in the config, and a user is logged in.
            boolean addComments = (match.isHasComments() && ApplicationController.getAppConfig().isCommentsEnabled() && ((ApplicationController)ApplicationController.getAppContext()).hasLoginUser());

            // The Comments header appears when there are comments or adding is allowed. The
            // comment objects are added as they are, and the adapter decides how to render them.
            if (!CommonUtils.isNullOrEmpty(match.getMatchComments()) || addComments) {
                items.add(new SectionItem(context.getString(StringIds.comments)));

                if (addComments) {
                    items.add(ActionItem.create(addCommentItemId, context.getString(StringIds.addComment), AppIcons.addGlyph));
                }

                if (!CommonUtils.isNullOrEmpty(match.getMatchComments()))
                    items.addAll(match.getMatchComments());
            }

        }
        return items;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from holding the activity. After
        // this, buildItems and EditSubMatchListener would hit a null activity.
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                LayoutIds.fragment_teammatchinfo, container, false);

        editSubMatchButton = (Button) rootView.findViewById(ViewIds.btnEditSubMatch);

        // With no match, the button keeps the visibility and state from the layout and gets no
        // listener.
        if (match != null) {
            // Editing sub matches is offered under the same two conditions as comments: the match
            // allows comments and comments are enabled in the config.
            if (match.isHasComments() && ApplicationController.getAppConfig().isCommentsEnabled()) {
                editSubMatchButton.setVisibility(android.view.View.VISIBLE);
                editSubMatchButton.setEnabled(true);

                editSubMatchButton.setOnClickListener(new EditSubMatchListener(this));
            }
            else {
                editSubMatchButton.setVisibility(android.view.View.GONE);
                editSubMatchButton.setEnabled(false);
            }
        }

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Object obj = l.getItemAtPosition(position);
        // The exact-class test ignores subclasses of ActionItem. Title rows, section rows and
        // comment rows fall through and do nothing.
        if (obj.getClass() == ActionItem.class && ((ActionItem) obj).getId() == addCommentItemId) {
            // Passing null as the comment opens the dialog for a new comment.
            AddCommentFragment.newInstance(null, match).show(getFragmentManager(), "AddCommentFragment");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // show items
        VisualArrayAdapter adapter = new VisualArrayAdapter(activity,
                ViewIds.text, buildItems());
        setListAdapter(adapter);

        // extra bottom margin supplied by the tournament activity
        if (activity instanceof TournamentParentActivity) {
            // The cast requires the list view's parent to supply MarginLayoutParams. Passing the
            // changed params back through setLayoutParams makes the margin take effect.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getListView().getLayoutParams();

            // The bottom margin is the value returned by getSliderOffset.
            params.bottomMargin = ((TournamentParentActivity) activity).getSliderOffset();
            getListView().setLayoutParams(params);
        }
    }

}
