/*
 * Builds the header shown above player screens. The constructors inflate the player_header layout
 * and look up its child views, and setPlayer then fills the photo, flag, name, club, levels,
 * rankings, favourite button, profile button and external link from a Player. setPlayer relies on
 * those lookups having found their views. The ApplicationController comes from the static app
 * context and is looked up again through getApp whenever it is null.
 */
package com.telbeza.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.common.AppIcons;
import com.telbeza.common.CommonUtils;
import com.telbeza.ranking.Ranking;
import com.telbeza.sportapp.ApplicationController;

public class playerHeaderView extends RelativeLayout {
    private ImageView photoView,flagView;
    private TextView titleView, levelView, clubView, rankingView;
    /**
     * Underlined link text; setPlayer shows it and gives it a click listener only when the player
     * has both a link and its text.
     */
    public TextView externalLinkView;
    public Button profileButton;
    Player player;
    /**
     * Icon-font text used as the favourite toggle; its colour shows whether the login user has
     * this player as a favourite.
     */
    TextView favButton;
    Context context;
	/**
	 * Fetched in the constructors; read through getApp, which repeats the lookup while it is null.
	 */
	private ApplicationController app;

    public playerHeaderView(Context context) {
		super(context);
	    this.context = context;
	    this.app = (ApplicationController)ApplicationController.getAppContext();
	    initViews(context);
	}

	public playerHeaderView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    this.context = context;
	    this.app = (ApplicationController)ApplicationController.getAppContext();
	    initViews(context);
	}
	
	/**
	 * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. It
	 * returns null for a null context or for a chain that ends without an Activity.
	 */
	static Activity findActivity(Context context)
	{
	    if (context == null)
	        return null;
	    else if (context instanceof Activity)
	        return (Activity)context;
	    else if (context instanceof ContextWrapper)
	        return findActivity(((ContextWrapper)context).getBaseContext());
	    return null;
	}

    final ApplicationController getApp()
    {
        if (this.app == null)
            this.app = (ApplicationController)ApplicationController.getAppContext();
        return this.app;
    }
	
    protected void initViews(Context context) {
    	
    	// Inflated with no parent and then added, so the findViewById calls below on this layout
    	// reach the inflated children.
    	View view  = inflate(context, LayoutIds.player_header, null);
    	addView(view);
    	
    	this.photoView = (ImageView)findViewById(ViewIds.playerPhoto);
    	this.flagView = (ImageView)findViewById(ViewIds.playerFlag);
    	this.titleView = (TextView)findViewById(ViewIds.playerTitle);
    	
    	this.levelView = (TextView)findViewById(ViewIds.playerLevel);
    	this.clubView = (TextView)findViewById(ViewIds.playerClub);
    	this.rankingView = (TextView)findViewById(ViewIds.txtRanking);

        this.favButton = (TextView)findViewById(ViewIds.favButton);
        // The icon is a glyph of the icon typeface, so the text and the typeface are set together.
        this.favButton.setText(AppIcons.FAVOURITE_ICON);
        this.favButton.setTypeface(AppIcons.createIconTypeface());
        this.favButton.setTextColor(getResources().getColor(ColorIds.rootbuttonIcon));


        externalLinkView = (TextView)view.findViewById(ViewIds.txtExternalLink);
        // OR-ing keeps the existing paint flags and adds the underline.
        externalLinkView.setPaintFlags(externalLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        profileButton  = (Button)findViewById(ViewIds.btnGoToProfile);
    }

    /**
     * Ignored when the layout has no profile button. setPlayer replaces this listener with a
     * HeaderClickListener, so it only sticks when set after setPlayer.
     */
    public void setOnProfileButtonClickedListener(View.OnClickListener listener) {
        if (this.profileButton != null)
            this.profileButton.setOnClickListener(listener);
    }

    public void setPlayer(Player player) {
        this.player = player;

        // Hidden first; it is shown only when favourites are enabled, a user is logged in and the
        // player has an identity.
        this.favButton.setVisibility(GONE);
        if (ApplicationController.getAppConfig().isFavouritesEnabled() && getApp() !=null && getApp().hasLoginUser()) {
            if (this.player.hasIdentity()) {
                this.favButton.setText(AppIcons.FAVOURITE_ICON);
                this.favButton.setVisibility(VISIBLE);
                // Active colour for a current favourite, inactive colour otherwise.
                if (getApp().getLoginUser().isFavouritePlayer(player))
                    this.favButton.setTextColor(getApp().getResources().getColor(ColorIds.rootbuttonIcon));
                else
                    this.favButton.setTextColor(getApp().getResources().getColor(ColorIds.rootbuttonIconInactive));

                this.favButton.setOnClickListener(new FavoriteClickListener(this));
            } else
                this.favButton.setVisibility(GONE);
        }

        // The profile button follows the app config, but it gets a HeaderClickListener whether it
        // is visible or not.
        if (ApplicationController.getAppConfig().isPlayerProfileEnabled())
            profileButton.setVisibility(VISIBLE);
        else
            profileButton.setVisibility(GONE);

        profileButton.setOnClickListener(new HeaderClickListener(this));

        this.titleView.setText(this.player.getDisplayName());
        // The profile group name is preferred, then the club name; with neither, the club text is
        // left unchanged.
        if (!TextUtils.isEmpty(this.player.getProfileGroupName()))
            this.clubView.setText(this.player.getProfileGroupName());
        else if (this.player.getClub() != null)
            this.clubView.setText(this.player.getClub().getClubName());
    	this.player.loadPhoto(this.photoView);
        if (!TextUtils.isEmpty(this.player.getCountryCode())) {
            // Looks for a drawable named by the lower-cased country code, for example "NL" becomes
            // "nl". getIdentifier returns 0 when there is none, and the flag is then left as it
            // was.
            int flag = getResources().getIdentifier(this.player.getCountryCode().toLowerCase(), "drawable", context.getPackageName());
            if (flag > 0)
                this.flagView.setImageResource(flag);
        }
        // Combines the single, double and mixed levels with CommonUtils.formatNonEmptyList. An
        // empty result hides the line but keeps its space (INVISIBLE).
        String level = CommonUtils.formatNonEmptyList(player.getPlayerLevelSingle(), player.getPlayerLevelDouble(), player.getPlayerLevelMix());
        if (!TextUtils.isEmpty(level)) {
        	this.levelView.setText(String.format("%s: %s", ApplicationController.getAppContext().getString(StringIds.playerLevel), level));
        	this.levelView.setVisibility(VISIBLE);
        }
        else
            this.levelView.setVisibility(INVISIBLE);
        // A user profile overrides the level and club set above. Its levels count only when player
        // strength is enabled, and with no level the line is removed entirely (GONE) instead of
        // just hidden.
        if (this.player.getUserProfile() !=null)
        {
            level = "";
            if (ApplicationController.getAppConfig().isPlayerStrengthEnabled())
                level = CommonUtils.formatNonEmptyList(this.player.getUserProfile().getLevelSingle(), this.player.getUserProfile().getLevelDouble(), this.player.getUserProfile().getLevelMix());
            if (!TextUtils.isEmpty(level)) {
                this.levelView.setText(String.format("%s: %s", ApplicationController.getAppContext().getString(StringIds.playerLevel), level));
                this.levelView.setVisibility(VISIBLE);
            } else this.levelView.setVisibility(INVISIBLE);

            if (!TextUtils.isEmpty(this.player.getUserProfile().getClubName())) {
                this.clubView.setText(this.player.getUserProfile().getClubName());
                this.clubView.setVisibility(VISIBLE);
            } else this.clubView.setVisibility(INVISIBLE);
            if (TextUtils.isEmpty(level))
                levelView.setVisibility(GONE);
        }



        // Builds "name: ranking" pairs joined by ", " from entries whose class is Ranking; for
        // example, two rankings give "A: 5, B: 12" after the ranking caption.
        if (this.player.getRankings()!=null && this.player.getRankings().size()>0){
            String text = "";
            for (Object rank: this.player.getRankings()){
                if (!TextUtils.isEmpty(text))
                    text += ", ";
                if (rank.getClass()==Ranking.class){
                    Ranking r = (Ranking)rank;
                    text += r.getName()+": "+r.getRanking();
                }
            }
            if (!TextUtils.isEmpty(text)) {
                this.rankingView.setText(String.format("%s: %s", ApplicationController.getAppContext().getString(StringIds.ranking), text));
                this.rankingView.setVisibility(VISIBLE);
            }
            else this.rankingView.setVisibility(INVISIBLE);
        }
        else
            this.rankingView.setVisibility(INVISIBLE);

        // The link is shown only when both URL and text are present; otherwise its listener is
        // cleared as well as the view hidden.
        if (!TextUtils.isEmpty(this.player.getExternalLink()) && !TextUtils.isEmpty(this.player.getExternalLinkText()))
        {
        	this.externalLinkView.setText(this.player.getExternalLinkText());
        	externalLinkView.setVisibility(VISIBLE);
        	this.externalLinkView.setOnClickListener(new UrlClickListener(this));
        }
        else
        {
        	this.externalLinkView.setOnClickListener(null);
        	externalLinkView.setVisibility(GONE);
        	
        }
    	
    }


}
