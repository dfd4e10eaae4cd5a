/*
 * Text view that swaps its typeface for one of the FontLoader fonts, chosen by the robotoTypeface
 * styled attribute, with the default font as fallback. Each constructor ends in applyTypeface,
 * which reads the attribute through the static typefaceFromAttributes; any code holding a matching
 * TypedArray can call that helper too.
 */
package com.brinedor.app.radarweather.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.brinedor.app.radarweather.util.FontLoader;
import com.brinedor.weather.widget.elegance.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RobotoTextView extends AppCompatTextView {

    public RobotoTextView(Context context) {
        this(context, null);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyTypeface(context, attrs);
    }

    private void applyTypeface(Context context, AttributeSet attrs) {
        // Skipped in the layout editor preview, where the platform typeface stays.
        if (!isInEditMode()) {
            Typeface typeface = null;
            if (attrs != null) {
                // The array is recycled as soon as the typeface is picked; a view built without
                // attrs gets the default font.
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView);
                typeface = typefaceFromAttributes(context, typedArray);
                typedArray.recycle();
            }

            setTypeface(typeface == null ? FontLoader.defaultTypeface() : typeface);
        }
    }

    public static Typeface typefaceFromAttributes(@NonNull Context context,
                                                  @NonNull TypedArray attributes) {
        Typeface typeface = null;
        // Reads the robotoTypeface attribute. If it is absent, the default typeface is used.
        if (attributes.hasValue(R.styleable.RobotoTextView_robotoTypeface)) {
            // Because hasValue already holds, the REGULAR fallback is not used; values outside
            // 0..4 reach the default branch and give the regular font.
            int typefaceStyle = attributes.getInt(R.styleable.RobotoTextView_robotoTypeface, TypefaceStyleIndex.REGULAR);

            switch (typefaceStyle) {
                case TypefaceStyleIndex.REGULAR:
                    typeface = FontLoader.defaultTypeface();
                    break;
                case TypefaceStyleIndex.LIGHT:
                    typeface = FontLoader.lightTypeface();
                    break;
                case TypefaceStyleIndex.MEDIUM:
                    typeface = FontLoader.mediumTypeface();
                    break;
                case TypefaceStyleIndex.THIN:
                    typeface = FontLoader.thinTypeface();
                    break;
                case TypefaceStyleIndex.BOLD:
                    typeface = FontLoader.boldTypeface();
                    break;
                default:
                    typeface = FontLoader.defaultTypeface();
                    break;
            }
        }

        // 默认字体
        if (typeface == null) {
            typeface = FontLoader.defaultTypeface();
        }

        return typeface;
    }


    /**
     * Integer codes the attribute value is switched on; any other stored value selects the default
     * font.
     */
    public static class TypefaceStyleIndex {
        public static final int REGULAR = 0;
        public static final int LIGHT = 1;
        public static final int MEDIUM = 2;
        public static final int THIN = 3;
        public static final int BOLD = 4;
    }

    /**
     * Marker annotation with no members, retained only in source and not available at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypefaceStyle {
    }
}
