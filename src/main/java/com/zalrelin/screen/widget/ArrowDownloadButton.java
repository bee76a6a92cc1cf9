package com.zalrelin.screen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress button: a ring filled to the progress in percent with the number in the middle,
 * and an arrow while no progress has arrived. startAnimating turns a short arc round the ring until
 * the first progress; isNormalStyle draws the plain ring without that arc.
 */
public class ArrowDownloadButton extends View {
    public boolean isNormalStyle = true;
    public float progress;
    public float spinAngle;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ring = new RectF();

    public ArrowDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimating() {
        isNormalStyle = false;
        invalidate();
    }

    /**
     * Progress in percent, 0 to 100.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke is a twelfth of the shorter side. A full stroke comes off the radius so the ring,
        // which is centred on the radius, stays inside the view. For a 120 px view: stroke 10,
        // radius 50, outer edge 55 from centre.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.parseColor("#F56C11"));
        if (progress > 0) {
            // The arc starts at the top (-90) and runs clockwise. Progress over 100 is capped at a
            // full turn; for example, 25 gives 90 degrees.
            canvas.drawArc(ring, -90, 360 * Math.min(progress, 100) / 100, false, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(radius * 0.6f);
            paint.setTextAlign(Paint.Align.CENTER);
            // Shifting the baseline by half of ascent plus descent centres the digits on cy. The
            // cast truncates, so 99.9 shows "99%".
            canvas.drawText((int) progress + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
            // From the first positive progress on, the arrow and spinner are not drawn and no more
            // frames are posted, so the spinning stops.
            return;
        }
        // Arrow pointing down
        canvas.drawLine(cx, cy - radius / 2, cx, cy + radius / 2, paint);
        canvas.drawLine(cx - radius / 3, cy + radius / 6, cx, cy + radius / 2, paint);
        canvas.drawLine(cx + radius / 3, cy + radius / 6, cx, cy + radius / 2, paint);
        if (!isNormalStyle) {
            // A 60-degree arc moves 6 degrees per frame about every 16 ms, so one turn takes 60
            // frames. Each frame schedules the next while progress is 0.
            canvas.drawArc(ring, spinAngle, 60, false, paint);
            spinAngle = (spinAngle + 6) % 360;
            postInvalidateDelayed(16);
        }
    }
}
