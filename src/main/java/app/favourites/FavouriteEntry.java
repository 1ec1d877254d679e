/*
 * Binds a favourite entry into a reusable list row with a title, logo and caption. The entry is a
 * tournament, team, club, draw or player, chosen by a numeric type code. The static bindView
 * inflates the row layout only when the passed view lacks a holder of exactly this class, then
 * fills the holder's views for the entry's type. The entry also reports a fixed list view type
 * through ViewTypeProvider, and is Serializable, holding only a type code and name strings.
 */
package app.favourites;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ColorIds;
import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.AppIcons;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.TextDrawable;
import com.telbeza.sportapp.ViewTypeProvider;

import java.io.Serializable;

@Deprecated
public class FavouriteEntry implements Serializable, ViewTypeProvider {

    public static View bindView(View view, ViewGroup parent, FavouriteEntry entry, LayoutInflater layoutInflater) {

        // Comparing the tag's exact class lets rows of other view types share the list. A view
        // whose tag is missing or is another holder class is replaced by a fresh inflation instead
        // of being cast.
        if (view == null || view.getTag() == null || view.getTag().getClass() != ViewHolder.class) {
            view = layoutInflater.inflate(LayoutIds.list_favourite_item, parent, false);

            RelativeLayout tournamentBar = (RelativeLayout) view.findViewById(ViewIds.tournamentbar);
            TextView title = (TextView) view.findViewById(ViewIds.title);
            ImageView logo = (ImageView) view.findViewById(ViewIds.logo);
            TextView text = (TextView) view.findViewById(ViewIds.text);

            // Create new view holder
            ViewHolder holder = new ViewHolder();
            holder.tournamentBar = tournamentBar;
            holder.titleView = title;
            holder.logoView = logo;
            holder.textView = text;

            view.setTag(holder);
        }

        // After the branch above, the tag is always a ViewHolder, either new or from a matching
        // recycled row.
        ViewHolder holder = (ViewHolder) view.getTag();

        // Clear the tournament bar background
        holder.tournamentBar.setBackgroundResource(0);

        // Each case sets the title from the matching name, a logo, and a caption string resource;
        // this switch alone maps a type code to what the row shows.
        switch (entry.getType()) {
            case 1: // tournament
                if (entry.getTournamentName() == null) {
                    return view;
                }

                holder.titleView.setText(entry.getTournamentName());
                // Tournaments use a bitmap drawable, while the other kinds draw a font icon
                // through TextDrawable.
                holder.logoView.setImageResource(DrawableResources.tournamentlogo);
                holder.textView.setText(StringIds.favouriteTournament);

                break;
            case 4: // team
                // This case and the club and draw cases check the name they display.
                if (entry.getTeamName() == null) {
                    return view;
                }

                holder.titleView.setText(entry.getTeamName());
                // The icon color comes from the resources of ApplicationController's app context
                // and is read again on every bind rather than cached in the holder.
                holder.logoView.setImageDrawable(new TextDrawable(AppIcons.teamIcon, 70, ApplicationController.getAppContext().getResources().getColor(ColorIds.rootbuttonIcon)));
                holder.textView.setText(StringIds.favouriteTeam);
                break;
            case 2: // club
                if (entry.getClubName() == null) {
                    return view;
                }

                holder.titleView.setText(entry.getClubName());
                holder.logoView.setImageDrawable(new TextDrawable(AppIcons.clubIcon, 70, ApplicationController.getAppContext().getResources().getColor(ColorIds.rootbuttonIcon)));
                holder.textView.setText(StringIds.favouriteClub);
                break;
            case 5: // draw
                if (entry.getDrawName() == null) {
                    return view;
                }

                holder.titleView.setText(entry.getDrawName());
                holder.logoView.setImageDrawable(new TextDrawable(AppIcons.drawIcon, 70, ApplicationController.getAppContext().getResources().getColor(ColorIds.rootbuttonIcon)));
                holder.textView.setText(StringIds.favouriteDraw);
                break;
            case 6: // player
                holder.titleView.setText(entry.getPlayerName());
                holder.logoView.setImageDrawable(new TextDrawable(AppIcons.playerIcon, 70, ApplicationController.getAppContext().getResources().getColor(ColorIds.rootbuttonIcon)));
                holder.textView.setText(StringIds.favouritePlayer);
                break;
            default:
                break;
        }

        return view;
    }

    @Override
    public int getViewType() {
        // The same value is returned for every entry, whatever its type code.
        return 11;
    }

    public int getType() {
        return type;
    }

    public String getClubName() {
        return clubName;
    }

    public String getDrawName() {
        return drawName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    /**
     * Serialized fields; only the name matching the type code is read when binding.
     */
    private int type;
    private String clubName;
    private String teamName;
    private String drawName;
    private String tournamentName;
    private String playerName;

    private static class ViewHolder {
        RelativeLayout tournamentBar;
        TextView titleView;
        ImageView logoView;
        TextView textView;
    }
}
