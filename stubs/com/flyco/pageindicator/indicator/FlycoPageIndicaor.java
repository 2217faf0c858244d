// Stand-in for the FlycoPageIndicator library (not served by any registry): a view that draws
// one dot per page of a ViewPager, the current page's dot filled and the others outlined.
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class FlycoPageIndicaor extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float diameter;
    private final float gap;
    private final float stroke;
    private ViewPager viewPager;
    private int current;

    private final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    public FlycoPageIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot size, gap, stroke width and the gray colour are fixed here and scale only with
        // screen density; the attribute set goes to View alone, whereas the FlycoPageIndicator
        // library reads its dot size, gap, stroke and colours from its own XML attributes.
        float density = getResources().getDisplayMetrics().density;
        diameter = 6 * density;
        gap = 8 * density;
        stroke = Math.max(1, density);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(stroke);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(listener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(listener);
        current = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int count() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private float dotsWidth(int n) {
        return n <= 0 ? 0 : n * diameter + (n - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        int w = (int) Math.ceil(dotsWidth(n)) + getPaddingLeft() + getPaddingRight();
        int h = (n == 0 ? 0 : (int) Math.ceil(diameter)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) {
            return;
        }
        int contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft() + (contentW - dotsWidth(n)) / 2 + diameter / 2;
        float y = getPaddingTop() + contentH / 2f;
        for (int i = 0; i < n; i++) {
            boolean selected = i == current;
            paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x, y, selected ? diameter / 2 : (diameter - stroke) / 2, paint);
            x += diameter + gap;
        }
    }
}
