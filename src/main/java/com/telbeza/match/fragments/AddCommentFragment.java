/*
 * Shows a dialog with one text field for writing or editing a match comment. newInstance packs the
 * comment and the match into the argument Bundle, onCreate reads them back into fields, and
 * onCreateView pre-fills the text from the comment. The Cancel and Save buttons hand this fragment
 * to listeners that either just dismiss it or submit the typed text through the hosting activity
 * and then dismiss it.
 */
package com.telbeza.match.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.telbeza.match.Match;
import com.telbeza.match.MatchComment;

/**
 * A fragment to add a comment to a match.
 */
public class AddCommentFragment extends DialogFragment {

    /**
     * Package-visible so SaveCommentListener can pass both values on to the activity; comment is
     * null when a new comment is being written.
     */
    Match match;
    MatchComment comment;

    public AddCommentFragment() {
        // Required empty public constructor
    }

    /**
     * Pass null as comment to start with an empty field, as TeamMatchInfoFragment does. Both
     * values go into the Bundle with putSerializable, so both must be Serializable.
     */
    public static AddCommentFragment newInstance(final MatchComment comment, final Match match) {
        final AddCommentFragment fragment = new AddCommentFragment();
        final Bundle args = new Bundle();
        args.putSerializable("comment", comment);
        args.putSerializable("match", match);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(LayoutIds.fragment_match_addcomment, container, false);
        final EditText et = (EditText) v.findViewById(ViewIds.txtComment);
        // With no existing comment, the field keeps whatever the layout gives it.
        if (comment != null) {
            et.setText(comment.getCommentText());
        }

        final Button btn = (Button) v.findViewById(ViewIds.btnCancel);
        btn.setOnClickListener(new CancelCommentListener(this));

        final Button btnS = (Button) v.findViewById(ViewIds.btnSave);
        btnS.setOnClickListener(new SaveCommentListener(this, et));

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // onCreate runs before onCreateView, so the fields are filled before the text is pre-set.
        // getArguments() returns null for an instance made with the bare constructor, so the
        // dialog must be built through newInstance.
        comment = (MatchComment) getArguments().getSerializable("comment");
        match = (Match)getArguments().getSerializable("match");
    }
}
