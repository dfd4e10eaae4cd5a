/*
 * Draws an hourly weather chart from a list of WeatherHourlyModel entries. Each onDraw first
 * rebuilds one screen point per hour from its Celsius temperature. It then paints, in this order,
 * dashed grid lines, dots, temperature bubbles and labels, a smooth curve, and a precipitation
 * row. The curve comes from separate natural cubic splines over the x and y coordinates. The
 * points list, the hottest/coldest references and the width/height from onSizeChanged are shared
 * state between these steps. setData and setTempUnit only trigger a redraw when the value actually
 * changes.
 */
package com.brinedor.app.radarweather.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.common.lib.ui.util.DensityUtils;
import com.brinedor.app.radarweather.cache.database.model.WeatherHourlyModel;
import com.brinedor.app.radarweather.util.FontLoader;
import com.brinedor.weather.widget.elegance.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class WeatherHoursChartView extends View {

    /**
     * The unit only changes the displayed text; positions are always computed from Celsius, and
     * any value other than UNIT_CELSIUS shows Fahrenheit.
     */
    public static final int UNIT_CELSIUS = 0;
    public static final int UNIT_FAHRENHEIT = 1;

    /**
     * Source retention means the annotation exists only in source and is not kept in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TempUnit {
    }

    /**
     * Bubble fills: COLOR_HOT marks the point with the smallest y, COLOR_COLD the largest y, and
     * COLOR_NORMAL all others.
     */
    private static final int COLOR_HOT = 0xffDFA51B;
    private static final int COLOR_COLD = 0xff47C72E;
    private static final int COLOR_NORMAL = 0xff7EAD49;
    private static final int COLOR_HALO = 0x88ffffff;
    private static final int COLOR_WHITE = 0xffffffff;
    private static final int COLOR_HALO_ALT = 0x88ffffff;
    private static final int COLOR_WHITE_TEXT = 0xffffffff;
    private static final int COLOR_LINE = 0x99ffffff;
    /**
     * Each spline interval is drawn as 20 short straight lines.
     */
    private static final int SEGMENT_STEPS = 20;


    private Paint dotPaint;
    private Paint tempTextPaint;
    private Paint labelTextPaint;
    private Paint curvePaint;
    private Paint gridPaint;
    private Paint bubblePaint;

    /**
     * These colors are read only in initPaints, so the paints keep whatever values the fields held
     * at construction.
     */
    private int dotColor = COLOR_WHITE;
    private int textColor = COLOR_WHITE_TEXT;
    private int curveColor = COLOR_HALO;
    private int gridColor = COLOR_LINE;

    /**
     * Field initializers run after the super constructor returns, so getContext() is already set
     * when these pixel sizes are computed.
     */
    private final int labelTextSize = DensityUtils.sp2px(getContext(), 12f);
    private final int markerOffset = DensityUtils.dp2px(getContext(), 12f);
    private final int chartPaddingBottom = DensityUtils.dp2px(getContext(), 12f);
    private final int dotInnerRadius = DensityUtils.dp2px(getContext(), 2f);
    private final int dotOuterRadius = DensityUtils.dp2px(getContext(), 4f);
    private final int bubblePaddingH = DensityUtils.dp2px(getContext(), 4f);
    private final int chartPaddingLeft = DensityUtils.dp2px(getContext(), 26f);
    private final int chartPaddingTop = DensityUtils.dp2px(getContext(), 12f);
    private final int precipGap = DensityUtils.dp2px(getContext(), 5f);
    private final int tempTextSize = DensityUtils.sp2px(getContext(), 10f);
    private final int pointerSize = DensityUtils.dp2px(getContext(), 10f);

    /**
     * Both stay 0 until the first onSizeChanged, and computePoints lays out points from them.
     */
    private int width;
    private int height;

    /**
     * Rebuilt on every draw; entry i belongs to hourlyData entry i, which the size checks in the
     * draw methods rely on.
     */
    private List<Point> points = new ArrayList<>();

    private List<WeatherHourlyModel> hourlyData;
    /**
     * A weak reference lets the decoded icon be garbage collected; getPrecipBitmap decodes it
     * again when that happens.
     */
    private WeakReference<Bitmap> precipBitmapRef;
    private int tempUnit = UNIT_CELSIUS;
    /**
     * Line height of the label font (bottom minus top), used to reserve the precipitation row at
     * the bottom.
     */
    private int textHeight;

    /**
     * These references point into points and are compared by identity in drawBubble. When all
     * temperatures are equal, Collections.min and max both keep the first element, so both fields
     * refer to the first point.
     */
    Point hottestPoint, coldestPoint;


    public WeatherHoursChartView(Context context) {
        this(context, null);
    }

    public WeatherHoursChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherHoursChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        initPaints(context);
    }

    private void initPaints(Context context) {
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(dotColor);
        dotPaint.setStyle(Paint.Style.FILL);

        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint.setColor(curveColor);
        curvePaint.setStrokeWidth(DensityUtils.dp2px(context, 1f));
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setDither(true);

        tempTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tempTextPaint.setColor(textColor);
        tempTextPaint.setTextSize(tempTextSize);
        tempTextPaint.setTypeface(FontLoader.getTypeface());



        labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelTextPaint.setColor(textColor);
        labelTextPaint.setTextSize(labelTextSize);
        labelTextPaint.setTypeface(FontLoader.getTypeface());

        // Measured on labelTextPaint, so textHeight tracks the 12sp label size rather than the
        // 10sp temperature size.
        Paint.FontMetricsInt fontMetricsInt = labelTextPaint.getFontMetricsInt();
        this.textHeight = fontMetricsInt.bottom - fontMetricsInt.top;

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(DensityUtils.dp2px(context, 0.5f));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setDither(true);

        int dashLength = DensityUtils.dp2px(getContext(), 2f);
        // Dashes are 2dp on and 2dp off, with a 1px phase.
        DashPathEffect pe = new DashPathEffect(new float[] {dashLength, dashLength}, 1);
        gridPaint.setPathEffect(pe);

        // The color is assigned per bubble in drawBubble, so no color is set here.
        bubblePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bubblePaint.setStrokeJoin(Paint.Join.ROUND);
        bubblePaint.setStrokeCap(Paint.Cap.ROUND);
        bubblePaint.setDither(true);
    }

    /**
     * Skips invalidate when the unit is unchanged.
     */
    public void setTempUnit(@TempUnit int tempUnit) {
        if (this.tempUnit != tempUnit) {
            this.tempUnit = tempUnit;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    /**
     * Points are recomputed every frame, so new data or a new size takes effect without extra
     * bookkeeping. Grid lines go first so the dots cover them, and the curve is drawn after the
     * bubbles, so it lies on top of them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computePoints();
        if (!points.isEmpty()) {
            drawGrid(canvas);
            drawDots(canvas);
            drawTemperatures(canvas);
            drawCurve(canvas);
            drawPrecipitation(canvas);
        }
    }

    /**
     * Decodes the icon on first use, and again whenever the weak reference has been cleared.
     */
    private Bitmap getPrecipBitmap() {
        Bitmap precipImg = null;
        if (precipBitmapRef == null) {
            precipImg = BitmapFactory.decodeResource(getResources(), R.drawable.hourly_precip);
            precipBitmapRef = new WeakReference<>(precipImg);
        }
        precipImg = precipBitmapRef.get();
        if (precipImg == null) {
            precipImg = BitmapFactory.decodeResource(getResources(), R.drawable.hourly_precip);
            precipBitmapRef = new WeakReference<>(precipImg);
        }
        return precipImg;

    }

    /**
     * For each hour, the rounded probability text starts 4px to the right of the point's x, on the
     * baseline height - textHeight + precipGap. The icon sits 4px to the left of the point.
     */
    private void drawPrecipitation(Canvas canvas) {
        if (points == null || hourlyData == null || points.size() != hourlyData.size()) {
            return;
        }
        Bitmap precipImg = getPrecipBitmap();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Sized in sp, so the icon scales with the user's font size like the text beside it.
        int iconWidth = DensityUtils.sp2px(getContext(), 12f);
        int iconHeight = DensityUtils.sp2px(getContext(), 10f);
        for (int i = 0; i < hourlyData.size(); i++) {
            canvas.drawText(Math.round(hourlyData.get(i).getPrecipitationProbability()) + "%", points.get(i).x + 4, height - textHeight + precipGap, labelTextPaint);

            int left = points.get(i).x - 4 - iconWidth;
            // The icon's bottom ends 2dp below the text baseline; with baseline 200 and a 10px
            // icon at density 1, top is 192 and bottom 202.
            int top = (height - textHeight + precipGap) - iconHeight + DensityUtils.dp2px(getContext(), 2f);
            int right = left + iconWidth;
            int bottom = top + iconHeight;

            canvas.drawBitmap(precipImg, null, new Rect(left, top, right, bottom), paint);

        }


    }


    /**
     * Only a different list reference redraws; mutating the same list and passing it again does
     * not.
     */
    public void setData(List<WeatherHourlyModel> model) {
        if (this.hourlyData != model) {
            this.hourlyData = model;
            invalidate();
        }
    }

    /**
     * maxTemp and minTemp are rounded Celsius values. The horizontal step divides the usable width
     * by the number of intervals. At density 1 with width 1000 and 24 hours: (1000 - 52 - 4) / 23
     * = 41, so x = 28 + 41 * i. A single entry uses a divisor of 1 via Math.max and sits at x =
     * 28.
     */
    private void computePoints() {
        int maxTemp;
        int minTemp;
        boolean sameTemp = false;
        points.clear();
        if (hourlyData != null && !hourlyData.isEmpty()) {
            maxTemp = Math.round(Collections.max(hourlyData, new Comparator<WeatherHourlyModel>() {
                @Override
                public int compare(WeatherHourlyModel lhs, WeatherHourlyModel rhs) {
                    return Math.round(lhs.getTemperature().getCelsius()) - Math.round(rhs.getTemperature().getCelsius());
                }
            }).getTemperature().getCelsius());

            minTemp = Math.round(Collections.min(hourlyData, new Comparator<WeatherHourlyModel>() {
                @Override
                public int compare(WeatherHourlyModel lhs, WeatherHourlyModel rhs) {
                    return Math.round(lhs.getTemperature().getCelsius()) - Math.round(rhs.getTemperature().getCelsius());
                }
            }).getTemperature().getCelsius());

            // With equal extremes the scaling below would divide by zero, so every point is
            // instead centered vertically at height / 2.
            if (minTemp == maxTemp) {
                sameTemp = true;
            }

            int step = (width - chartPaddingLeft * 2 - dotOuterRadius) / Math.max(1, hourlyData.size() - 1);
            for (int i = 0; i < hourlyData.size(); i++) {
                int x = chartPaddingLeft + dotOuterRadius / 2 + step * i;
                if (sameTemp) {
                    points.add(new Point(x, height / 2));
                } else {
                    // Higher temperatures map to smaller y, scaled into the free vertical space.
                    int y = markerOffset + labelTextSize + chartPaddingBottom - dotOuterRadius / 2;
                    // gap is the vertical range left after reserving room above for the bubbles
                    // and below for the padding and the precipitation row.
                    float gap = height - labelTextSize - markerOffset - chartPaddingBottom - dotOuterRadius/ 2 - chartPaddingTop - precipGap - textHeight;
                    // Example: max 20, min 10, a 15° hour and gap 100 give (20 - 15) * 100 / 10 =
                    // 50 px below the top position.
                    int offsetY = (int) ((maxTemp - hourlyData.get(i).getTemperature().getCelsius()) * gap / ((float) maxTemp - minTemp));
                    y += offsetY;
                    points.add(new Point(x, y));
                }
            }


            // The smallest y is the highest temperature on screen; ties keep the first point.
            hottestPoint = Collections.min(points, new Comparator<Point>() {
                @Override
                public int compare(Point lhs, Point rhs) {
                    return lhs.y - rhs.y;
                }
            });

            coldestPoint = Collections.max(points, new Comparator<Point>() {
                @Override
                public int compare(Point lhs, Point rhs) {
                    return lhs.y - rhs.y;
                }
            });

        }
    }



    /**
     * The bubble is centered on point.x and sized from the text bounds plus bubblePaddingH on
     * every side. Its bottom lands bubblePaddingH below the label baseline, which drawTemperatures
     * places at point.y - markerOffset - dotOuterRadius / 2. The pointer triangle hangs below it,
     * with a height of pointerSize times the radian value of 30° (about 0.52), about 5px for a
     * 10px pointer.
     */
    private void drawBubble(Canvas canvas, Point point, String tempStr) {
        if (points == null || hourlyData == null || points.size() != hourlyData.size()) {
            return;
        }
        // Coldest is tested first, so when one point is both hottest and coldest (all temperatures
        // equal) it gets COLOR_COLD.
        int bubbleColor = point == coldestPoint ? COLOR_COLD : point == hottestPoint ? COLOR_HOT : COLOR_NORMAL;
        bubblePaint.setColor(bubbleColor);
        Rect bounds = new Rect();

        tempTextPaint.getTextBounds(tempStr, 0, tempStr.length(), bounds);

        int left = point.x - bounds.width() / 2 - bubblePaddingH;
        int right = point.x + bounds.width() / 2 + bubblePaddingH;
        int top = point.y - markerOffset - dotOuterRadius / 2 - bounds.height() - bubblePaddingH;
        int bottom = top + bounds.height() + bubblePaddingH * 2;
        RectF bubbleRect = new RectF();
        bubbleRect.set(left, top, right, bottom);
        int radius = DensityUtils.dp2px(getContext(), 3f);
        canvas.drawRoundRect(bubbleRect, radius, radius, bubblePaint);
        Path triangle = new Path();
        triangle.moveTo(point.x - pointerSize / 2, bottom);
        triangle.lineTo(point.x + pointerSize / 2, bottom);
        triangle.lineTo(point.x,(float)(bottom + pointerSize * Math.toRadians(30)));
        triangle.lineTo(point.x - pointerSize / 2, bottom);
        triangle.close();

        canvas.drawPath(triangle, bubblePaint);

    }

    /**
     * A horizontal dashed baseline runs from the first to the last point, chartPaddingTop below
     * the lowest point. A vertical dashed line drops from each point to that baseline.
     */
    private void drawGrid(Canvas canvas) {
        if (points == null || hourlyData == null || points.size() != hourlyData.size()) {
            return;
        }
        int left = points.get(0).x;
        int right = points.get(points.size() - 1).x;

        Point lowest = Collections.max(points, new Comparator<Point>() {
            @Override
            public int compare(Point lhs, Point rhs) {
                return lhs.y - rhs.y;
            }
        });

        int baseY = chartPaddingTop + lowest.y;
        Path linePath = new Path();
        linePath.moveTo(left, baseY);
        linePath.lineTo(right, baseY);
        canvas.drawPath(linePath, gridPaint);

        for (Point point: points) {
            linePath.reset();
            int y = point.y;
            int x = point.x;
            linePath.moveTo(x, y);
            linePath.lineTo(x, baseY);
            canvas.drawPath(linePath, gridPaint);

        }
    }

    /**
     * The translucent halo is drawn first and the white inner dot over it. dotPaint's color is
     * changed on every pass, so its initial color is never what shows.
     */
    private void drawDots(Canvas canvas) {
        if (points == null || hourlyData == null || points.size() != hourlyData.size()) {
            return;
        }
        for (Point point: points) {
            dotPaint.setColor(COLOR_HALO);
            canvas.drawCircle(point.x, point.y, dotOuterRadius, dotPaint);
            dotPaint.setColor(COLOR_WHITE);
            canvas.drawCircle(point.x, point.y, dotInnerRadius, dotPaint);
        }
    }

    /**
     * drawBubble runs before drawText so the label lands on top of its bubble. The text is
     * centered by its measured width.
     */
    private void drawTemperatures(Canvas canvas) {
        if (points == null || hourlyData == null || points.size() != hourlyData.size()) {
            return;
        }
        for (int i = 0; i < hourlyData.size(); i++) {
            String temStr;
            if (tempUnit == UNIT_CELSIUS) {
                temStr = Math.round(hourlyData.get(i).getTemperature().getCelsius()) + "°";
            } else {
                temStr = Math.round(hourlyData.get(i).getTemperature().getFahrenheit()) + "°";
            }
            float textWidth = tempTextPaint.measureText(temStr);
            drawBubble(canvas, points.get(i), temStr);
            canvas.drawText(temStr, points.get(i).x - textWidth / 2f, points.get(i).y - markerOffset - dotOuterRadius / 2, tempTextPaint);
        }
    }

    /**
     * x and y are splined separately against the point index, so the curve passes through every
     * point. Two or fewer points draw no curve.
     */
    private void drawCurve(Canvas canvas)  {
        List<Integer> xList = new ArrayList<>();
        List<Integer> yList = new ArrayList<>();
        for (Point point: points) {
            xList.add(point.x);
            yList.add(point.y);
        }

        if (xList.size() > 2 && yList.size() > 2) {
            List<CubicSegment> xSegments = buildSegments(xList);
            List<CubicSegment> ySegments = buildSegments(yList);
            Path curvePath = new Path();
            curvePath.moveTo(xSegments.get(0).evaluate(0.0F), ySegments.get(0).evaluate(0.0F));
            int index = 0;
            while (index < xSegments.size()) {
                // t runs from 1/20 to 1; at t = 1 a segment evaluates exactly to the next point,
                // so consecutive segments join without gaps.
                for (int i = 1; i <= SEGMENT_STEPS; ++i) {
                    float t = i / (float)SEGMENT_STEPS;
                    curvePath.lineTo(xSegments.get(index).evaluate(t), ySegments.get(index).evaluate(t));
                }

                index += 1;
            }
            canvas.drawPath(curvePath, curvePaint);
        }
    }

    /**
     * A cubic over t in [0, 1]: offset + linear·t + quadratic·t² + cubic·t³, evaluated in nested
     * (Horner) form.
     */
    private class CubicSegment {
        float offset, linear, quadratic, cubic;

        CubicSegment(float offset, float linear, float quadratic, float cubic) {
            this.offset = offset;
            this.linear = linear;
            this.quadratic = quadratic;
            this.cubic = cubic;
        }

        public float evaluate(float t) {
            return ((cubic * t + quadratic) * t + linear) * t + offset;
        }
    }

    // Natural cubic spline through the values: solves the tridiagonal system, one segment per interval.
    private List<CubicSegment> buildSegments(List<Integer> components) {
        // N is the number of intervals; callers must pass at least 3 values, since the indexing
        // assumes N ≥ 1. xs ends up holding the slope at each value, solved by a forward sweep and
        // back substitution.
        int N = components.size() - 1;
        float[] diags = new float[N + 1];
        float[] rhs = new float[N + 1];
        float[] xs = new float[N + 1];

        // These are the elimination factors for a matrix with 2 at both ends, 4 in the middle and
        // 1 off the diagonal; diags[1] = 1 / (4 - 0.5) ≈ 0.2857.
        diags[0] = 0.5F;
        for (int i = 1; i < N; i++) {
            diags[i] = 1.0F / (4.0F - diags[i - 1]);
        }

        diags[N] = 1.0F / (2.0F - diags[N - 1]);
        rhs[0] = 3 * (components.get(1) - components.get(0)) * diags[0];
        for (int i = 1; i < N; i++) {
            rhs[i] = (3 * (components.get(i + 1) - components.get(i - 1)) - rhs[i - 1]) * diags[i];
        }

        rhs[N] = (3 * (components.get(N) - components.get(N - 1)) - rhs[N - 1]) * diags[N];
        xs[N] = rhs[N];

        // Back substitution from the last slope down to the first.
        for (int i = N - 1; i >= 0; --i) {
            xs[i] = rhs[i] - diags[i] * xs[i + 1];
        }

        List<CubicSegment> segments = new LinkedList<>();
        for (int i =0; i < N; i++) {
            float offset = components.get(i);
            float linear = xs[i];
            // These coefficients make a segment start at components[i] with slope xs[i] and end at
            // components[i+1] with slope xs[i+1]. At t = 1 the sum is y_i + Δ = y_{i+1}, where Δ =
            // y_{i+1} - y_i.
            float quadratic = 3 * (components.get(i + 1) - components.get(i)) - 2 * xs[i] - xs[i + 1];
            float cubic = 2 * (components.get(i) - components.get(i + 1)) + xs[i] + xs[i + 1];
            segments.add(new CubicSegment(offset, linear, quadratic, cubic));
        }
        return segments;
    }

    /**
     * Returns 0 when no data has been set.
     */
    public int getCount() {
        return hourlyData == null ? 0 : hourlyData.size();
    }
}
