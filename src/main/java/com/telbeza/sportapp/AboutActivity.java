/*
 * Fills the About screen from the app config: the about text, four link buttons for Facebook,
 * Twitter, website and email, a clickable logo, and a provided-by image chosen by the LCID string
 * resource. Link targets are read into fields once in onCreate. The click handlers open those
 * stored values through openLink or an email chooser. A button whose value is empty is dimmed and
 * disabled and gets no listener.
 */
package com.telbeza.sportapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.CommonUtils;

public class AboutActivity extends ParentActivity {
	public static AboutActivity instance;
	private String wwwUrl = "";
	private String emailAddress = "";
	private String facebookUrl = "";
	private String twitterUrl = "";
	private String websiteUrl = "";
	private ImageButton facebookButton;
	private ImageButton twitterButton;
	private ImageButton websiteButton;
	private ImageButton emailButton;
	private ImageView logo;
	private ImageView providedByLogo;

	@Override  
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setActionBarTitle("");

		if (toolbar != null) {
			toolbar.setLogo(null);
		}

		TextView aboutLongText = (TextView) findViewById(ViewIds.aboutLongText);
		aboutLongText.setText(ApplicationController.getAppConfig().getAboutText());

		// wwwUrl and websiteUrl both come from the same website link, so openWWW and the website
		// button open the same address.
		wwwUrl = ApplicationController.getAppConfig().getWebsiteLink();
		emailAddress = ApplicationController.getAppConfig().getEmailAddress();
		facebookUrl = ApplicationController.getAppConfig().getFacebookLink();
		twitterUrl = ApplicationController.getAppConfig().getTwitterLink();
		websiteUrl = ApplicationController.getAppConfig().getWebsiteLink();

		logo = (ImageView) findViewById(ViewIds.aboutlogo);
		providedByLogo = (ImageView) findViewById(ViewIds.imgProvidedBy);

		facebookButton = (ImageButton) findViewById(ViewIds.btnFacebook);
		twitterButton = (ImageButton) findViewById(ViewIds.btnTwitter);
		websiteButton = (ImageButton) findViewById(ViewIds.btnWebsite);
		emailButton = (ImageButton) findViewById(ViewIds.btnEmail);

		logo.setClickable(true);
		logo.setOnClickListener(new AboutLogoClickListener(this));
		providedByLogo.setClickable(true);
		providedByLogo.setOnClickListener(new ProvidedByClickListener(this));

		// Zero duration with fill-after applies the 0.5 alpha at once and keeps it, so a disabled
		// button stays dimmed.
		AlphaAnimation alpha = new AlphaAnimation(1, 0.5F);
		alpha.setDuration(0);
		alpha.setFillAfter(true);

		if (TextUtils.isEmpty(facebookUrl)) {
			// Only the Facebook button is also passed to setViewAlpha with 0.2, before the
			// animation starts.
			CommonUtils.setViewAlpha(facebookButton,0.2F);
			facebookButton.startAnimation(alpha);
			facebookButton.setEnabled(false);
		} else {
			facebookButton.setOnClickListener(new AboutFacebookClickListener(this));
		}
		if (TextUtils.isEmpty(twitterUrl)) {
			twitterButton.startAnimation(alpha);
			twitterButton.setEnabled(false);
		} else {
			twitterButton.setOnClickListener(new AboutTwitterClickListener(this));
		}
		if (TextUtils.isEmpty(websiteUrl)) {
			websiteButton.startAnimation(alpha);
			websiteButton.setEnabled(false);
		} else {
			websiteButton.setOnClickListener(new AboutWebsiteClickListener(this));
		}
		if (TextUtils.isEmpty(emailAddress)) {
			emailButton.startAnimation(alpha);
			emailButton.setEnabled(false);
		} else {
			emailButton.setOnClickListener(new AboutEmailClickListener(this));
		}

		// This is the same view as providedByLogo.
		ImageView imgProvidedBy = (ImageView) instance.findViewById(ViewIds.imgProvidedBy);
		// Integer.parseInt throws NumberFormatException if the LCID resource is not a number; 1043
		// selects one provided-by image and every other value selects the other.
		switch (Integer.parseInt(getString(StringIds.LCID))) {
			case 1043:
				imgProvidedBy.setImageResource(DrawableResources.providedbytoernooinl);
				break;
			default:
				imgProvidedBy.setImageResource(DrawableResources.providedbytournamentsoftware);
				break;
		}
	}

	@Override  
	public void onResume() {
		super.onResume();
	}

	public void btnFacebook_Click(View v) {
		openLink(facebookUrl);
	};

	public void btnTwitter_Click(View v) {
		openLink(twitterUrl);
	};

	public void btnWebsite_Click(View v) {
		openLink(websiteUrl);
	};

	public void btnEmail_Click(View v) {
		openEmail(v);
	};

	public void openEmail(View v) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("plain/text");
		// EXTRA_EMAIL takes an array, here holding the one configured address, and the chooser has
		// an empty title.
		sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
		instance.startActivity(Intent.createChooser(sendIntent, ""));
	}

	public void openWWW(View v) {
		openLink(wwwUrl);
	}

	public void providedByClicked(View view)
	{
		// Opens the app maker's site from string resources rather than from a config value.
		openLink(getString(StringIds.appmadebywww));
	}

	@Override
	protected TableConfig createDrawerBuilder() {
		// set navigation drawer with the activity config
		TableConfig config = super.createDrawerBuilder();
		config.setLeftPadding(LayoutIds.activity_about_v2);
		return config;
	}
}
