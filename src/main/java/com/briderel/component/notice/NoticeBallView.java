/*
 * Draws the whole trend chart on one canvas in square 28 dp cells: a row per draw, then optional
 * summary rows, and a column per consecutive number. initNoticeBall stores the data and requests
 * layout and redraw, while setGoldLottery and setCurrentBatchCode only change fields that the next
 * draw uses. The winning numbers of each row come from zoneNumbers, which parses the draw's code
 * for the chosen zone. With zero columns the view draws only the last three characters of each
 * issue.
 */
package com.briderel.component.notice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.briderel.model.PrizeInfoBean;

/**
 * Trend chart of the double-colour-ball and big-lotto: one row per draw, one column per number.
 * A drawn number shows as a filled ball (red zone or blue zone), the other cells show their
 * missing count when asked. With no columns the view is the issue column at the left. The
 * current issue (not drawn yet) is marked.
 */
public class NoticeBallView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cell;
    private int ballCount;
    private int firstNumber = 1;
    /**
     * Never null: initNoticeBall replaces a null list with an empty one.
     */
    private List<PrizeInfoBean> draws = new ArrayList<PrizeInfoBean>();
    private List<int[]> missData;
    /**
     * Kept only when initNoticeBall gets summary true; otherwise null, and no summary rows are
     * measured or drawn.
     */
    private List<String[]> missValues;
    private boolean red = true;
    private boolean showMiss;
    private boolean showWin = true;
    private boolean goldLottery;
    /**
     * Compared with each issue in the issue column; null matches none.
     */
    private String currentBatchCode;

    public NoticeBallView(Context context) {
        this(context, null);
    }

    public NoticeBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cell = 28 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(cell * 0.42f);
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public void setCurrentBatchCode(String currentBatchCode) {
        this.currentBatchCode = currentBatchCode;
    }

    /**
     * ballCount columns from firstNumber (0 columns: the issue column); draws gives the rows,
     * missData the missing count of each cell and missValues the summary rows under them; red
     * picks the front zone of the winning code, the back zone otherwise. lotType names the game,
     * showMiss and showWin choose what the cells show; summary adds the summary rows.
     */
    public void initNoticeBall(int ballCount, int firstNumber, List<PrizeInfoBean> draws, List<int[]> missData,
                               List<String[]> missValues, boolean red, String lotType, boolean showMiss,
                               boolean showWin, boolean summary) {
        this.ballCount = ballCount;
        this.firstNumber = firstNumber;
        this.draws = draws == null ? new ArrayList<PrizeInfoBean>() : draws;
        this.missData = missData;
        this.missValues = summary ? missValues : null;
        this.red = red;
        this.showMiss = showMiss;
        this.showWin = showWin;
        requestLayout();
        invalidate();
    }

    private int rows() {
        return draws.size() + (missValues == null ? 0 : missValues.size());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An issue column is 3 cells wide; 5 draws and 2 summary rows make it 7 cells high, and no
        // rows still give one cell.
        int columns = ballCount == 0 ? 3 : ballCount;
        setMeasuredDimension((int) (columns * cell), (int) (Math.max(1, rows()) * cell));
    }

    /** The numbers of one zone of a winning code such as "01,05,12|08" or "010512+08". */
    static List<Integer> zoneNumbers(String winCode, boolean front) {
        List<Integer> numbers = new ArrayList<Integer>();
        if (TextUtils.isEmpty(winCode)) {
            return numbers;
        }
        // Zones are split at |, + or #, the first being the front zone; "01,05,12|08" gives
        // "01,05,12" and "08".
        String[] zones = winCode.split("[|+#]");
        // A code with no separator has no back zone, so the back numbers come from an empty string
        // and the result is empty.
        String zone = front ? zones[0] : (zones.length > 1 ? zones[1] : "");
        // A zone with commas or spaces is split at runs of them: "01,05,12" gives 1, 5 and 12.
        String[] parts = zone.contains(",") || zone.contains(" ") ? zone.trim().split("[,\\s]+") : null;
        if (parts == null) {
            // Otherwise the zone is read two characters at a time: "010512" gives 1, 5 and 12, and
            // an odd last character is dropped.
            parts = new String[zone.length() / 2];
            for (int i = 0; i < parts.length; i++) {
                parts[i] = zone.substring(i * 2, i * 2 + 2);
            }
        }
        for (String part : parts) {
            try {
                numbers.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                // a part that is no number (an empty zone) adds nothing
            }
        }
        return numbers;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Gold mode overrides both zone colours.
        int zoneColor = goldLottery ? Color.rgb(0xd4, 0xa0, 0x17) : red ? Color.rgb(0xf2, 0x45, 0x45) : Color.rgb(0x3d, 0x8b, 0xe6);
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        for (int r = 0; r < draws.size(); r++) {
            PrizeInfoBean draw = draws.get(r);
            float cy = r * cell + cell / 2;
            // Issue column mode: a row shows only its issue, the current one in red.
            if (ballCount == 0) {
                String batch = draw.getBatchCode() == null ? "" : draw.getBatchCode();
                boolean current = batch.equals(currentBatchCode);
                paint.setColor(current ? Color.RED : Color.DKGRAY);
                // Issues longer than three characters are cut to their last three, e.g. "10015"
                // shows as "015".
                canvas.drawText(batch.length() > 3 ? batch.substring(batch.length() - 3) : batch, getWidth() / 2f, cy + textOffset, paint);
                continue;
            }
            // red picks the front zone; the code is parsed again for each row on every draw.
            List<Integer> won = zoneNumbers(draw.getWinCode(), red);
            // The missing counts of row r, or null when missData is absent or shorter than the
            // draws.
            int[] misses = missData != null && r < missData.size() ? missData.get(r) : null;
            for (int c = 0; c < ballCount; c++) {
                float cx = c * cell + cell / 2;
                int number = firstNumber + c;
                // A won number takes the cell as a filled ball with its white two-digit number;
                // the missing count shows only in cells not won and only when showMiss is on.
                if (showWin && won.contains(number)) {
                    paint.setColor(zoneColor);
                    // A radius of 0.42 of a cell leaves a small gap between neighbouring balls.
                    canvas.drawCircle(cx, cy, cell * 0.42f, paint);
                    paint.setColor(Color.WHITE);
                    canvas.drawText(String.format("%02d", number), cx, cy + textOffset, paint);
                } else if (showMiss && misses != null && c < misses.length) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawText(String.valueOf(misses[c]), cx, cy + textOffset, paint);
                }
            }
        }
        if (missValues != null) {
            for (int s = 0; s < missValues.size(); s++) {
                // Summary rows start right below the last draw row.
                float cy = (draws.size() + s) * cell + cell / 2;
                String[] values = missValues.get(s);
                // At most one value per column, and just one value in issue column mode where
                // ballCount is 0; a null row draws nothing.
                for (int c = 0; values != null && c < values.length && c < Math.max(1, ballCount); c++) {
                    paint.setColor(Color.GRAY);
                    canvas.drawText(values[c], c * cell + cell / 2, cy + textOffset, paint);
                }
            }
        }
    }
}
