/*
 * Shows the tournament's regulations HTML in a WebView, or a no-results text when there is no
 * HTML. It wires the next button to ButtonClickListener, which asks isConfirmed before the host
 * pages forward. The fragment must be made through newInstance, because onCreateView and
 * isConfirmed both read tournament without a null check.
 */
package com.telbeza.onlineentry.regulations;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.telbeza.tournament.Tournament;

public class RegulationsFragment extends ListenerFragment {
	CheckBox confirmCheckBox;
	Tournament tournament;
	Button nextButton;
	WebView webView;
	TextView noResultsText;

	public static RegulationsFragment newInstance(final Tournament tournament) {
		final RegulationsFragment f = new RegulationsFragment();
		f.tournament = tournament;
		return f;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		// Inflated with attachToRoot false because the fragment manager adds the returned view to
		// the container.
		View rootView = inflater.inflate(LayoutIds.fragment_onlineentry_regulations, container, false);

		confirmCheckBox = (CheckBox) rootView.findViewById(ViewIds.cbConfirm);
		nextButton = (Button) rootView.findViewById(ViewIds.btnNext);
		nextButton.setOnClickListener(new ButtonClickListener(this));

		webView = (WebView) rootView.findViewById(ViewIds.wvRegulations);
		if (TextUtils.isEmpty(tournament.getRegulations()) == false) {

			// No base URL is given, so the HTML is rendered as a UTF-8 text/html string on its
			// own.
			webView.loadDataWithBaseURL(null, tournament.getRegulations(), "text/html", "UTF-8", null);
			// Installed only when content is loaded; that client swallows every link click.
			webView.setWebViewClient(new RegulationsWebClient(this));
		}
		else {
			// no regulations available
			webView.setVisibility(View.GONE);
			// Looked up only in the empty branch, so noResultsText stays null whenever regulations
			// exist.
			noResultsText = (TextView) rootView.findViewById(ViewIds.noresults);
			noResultsText.setVisibility(View.VISIBLE);
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Returns true when there are no regulations; otherwise it returns true only when the box is
	 * checked, and shakes the box and returns false when it is not.
	 */
	public boolean isConfirmed() 
	{
		// no rules -> approve
		if (TextUtils.isEmpty(tournament.getRegulations()) == false)
		{
			if (confirmCheckBox.isChecked()) {
				return true;
			}

			Animation shake = AnimationUtils.loadAnimation(getActivity(), app.res.R.anim.shake);
			confirmCheckBox.startAnimation(shake);

			return false;
		}
		return true;
	}
}
