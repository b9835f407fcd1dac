package drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** The tab indicator: a rounded bar, dark on a light tab bar and light in dark mode. */
public class IndicatorDrawable extends Drawable {
    /** The bar's size in pixels, which the tab container lays the indicator out with. */
    public static int height = 8;
    /**
     * Static, so shared by every instance and by the tab container.
     */
    public static int width = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean darkMode;

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        // Redraws at once in the new color.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(darkMode ? Color.WHITE : Color.DKGRAY);
        // Half the height makes the ends fully round: 8 px tall gives radius 4.
        float radius = getBounds().height() / 2f;
        canvas.drawRoundRect(new RectF(getBounds()), radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Rounded corners leave pixels uncovered, so never opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
