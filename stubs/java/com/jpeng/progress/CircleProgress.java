/*
 * Stand-in for the jpeng CircleProgress drawable (not served by any registry reached here): a ring
 * that fills with the drawable's level out of its max value, shown in a view until the view gets
 * its own image.
 */
package com.jpeng.progress;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class CircleProgress extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxValue = 100;

    private CircleProgress() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(Color.WHITE);
    }

    public void inject(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(this);
        } else {
            view.setBackground(this);
        }
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidateSelf();
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 6f;
        RectF oval = new RectF(bounds.centerX() - radius, bounds.centerY() - radius, bounds.centerX() + radius, bounds.centerY() + radius);
        float sweep = maxValue > 0 ? 360f * Math.min(getLevel(), maxValue) / maxValue : 0;
        canvas.drawArc(oval, -90, sweep, false, paint);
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
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        public CircleProgress build() {
            return new CircleProgress();
        }
    }
}
