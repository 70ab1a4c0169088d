/*
 * Stands in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a small
 * working replacement holding only the members this app calls.
 */
package r;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;

/** Chart gesture callbacks: start, end, single tap, double tap, long press, scale, translate, fling. */
public interface a_2 {
    void a(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void i(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void h(MotionEvent me);

    void d(MotionEvent me);

    void j(MotionEvent me);

    void e(MotionEvent me, float scaleX, float scaleY);

    void f(MotionEvent me, float dX, float dY);

    void g(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);
}
