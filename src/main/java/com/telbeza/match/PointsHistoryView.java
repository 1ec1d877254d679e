/*
 * Draws a history of per-point statistics as stacked rows, with each row showing the win count at
 * the left, the loss count at the right and a centered label. Each row also has two gradient bars
 * growing outward from the center in proportion to wins and losses. onDraw first sizes rowHeight
 * from the entry count, then walks either one game of the first set or the whole match's
 * live-score list. It skips codes that isCountedPoint rejects and hands each remaining entry to
 * drawHistoryRow with an increasing 1-based row number. Labels come from getPointLabel, keyed on
 * the code and the sport id from getSportID. A single shared Paint is reconfigured for every text,
 * bar and border, so its shader must be cleared between steps.
 */
package com.telbeza.match;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.res.ColorIds;
import app.res.StringIds;
import com.telbeza.common.CommonUtils;
import com.telbeza.livescore.ScoreStat;
import com.telbeza.sportapp.ApplicationController;

public class PointsHistoryView extends View {
    protected Match match;
    /**
     * A negative value draws every match entry; zero or more selects a game index inside the first
     * set's games.
     */
    private int setIndex = 0;
    Paint paint = new Paint();
    /**
     * Overwritten at the start of every onDraw, so 50 only applies to calls made before the first
     * draw.
     */
    public int rowHeight = 50;
    /**
     * Zero or less means rows are sized from the view's own height instead of this value.
     */
    private int fixedHeight = 0;

    private Display display;

    Context context;

    /**
     * Only multiplies the row height when fixedHeight is set; the height-based path uses a fixed
     * factor of 1.5 instead.
     */
    private double scale;
    public PointsHistoryView(Context context, Match match, int setIndex) {
        // Defaults the scale to 1.0 and leaves fixedHeight at 0, so rows follow the view height.
        this(context, match, setIndex, 1.0);
    }

    public PointsHistoryView(Context context, Match match, int setIndex, double scale) {
        super(context);
        this.setIndex = setIndex;
        this.match = match;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display width, not the canvas width, positions the separator line's end and the
        // right-aligned loss count.
        this.display = wm.getDefaultDisplay();

	    this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.context = context;

        this.paint.setAntiAlias(true);
        this.scale = scale;
    }
    public PointsHistoryView(Context context, Match match, int setIndex, double scale, int fixedHeight) {
        this(context, match, setIndex, scale);
        this.fixedHeight = fixedHeight;
    }

    /**
     * Maps a statistic code to a localized label, with a shorter code set for sport id 0. Code 62
     * reads as break point conversions for sport 0 but as break points otherwise. Any unmatched
     * code returns the empty string, so the centered label draws nothing.
     */
    public static String getPointLabel(int pointCode, int sportId, Context context) {
        String label = "";

        if (sportId == 0) {
            switch (pointCode) {
                case 64:
                    label = context.getString(StringIds.rtPointsWon1stService);
                    break;
                case 65:
                    label = context.getString(StringIds.rtPointsWon2ndService);
                    break;
                case 66:
                    label = context.getString(StringIds.rtFirstServices);
                    break;
                case 61:
                    label = context.getString(StringIds.rtReceivingPointsWon);
                    break;
                case 0:
                    label = context.getString(StringIds.rtPointScored);
                    break;
                case 54:
                    label = context.getString(StringIds.rtPointsWon);
                    break;
                case 11:
                    label = context.getString(StringIds.rtAce);
                    break;
                case 12:
                    label = context.getString(StringIds.rtDoubleFault);
                    break;
                case 62:
                    label = context.getString(StringIds.rtBreakPointsConversions);
                    break;
            }
        }
        else
        {
            switch (pointCode) {
                case 1:
                    label = context.getString(StringIds.rtSmashWinner);
                    break;
                case 2:
                    label = context.getString(StringIds.rtNetWinner);
                    break;
                case 3:
                    label = context.getString(StringIds.rtClearWinner);
                    break;
                case 64:
                    label = context.getString(StringIds.rtPointsWon1stService);
                    break;
                case 65:
                    label = context.getString(StringIds.rtPointsWon2ndService);
                    break;
                case 66:
                    label = context.getString(StringIds.rtFirstServices);
                    break;
                case 61:
                    label = context.getString(StringIds.rtReceivingPointsWon);
                    break;
                case 0:
                    label = context.getString(StringIds.rtPointScored);
                    break;
                case 101:
                    label = context.getString(StringIds.rtServiceHigh);
                    break;
                case 102:
                    label = context.getString(StringIds.rtServiceLow);
                    break;
                case 103:
                    label = context.getString(StringIds.rtServiceError);
                    break;
                case 104:
                    label = context.getString(StringIds.rtReturnError);
                    break;
                case 105:
                    label = context.getString(StringIds.rtNetKill);
                    break;
                case 106:
                    label = context.getString(StringIds.rtErrorsAboveNet);
                    break;
                case 107:
                    label = context.getString(StringIds.rtErrorsBelowNet);
                    break;
                case 99:
                    label = context.getString(StringIds.rtOther);
                    break;
                case 51:
                    label = context.getString(StringIds.rtConsecutivePoints);
                    break;
                case 52:
                    label = context.getString(StringIds.rtGamePoints);
                    break;
                case 53:
                    label = context.getString(StringIds.rtRalliesPlayed);
                    break;
                case 54:
                    label = context.getString(StringIds.rtRalliesWon);
                    break;
                case 11:
                    label = context.getString(StringIds.rtAce);
                    break;
                case 12:
                    label = context.getString(StringIds.rtDoubleFault);
                    break;
                case 62:
                    label = context.getString(StringIds.rtBreakPoints);
                    break;
                case 63:
                    label = context.getString(StringIds.rtBreakPointsWon);
                    break;
                case 108:
                    label = context.getString(StringIds.rtFastestSmash);
                    break;
            }
        }

        return label;
    }

    /**
     * Starts from the app-wide sport id and switches to the tournament's id only when the match
     * and its tournament info exist and that id is not negative.
     */
    private int getSportID(){
        int sportID = ApplicationController.getAppConfig().getSportId();
        if(this.match != null && this.match.getTournamentInfo() != null && this.match.getTournamentInfo().getSportId() >= 0) sportID = this.match.getTournamentInfo().getSportId();
        return sportID;
    }

    /**
     * Returns true for every code except the listed ones. Sport 0 also excludes 54, so code 54 is
     * drawn as rallies won for other sports but hidden for sport 0.
     */
    public Boolean isCountedPoint(int pointCode, int sportId) {
        Boolean ret = true;
        if (sportId == 0) {
            switch (pointCode) {
                case 61:
                case 62:
                case 64:
                case 65:
                case 66:
                case 11:
                case 12:
                case 54:
                    ret = false;
                    break;
            }
        }
        else {
            switch (pointCode) {
                case 61:
                case 62:
                case 64:
                case 65:
                case 66:
                case 11:
                case 12:
                    ret = false;
                    break;
            }
        }
        return ret;
    }


    /**
     * Row numbers start at 1, and row n occupies the band ending at y = n*rowHeight. With
     * rowHeight 50 and row 2, the separator is at y=100, the text baseline at 95 and the bar top
     * at 100-50+5 = 55.
     */
    public void drawHistoryRow(int row, ScoreStat scoreStat, Canvas canvas){

        // Draw the row separator line
        paint.setColor(getResources().getColor(ColorIds.historyLine));
        paint.setStrokeWidth(CommonUtils.dpToPixels(1));
        canvas.drawLine(0, row*rowHeight, display.getWidth(), row*rowHeight, paint);
        paint.setColor(getResources().getColor(app.res.ColorIds.blackcolor));
        paint.setTextSize(CommonUtils.dpToPixels(12));
        canvas.drawText("" + scoreStat.getWins() , 5, row*rowHeight - 5, paint);
        String text = "" + scoreStat.getLosses();
        int textWidth = (int)paint.measureText(text);
        // Right-aligns the loss count by measuring its width and keeping a 5 px margin from the
        // display edge.
        canvas.drawText("" + scoreStat.getLosses() , display.getWidth() - textWidth - 5, row*rowHeight - 5, paint);
        int sportId = getSportID();
        String label = getPointLabel(scoreStat.getId(), sportId, context);
        float width = paint.measureText(label);
        // Centers the label using the measured width at the current 12 dp text size.
        float start = (canvas.getWidth () - width)/2;
        canvas.drawText(getPointLabel(scoreStat.getId(), sportId, context) , start, row*rowHeight - 5, paint);

        int middleColWidth = 100;
        // Each bar can extend at most half the canvas minus 50 px, so a 600 px canvas gives 250 px
        // per side.
        int width1 = canvas.getWidth()/2 - middleColWidth/2;

        // Worked example: with 3 wins, 1 loss and width1 250, the wins bar is 187.5 px and the
        // losses bar 62.5 px. With 0 wins and 0 losses, 0/0 gives NaN, the fillWidth > 0 checks
        // fail, and no bar is drawn.
        float distance = scoreStat.getWins() + scoreStat.getLosses();
        float fillWidth = width1 * ( (float)scoreStat.getWins() / distance );

        // The bar starts a tenth of a row below the row's top and is two fifths of a row tall.
        int topLine = row*rowHeight - rowHeight + rowHeight/10;
        int blockHeight = (int)(rowHeight / 2.5);
        int middleX = canvas.getWidth()/2;

        //Draw the wins bar
        Path path;
        path = new Path();
        paint.setColor(getResources().getColor(ColorIds.team1color));
        paint.setStrokeWidth(CommonUtils.dpToPixels(2));

        // A vertical gradient runs from the team color to its dark variant. CLAMP keeps the top 8
        // px at the lighter color.
        paint.setShader(new LinearGradient(0, topLine + 8, 0, topLine + blockHeight, getResources().getColor(ColorIds.team1color), getResources().getColor(ColorIds.team1Darkcolor), Shader.TileMode.CLAMP));
        if(fillWidth > 0) {
            path.moveTo(middleX, topLine);
            path.lineTo(middleX - fillWidth, topLine);

            // Only the side with strictly more wins gets a 20 px arrow tip pointing outward; on a
            // tie both ends stay flat.
            if(scoreStat.getWins() > scoreStat.getLosses()) {
                path.lineTo(middleX - fillWidth - 20, topLine + blockHeight / 2);
            }

            path.lineTo(middleX - fillWidth, topLine + blockHeight);
            path.lineTo(middleX, topLine + blockHeight);
            canvas.drawPath(path, paint);
            // The shader is cleared before stroking the border so the outline uses the solid
            // border color rather than the gradient.
            paint.setShader(null);

            //Draw Border
            paint.setStrokeWidth(CommonUtils.dpToPixels(1));
            paint.setColor(getResources().getColor(ColorIds.team1Bordercolor));
            // The border retraces the same outline as the filled path, including the arrow tip
            // when there is one.
            canvas.drawLine(middleX, topLine, middleX - fillWidth, topLine, paint);
            if(scoreStat.getWins() > scoreStat.getLosses()) {
                canvas.drawLine(middleX - fillWidth, topLine, middleX - fillWidth - 20, topLine + blockHeight/2 , paint);
                canvas.drawLine(middleX - fillWidth - 20, topLine + blockHeight/2, middleX - fillWidth, topLine + blockHeight, paint);
            }
            else {
                canvas.drawLine(middleX - fillWidth, topLine, middleX - fillWidth, topLine + blockHeight, paint);
            }
            canvas.drawLine(middleX - fillWidth, topLine + blockHeight, middleX, topLine + blockHeight , paint);
            canvas.drawLine(middleX, topLine + blockHeight, middleX, topLine , paint);

        }

        //Draw loses bar
        paint.setShader(null);
        // Reuses the same distance, so the two fills together span width1 whenever either count is
        // nonzero.
        fillWidth = width1 * ( (float)scoreStat.getLosses() / distance );

        path = new Path();
        paint.setColor(getResources().getColor(ColorIds.team2color));
        paint.setShader(new LinearGradient(0, topLine + 8, 0, topLine + blockHeight, getResources().getColor(ColorIds.team2color), getResources().getColor(ColorIds.team2Darkcolor), Shader.TileMode.CLAMP));
        if(fillWidth > 0) {
            path.moveTo(middleX, topLine);
            path.lineTo(middleX + fillWidth, topLine);
            if(scoreStat.getLosses() > scoreStat.getWins()) {
                path.lineTo(middleX + fillWidth + 20, topLine + blockHeight / 2);
            }
            path.lineTo(middleX + fillWidth, topLine + blockHeight);
            path.lineTo(middleX, topLine + blockHeight);
            canvas.drawPath(path, paint);
            paint.setShader(null);
            paint.setStrokeWidth(CommonUtils.dpToPixels(1));
            paint.setColor(getResources().getColor(ColorIds.team2Bordercolor));
            canvas.drawLine(middleX, topLine, middleX + fillWidth, topLine, paint);
            if(scoreStat.getLosses() > scoreStat.getWins()) {
                canvas.drawLine(middleX + fillWidth, topLine, middleX + fillWidth + 20, topLine + blockHeight/2 , paint);
                canvas.drawLine(middleX + fillWidth + 20, topLine + blockHeight/2, middleX + fillWidth, topLine + blockHeight, paint);
            }
            else {
                canvas.drawLine(middleX + fillWidth, topLine, middleX + fillWidth, topLine + blockHeight, paint);
            }
            canvas.drawLine(middleX + fillWidth, topLine + blockHeight, middleX, topLine + blockHeight, paint);
            canvas.drawLine(middleX, topLine + blockHeight, middleX, topLine, paint);
        }
        // Needed because when the losses bar is skipped, the gradient set above would otherwise
        // stay on the shared paint for the next row's text.
        paint.setShader(null);
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);

        // For example, a 600 px tall view with 20 entries gives (600/20)*1.5 = 45. The count
        // always uses every match entry, including uncounted ones, even when only one game is
        // drawn.
        if(this.fixedHeight <= 0) rowHeight = (int) ((getHeight() / (double) match.getLiveScoreEntries().size()) * 1.5); //The row height is proportional to the view height
        else rowHeight = (int) ((this.fixedHeight / (double) match.getLiveScoreEntries().size()) * scale);

        // Starts at 1 because drawHistoryRow places a row above y = row*rowHeight.
        int row = 1;
        if(this.setIndex >= 0){
            // Per-game history is drawn only when the scoring mode is 0 or less; otherwise a
            // non-negative setIndex draws nothing.
            if(ApplicationController.getAppConfig().getScoringMode() <= 0){
                if(match.getMatchSets().size() > 0){
                    // Games are always read from the first entry of the match sets, with setIndex
                    // choosing the game within it.
                    SetResult setResult = (SetResult) match.getMatchSets().get(0);
                    if(setResult.getGames().size() > this.setIndex) {
                        SubMatch subMatch = (SubMatch) setResult.getGames().get(this.setIndex);
                        for (int i = 0; i < subMatch.getLiveScores().size(); i++) {
                            ScoreStat ptHistory = subMatch.getLiveScores().get(i);
                            if (isCountedPoint(ptHistory.getId(), getSportID())) {
                                drawHistoryRow(row, ptHistory, canvas);
                                row++;
                            }
                        }
                    }
                }
            }
        }else{
            for (int i = 0; i < match.getLiveScoreEntries().size(); i++) {
                ScoreStat ptHistory = match.getLiveScoreEntries().get(i);
                if (isCountedPoint(ptHistory.getId(), getSportID())) {
                    drawHistoryRow(row, ptHistory, canvas);
                    row++;
                }
            }
        }
    }
}
