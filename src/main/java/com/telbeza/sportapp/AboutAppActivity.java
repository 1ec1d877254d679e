/*
 * Sets up the About-the-app screen: a logo picked by the LCID string resource and four buttons for
 * the app's Facebook, Twitter, Google+ and email links from the app config. Each button with an
 * empty config value is dimmed by a zero-length alpha animation and disabled; the others get
 * listeners. The click methods read the config again on every call, so they use the config as it
 * stands at click time.
 */
package com.telbeza.sportapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.drawer.TableConfig;
import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

public class AboutAppActivity extends ParentActivity {
	public static AboutAppActivity instance;

	private ImageButton facebookButton;
	private ImageButton twitterButton;
	private ImageButton googlePlusButton;
	private ImageButton emailButton;
	private ImageView logo;

	@Override  
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		loadExtras();
		setActionBarTitle(getString(StringIds.aboutapp));

		// Integer.parseInt throws NumberFormatException on a non-numeric LCID; cases 1031 and 1043
		// pick their own logo, and any other value falls back to the default logo.
		ImageView logo = (ImageView) instance.findViewById(ViewIds.aboutlogo);
		switch (Integer.parseInt(getString(StringIds.LCID))) {
			case 1031: // for Germany
				logo.setImageResource(DrawableResources.about_logo_de);
				break;
			case 1043: // for Dutch
				logo.setImageResource(DrawableResources.about_logo_nl);
				break;
			default:
				logo.setImageResource(DrawableResources.about_logo_en);
				break;
		}

		// The field points to the same view found above as a local, so the logo set by the switch
		// is the one made clickable.
		this.logo = (ImageView) findViewById(ViewIds.aboutlogo);

		this.facebookButton = (ImageButton) findViewById(ViewIds.btnFacebook);
		this.twitterButton = (ImageButton) findViewById(ViewIds.btnTwitter);
		this.googlePlusButton = (ImageButton) findViewById(ViewIds.btnGooglePlus);
		this.emailButton = (ImageButton) findViewById(ViewIds.btnEmail);

		this.logo.setClickable(true);
		this.logo.setOnClickListener(new AboutAppLogoClickListener(this));

		// Zero duration with fill-after applies the half alpha immediately and holds it after the
		// animation ends.
		AlphaAnimation alpha = new AlphaAnimation(1, 0.5F);
		alpha.setDuration(0);
		alpha.setFillAfter(true);

		// Enabled state is decided once here. The click handlers below reread the URLs from
		// the app config at click time.
		if (TextUtils.isEmpty(ApplicationController.getAppConfig().getAppFacebookUrl())) {
			this.facebookButton.startAnimation(alpha);
			this.facebookButton.setEnabled(false);
		} else {
			// The listener is attached only when a URL exists, so a disabled button has no click
			// handler at all.
			this.facebookButton.setOnClickListener(new AboutAppFacebookClickListener(this));
		}
		if (TextUtils.isEmpty(ApplicationController.getAppConfig().getAppTwitterUrl())) {
			this.twitterButton.startAnimation(alpha);
			this.twitterButton.setEnabled(false);
		} else {
			this.twitterButton.setOnClickListener(new AboutAppTwitterClickListener(this));
		}
		if (TextUtils.isEmpty(ApplicationController.getAppConfig().getGooglePlusUrl())) {
			this.googlePlusButton.startAnimation(alpha);
			this.googlePlusButton.setEnabled(false);
		} else {
			this.googlePlusButton.setOnClickListener(new AboutAppGooglePlusClickListener(this));
		}
		if (TextUtils.isEmpty(ApplicationController.getAppConfig().getAppEmail())) {
			this.emailButton.startAnimation(alpha);
			this.emailButton.setEnabled(false);
		} else {
			this.emailButton.setOnClickListener(new AboutAppEmailClickListener(this));
		}
	}

	@Override  
	public void onResume() {
		super.onResume();
	}

	public void btnFacebook_Click(View v) {
		// The link opens through openLink with the value read from the config at this moment.
		openLink(ApplicationController.getAppConfig().getAppFacebookUrl());
	};

	public void btnTwitter_Click(View v) {
		openLink(ApplicationController.getAppConfig().getAppTwitterUrl());
	};

	public void btnGooglePlus_Click(View v) {
		openLink(ApplicationController.getAppConfig().getGooglePlusUrl());
	};

	public void btnEmail_Click(View v) {
		openEmail(v);
	};

	public void openEmail(View v) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("plain/text");
		// Reads the email address at send time; EXTRA_EMAIL needs an array, here of one entry.
		sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { ApplicationController.getAppConfig().getAppEmail() });
		instance.startActivity(Intent.createChooser(sendIntent, ""));
	}

	public void openWWW(View v) {
		// Opens the app maker's site from string resources, not from an app config
		// value.
		openLink(getString(StringIds.appmadebywww));
	}

	@Override
	protected TableConfig createDrawerBuilder() {
		// set navigation drawer with the activity config
		TableConfig config = super.createDrawerBuilder();
		config.setLeftPadding(LayoutIds.activity_aboutapp_v2);
		return config;
	}
}
