/*
 * Draws a precipitation-probability line chart of up to five hourly entries over a fixed
 * eight-column, five-row grid, revealing the line, points and labels as progress runs from 0 to
 * 100. setData stores the list and time zone, onSizeChanged turns the view size into column width
 * and row height, and onDraw paints the grid and then the chart over it. startAnimation drives
 * setProgress through an ObjectAnimator, and each change of progress redraws. All positions come
 * from values set in onSizeChanged, so before it runs, widths and row heights are zero.
 */
package com.brinedor.app.radarweather.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.common.lib.ui.util.DensityUtils;
import com.brinedor.app.radarweather.cache.database.model.TimeZoneModel;
import com.brinedor.app.radarweather.cache.database.model.WeatherHourlyModel;
import com.brinedor.app.radarweather.util.DateFormatUtils;

import java.util.List;

public class PrecipChartView extends View {

    /**
     * Upper bound of progress; setProgress clamps values to the range 0..MAX_PROGRESS.
     */
    public static final float MAX_PROGRESS = 100;
    public static final long ANIMATION_DURATION = 1500;

    /**
     * Eight columns give nine vertical lines; chart points sit on every second one.
     */
    private static final int GRID_COLUMNS = 8;  // 默认格子行列数目
    private static final int GRID_ROWS = 5;

    @ColorInt
    private static final int TIME_TEXT_COLOR = 0xFFFFFFFF;
    @ColorInt
    private static final int FOREGROUND_COLOR = 0xFFFFFFFF;
    @ColorInt
    private static final int GRID_LINE_COLOR = Color.argb(67, 255, 255, 255);
    @ColorInt
    private static final int PRECIP_LINE_COLOR = Color.parseColor("#7ff5fe");
    @ColorInt
    private static final int VALUE_TEXT_COLOR = 0xFFFFFFFF;

    /**
     * Only the first GRID_ROWS (five) entries are charted; while this is null the grid still draws
     * but the chart does not.
     */
    private List<WeatherHourlyModel> hourlyData;
    /**
     * Starts at MAX_PROGRESS so the complete chart shows even if no animation has run.
     */
    private float progress = MAX_PROGRESS;

    private Paint pointPaint;
    private Paint gridPaint;
    private Paint axisPaint;
    private Paint precipLinePaint;
    private Paint cursorPaint;
    private Paint valuePaint;
    private Paint timeLabelPaint;
    private Paint baselinePaint;

    // dimensions
    private int columnWidth = 0;    // 格子宽高
    private int rowHeight = 0;
    private int horizontalPadding = 0;

    private int pointRadius;                    // 点半径
    private int valueTextSize, timeTextSize, timeSmallTextSize, valueOffset, valueHeight, labelGap;
    private int topPadding, smallGap, timeHeight, timeLabelAscent, timeLabelHeight, valueAscent;

    private int gridDotRadius;                  // 网格
    /**
     * gridTop is fixed at init; bottomArea is recomputed in onSizeChanged to reserve room under
     * the grid for time labels.
     */
    private int gridTop, bottomArea;

    private Animator animator;
    /**
     * Holds the zone from the last non-null time zone passed to setData; used to format hour
     * labels.
     */
    private String timeZoneId;

    private int viewWidth;
    private int viewHeight;

    public PrecipChartView(Context context) {
        this(context, null);
    }

    public PrecipChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrecipChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions(context);
    }

    /**
     * A null timeZone keeps the previous zone id instead of clearing it; the animation is not
     * restarted here.
     */
    public void setData(List<WeatherHourlyModel> data, TimeZoneModel timeZone) {
        this.hourlyData = data;

        if (timeZone != null) {
            timeZoneId = timeZone.getTimeZone().getID();
        }
        invalidate();
    }

    /**
     * Converts dp sizes to pixels once; initPaints must run before the font metrics are read from
     * valuePaint and timeLabelPaint.
     */
    private void initDimensions(Context context) {
        horizontalPadding = DensityUtils.dp2px(context, 16);
        topPadding = DensityUtils.dp2px(context, 4);
        smallGap = DensityUtils.dp2px(context, 2);

        gridDotRadius = DensityUtils.dp2px(context, 1);
        pointRadius = DensityUtils.dp2px(context, 4);

        valueTextSize = DensityUtils.dp2px(context, 9);
        valueTextSize = DensityUtils.dp2px(context, 9);
        timeTextSize = DensityUtils.dp2px(context, 11);
        timeSmallTextSize = DensityUtils.dp2px(context, 8);
        labelGap = DensityUtils.dp2px(context, 5);

        initPaints(context);

        Paint.FontMetricsInt valueFontMetrics = valuePaint.getFontMetricsInt();
        valueHeight = valueFontMetrics.bottom - valueFontMetrics.top;
        valueOffset = DensityUtils.dp2px(context, 10);
        valueAscent = valueFontMetrics.ascent;
        // Room above the grid for a label over a 100% point: its baseline sits valueOffset above
        // gridTop, the text needs valueHeight more, and topPadding adds a margin.
        gridTop = topPadding + valueHeight + valueOffset;

        Paint.FontMetricsInt fontMetrics = timeLabelPaint.getFontMetricsInt();
        timeHeight = fontMetrics.bottom - fontMetrics.top;
        timeLabelAscent = fontMetrics.ascent;

        // Leaves the paint at the small size; drawPrecipChart sets the size explicitly before each
        // time label.
        timeLabelPaint.setTextSize(timeSmallTextSize);
        fontMetrics = timeLabelPaint.getFontMetricsInt();
        timeLabelHeight = fontMetrics.bottom - fontMetrics.top;
    }

    private void initPaints(Context context) {
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(FOREGROUND_COLOR);
        pointPaint.setStyle(Paint.Style.FILL);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(GRID_LINE_COLOR);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DensityUtils.dp2px(context, 1));

        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(FOREGROUND_COLOR);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(DensityUtils.dp2px(context, 1));

        precipLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        precipLinePaint.setColor(PRECIP_LINE_COLOR);
        precipLinePaint.setStyle(Paint.Style.STROKE);
        precipLinePaint.setStrokeWidth(DensityUtils.dp2px(context, 2));

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(VALUE_TEXT_COLOR);
        valuePaint.setTextSize(valueTextSize);

        timeLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timeLabelPaint.setColor(TIME_TEXT_COLOR);
        timeLabelPaint.setTextSize(timeTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid goes first so the line, points and labels are painted over it.
        drawGrid(canvas);
        drawPrecipChart(canvas);
    }

    /**
     * 绘制折线图
     *
     * @param canvas : Canvas
     */
    private void drawPrecipChart(Canvas canvas) {
        if (hourlyData == null)
            return;


        // More hourly entries are ignored; an empty list gives zero points and an empty path.
        final int pointCount=Math.min(GRID_ROWS, hourlyData.size());

        int left = horizontalPadding;
        int right = viewWidth - horizontalPadding;
        int top = gridTop;
        int bottom = gridTop + rowHeight * GRID_ROWS;
        Path path = new Path();

        for (int i = 0; i < pointCount; i++) {
            WeatherHourlyModel data = hourlyData.get(i);
            // Doubling the column step puts five points on columns 0, 2, 4, 6 and 8, spanning the
            // full grid width.
            int x = horizontalPadding + i * columnWidth * 2;
            // 0% maps to the grid bottom and 100% to gridTop; e.g. 30% on a 200 px tall grid gives
            // y = top + 0.7 * 200 = top + 140.
            int y = top + (int) ((1 - data.getPrecipitationProbability() / 100f) * (bottom - top));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }

            // Point i appears once progress reaches i * 100 / pointCount; with 5 points the
            // thresholds are 0, 20, 40, 60 and 80.
            float threshold = i * MAX_PROGRESS /pointCount;  // progress threshold of point i
            if (progress >= threshold) {
                // Rounded to a whole percent and centred on x by subtracting half the measured
                // width; the baseline sits valueOffset above the point.
                String value = Math.round(hourlyData.get(i).getPrecipitationProbability()) + "%";
                float length = valuePaint.measureText(value);
                canvas.drawText(value, x - length / 2, y - valueOffset, valuePaint);

                // 24小时制 不需要区分 am pm

                if (!DateFormatUtils.is24HourFormat(getContext())){
                    // 绘制时间标签
                    String time = DateFormatUtils.formatDate(data.getDateTime(), "h", timeZoneId);
                    String amStr = DateFormatUtils.formatDate(data.getDateTime(), "a", timeZoneId);
                    timeLabelPaint.setTextSize(timeTextSize);
                    // The hour ends hGap left of x and the smaller am/pm marker starts hGap right
                    // of it, so the pair straddles the point. Subtracting the negative ascent puts
                    // the top of the text labelGap below the grid bottom.
                    float timeLen = timeLabelPaint.measureText(time);
                    int hGap = DensityUtils.dp2px(getContext(), 1);
                    canvas.drawText(time, x - timeLen - hGap, labelGap + bottom - timeLabelAscent, timeLabelPaint);
                    timeLabelPaint.setTextSize(timeSmallTextSize);
                    canvas.drawText(amStr, x + hGap, labelGap + bottom - timeLabelAscent, timeLabelPaint);
                }else {
                    // 绘制时间标签
                    String time = DateFormatUtils.formatDate(data.getDateTime(), "H", timeZoneId);
                    timeLabelPaint.setTextSize(timeTextSize);
                    float timeLen = timeLabelPaint.measureText(time);
                    // In 24-hour mode a single hour number is centred on x, with no am/pm marker.
                    canvas.drawText(time, x - timeLen/2, labelGap + bottom - timeLabelAscent, timeLabelPaint);
                }


            }
        }

        // show animation of progress line
        PathMeasure measure = new PathMeasure(path, false);
        // The line grows with progress because only the first progress percent of the path length
        // is copied; e.g. progress 50 on a 600 px path draws 300 px.
        float totalLength = measure.getLength();
        Path copyPrecipPath = new Path();
        // The destination gets a zero-length segment first; getSegment then appends, starting with
        // a move to the segment start.
        copyPrecipPath.rLineTo(0, 0);
        measure.getSegment(0, totalLength * progress / MAX_PROGRESS, copyPrecipPath, true);
        canvas.drawPath(copyPrecipPath, precipLinePaint);

        // show animation of points position
        for (int i = 0; i < pointCount; i++) {
            // Same thresholds as the labels, so each dot appears with its value and time; dots are
            // drawn after the line so they sit on top of it.
            float threshold = i * MAX_PROGRESS /pointCount;  // progress threshold of point i
            if (progress >= threshold) {
                WeatherHourlyModel data = hourlyData.get(i);
                int x = horizontalPadding + i * columnWidth*2;
                int progressY = top + (int) ((1 - data.getPrecipitationProbability() / 100f) * (bottom - top));
                canvas.drawCircle(x, progressY, pointRadius, pointPaint);
            }
        }
    }


    /**
     * 该方法仅用来做动画
     *
     * @param progress
     */
    public void setProgress(float progress) {
        // ObjectAnimator calls this setter through the property name "progress" on each frame;
        // invalidate runs only when the clamped value actually changes.
        if (progress > MAX_PROGRESS) {
            progress = MAX_PROGRESS;
        } else if (progress < 0) {
            progress = 0;
        }

        if (this.progress != progress) {
            this.progress = progress;

            invalidate();
        }
    }

    /**
     * 绘制网格
     *
     * @param canvas : Canvas
     */
    private void drawGrid(Canvas canvas) {
        // Draws nine vertical lines (0..GRID_COLUMNS inclusive), each with a dot at the bottom,
        // then five horizontal lines from gridTop down. The bottom edge is drawn separately with
        // the opaque axis paint.
        int left = horizontalPadding;
        int right = viewWidth - horizontalPadding;
        int top = gridTop;
        int bottom = gridTop + rowHeight * GRID_ROWS;
        for (int i = 0; i <= GRID_COLUMNS; i++) {
            int x = horizontalPadding + i * columnWidth;
            canvas.drawLine(x, top, x, bottom, gridPaint);
            canvas.drawCircle(x, bottom, gridDotRadius, pointPaint);    // 绘制网格点
        }

        for (int i = 0; i < GRID_ROWS; i++) {
            int y = gridTop + i * rowHeight;
            canvas.drawLine(left, y, right, y, gridPaint);
        }

        canvas.drawLine(left, bottom, right, bottom, axisPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
        // Integer division can leave a few pixels unused: width 1085 with 48 px padding gives 989
        // / 8 = 123, so the last vertical line is at 1032 while the horizontal lines reach 1037.
        columnWidth = (viewWidth - horizontalPadding * 2) / GRID_COLUMNS;   // 网格宽度

        bottomArea = timeHeight + labelGap + smallGap;
        // Rows share the height left after the space above the grid and bottomArea; timeHeight was
        // measured at the larger time text size.
        rowHeight = (viewHeight - gridTop - bottomArea) / GRID_ROWS;
    }


    /**
     * The first call builds the animator; later calls cancel a running one before restarting. Each
     * start runs progress from 0 to 100 over 1.5 s, and AccelerateInterpolator makes it slow at
     * first and faster near the end.
     */
    public void startAnimation() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "progress", 0, MAX_PROGRESS);
            // Both callbacks pin progress at MAX_PROGRESS, so a finished or interrupted run leaves
            // the whole chart visible.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    try {
                        progress = MAX_PROGRESS;
                        invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        progress = MAX_PROGRESS;
                        invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            animator.setDuration(ANIMATION_DURATION);
            animator.setInterpolator(new AccelerateInterpolator());
        } else {
            stopAnimation();
        }

        animator.start();
    }

    public void stopAnimation() {
        // Cancels only a running animator; the cancel fires the listener, which jumps progress to
        // the end.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


}
