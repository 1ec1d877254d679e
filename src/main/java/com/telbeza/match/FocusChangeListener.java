/*
 * Clears the highlight on every score field of the edit screen whenever any of them gains or loses
 * focus, and on losing focus asks the activity to autofill the other team's score for the same
 * set. The field's integer tag is read as team times 100 plus set number, so 203 is team 2, set 3.
 * The listener reads the activity's fourteen set fields, its subMatch and its tournament directly,
 * and only ever writes through autoFillScore.
 */
package com.telbeza.match;

import android.view.View;
import android.widget.EditText;

import app.res.DrawableResources;

import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.model.MatchCounts;

/**
 * Focus change listener implementation. On every focus change the set backgrounds are reset and when
 * loosing focus the values are checked and possibly autofilled.<br>
 *
 */
class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Activity that owns the set fields, the sub match rules and autoFillScore.
     */
    final MatchEditActivity act;

    FocusChangeListener(MatchEditActivity activity) {
        act = activity;
    }

    /**
     * Resets run on focus gain and loss alike, so no earlier highlight survives a move between
     * fields; the null checks skip set fields that were never assigned.
     */
    @Override
    public void onFocusChange(View view, boolean focused) {
        // reset all previous highlights
        if (act.team1Set1 != null)
            act.team1Set1.setBackgroundResource(DrawableResources.set_bg);
        if (act.team2Set1 != null)
            act.team2Set1.setBackgroundResource(DrawableResources.set_bg);
        if (act.team1Set2 != null)
            act.team1Set2.setBackgroundResource(DrawableResources.set_bg);
        if (act.team2Set2 != null)
            act.team2Set2.setBackgroundResource(DrawableResources.set_bg);
        if (act.team1Set3 != null)
            act.team1Set3.setBackgroundResource(DrawableResources.set_bg);
        if (act.team2Set3 != null)
            act.team2Set3.setBackgroundResource(DrawableResources.set_bg);
        if (act.team1Set4 != null)
            act.team1Set4.setBackgroundResource(DrawableResources.set_bg);
        if (act.team2Set4 != null)
            act.team2Set4.setBackgroundResource(DrawableResources.set_bg);
        if (act.team1Set5 != null)
            act.team1Set5.setBackgroundResource(DrawableResources.set_bg);
        if (act.team2Set5 != null)
            act.team2Set5.setBackgroundResource(DrawableResources.set_bg);
        if (act.team1Set6 != null)
            act.team1Set6.setBackgroundResource(DrawableResources.set_bg);
        if (act.team2Set6 != null)
            act.team2Set6.setBackgroundResource(DrawableResources.set_bg);
        if (act.team1Set7 != null)
            act.team1Set7.setBackgroundResource(DrawableResources.set_bg);
        if (act.team2Set7 != null)
            act.team2Set7.setBackgroundResource(DrawableResources.set_bg);
        // Autofill happens only when leaving a field, so the typed value is complete.
        if (!focused) {
            // A missing tag leaves val at 0, which hits the default case and returns without
            // autofilling.
            Integer id = (Integer) view.getTag();
            int val = 0;
            if (id != null) {
                val = id;
            }
            // The last set has its own rules.
            MatchCounts counts = (val % 100 == act.subMatch.getSetCount() ? act.subMatch.lastSetRules : act.subMatch.rules);
            // The rules chosen just above compare val % 100 with the set count: tag 205 gives set
            // 5, and with a set count of 5 lastSetRules are used instead of rules.
            EditText partner = null;
            EditText edit = null;
            Tournament tou = null;
            // Tags 101–107 make team 1's field the edited one and team 2's its partner; 201–207
            // swap the roles, so the field just left always comes first.
            switch (val) {
                case 101:
                    edit = act.team1Set1;
                    partner = act.team2Set1;
                    tou = act.tournament;
                    break;
                case 102:
                    edit = act.team1Set2;
                    partner = act.team2Set2;
                    tou = act.tournament;
                    break;
                case 103:
                    edit = act.team1Set3;
                    partner = act.team2Set3;
                    tou = act.tournament;
                    break;
                case 104:
                    edit = act.team1Set4;
                    partner = act.team2Set4;
                    tou = act.tournament;
                    break;
                case 105:
                    edit = act.team1Set5;
                    partner = act.team2Set5;
                    tou = act.tournament;
                    break;
                case 106:
                    edit = act.team1Set6;
                    partner = act.team2Set6;
                    tou = act.tournament;
                    break;
                case 107:
                    edit = act.team1Set7;
                    partner = act.team2Set7;
                    tou = act.tournament;
                    break;
                case 201:
                    edit = act.team2Set1;
                    partner = act.team1Set1;
                    tou = act.tournament;
                    break;
                case 202:
                    edit = act.team2Set2;
                    partner = act.team1Set2;
                    tou = act.tournament;
                    break;
                case 203:
                    edit = act.team2Set3;
                    partner = act.team1Set3;
                    tou = act.tournament;
                    break;
                case 204:
                    edit = act.team2Set4;
                    partner = act.team1Set4;
                    tou = act.tournament;
                    break;
                case 205:
                    edit = act.team2Set5;
                    partner = act.team1Set5;
                    tou = act.tournament;
                    break;
                case 206:
                    edit = act.team2Set6;
                    partner = act.team1Set6;
                    tou = act.tournament;
                    break;
                case 207:
                    edit = act.team2Set7;
                    partner = act.team1Set7;
                    tou = act.tournament;
                    break;
                // Any tag outside the fourteen known values ends the handler without autofilling.
                default:
                    return;
            }
            // Passes the field just left, the opposing field of the same set, the sport id and the
            // set's rules to the activity.
            act.autoFillScore(edit, partner, tou.getSportId(), counts);
        }
    }
}
