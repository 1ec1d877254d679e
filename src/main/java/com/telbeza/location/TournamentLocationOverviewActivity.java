/*
 * Shows a menu screen for one tournament location: a header with the location's name and two
 * buttons, matches then contact. Each button opens another screen with the same tournament and
 * location. onCreate must call loadExtras before initLayout, because initLayout reads location for
 * the header.
 */
package com.telbeza.location;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.AppIcons;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.tournament.TournamentParentActivity;

public class TournamentLocationOverviewActivity extends TournamentParentActivity {

    /**
     * Set in onCreate to the most recently created instance.
     */
    public static TournamentLocationOverviewActivity instance = null;
    private TextView headerText;

    private VisualFontIconButton createContactButton() {
        VisualFontIconButton button;
        button = new VisualFontIconButton(this, AppIcons.iconContact, getString(StringIds.contact));
        button.setOnClickListener(new ContactClickListener(this));
        return button;
    }

    public VisualFontIconButton createMatchesButton(){
        VisualFontIconButton button;
        button = new VisualFontIconButton(this, AppIcons.iconMatches, getString(StringIds.matches));
        button.setOnClickListener(new MatchesClickListener(this));
        return button;
    }

    public void initLayout() {
        headerText = (TextView) findViewById(ViewIds.txtHeader);
        // The header is the StringIds.location string followed by ": " and the location's name.
        headerText.setText(getString(StringIds.location)+": "+location.getName());
        LinearLayout layout = (LinearLayout) findViewById(ViewIds.layout);
        // Buttons are appended to the layout in this order, so matches appears before contact.
        layout.addView(createMatchesButton());
        layout.addView(createContactButton());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        loadExtras();
        if (location!=null) {
            setActionBarTitle(location.getName());
        }
        initLayout();
    }

    @Override
    protected TableConfig createDrawerBuilder () {
        TableConfig layoutBuilder = super.createDrawerBuilder();
        // Passes this screen's layout id to the builder inherited from the parent.
        layoutBuilder.setLeftPadding(LayoutIds.activity_location_overview);
        return layoutBuilder;
    }

}
