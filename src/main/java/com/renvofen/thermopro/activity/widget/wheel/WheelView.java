/*
 * Draws from a scroll position in pixels; currentItem catches up with it only when the wheel comes
 * to rest. A drag moves the position directly. On release it passes to a Scroller whose fling end
 * is snapped to a whole item. scrollStep replays the Scroller on each animation frame until
 * onScrollStopped can settle on an item. The scrolling flag marks a user scroll: it goes up when
 * one starts, blocks setCurrentItem, and comes down when listeners hear the wheel has stopped.
 */
package com.renvofen.thermopro.activity.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import wheel.ArrayWheelAdapter;
import wheel.OnWheelScrollListener;

/**
 * A vertical picker: the adapter's items in rows, the current one in the middle between two lines.
 * Dragging or flinging moves the rows and settles on the nearest item; a tap above or below the
 * middle moves there. Scrolling listeners hear when the user starts and when the wheel settles.
 */
public class WheelView extends View {
  /**
   * Used only when the parent leaves the height open, giving a wheel five rows tall.
   */
  private static final int DEFAULT_VISIBLE_ITEMS = 5;

  private ArrayWheelAdapter viewAdapter;
  private int currentItem = 0;
  /**
   * Listeners are called on a copy of this list, so one may remove itself while being told.
   */
  private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

  /** Scroll position in pixels: item i sits in the middle at i * itemHeight. */
  private float position = 0f;
  /**
   * Raised by notifyScrollingStarted and cleared by onScrollStopped; it stays up for the whole
   * user scroll, the settling animation included.
   */
  private boolean scrolling = false;
  /**
   * Set only once the finger moves past touchSlop, so a tap is never taken for a drag.
   */
  private boolean dragging = false;
  private float downY;
  private float lastY;
  private VelocityTracker velocityTracker;
  private final Scroller scroller;
  private final int touchSlop;
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Runs once per frame, copying the Scroller's y into position and reposting itself until the
   * Scroller finishes. Then onScrollStopped snaps and notifies. If the Scroller is already
   * finished, it goes straight to onScrollStopped.
   */
  private final Runnable scrollStep = new Runnable() {
    @Override
    public void run() {
      if (scroller.computeScrollOffset()) {
        position = scroller.getCurrY();
        invalidate();
        if (!scroller.isFinished()) {
          postOnAnimation(this);
          return;
        }
      }
      onScrollStopped();
    }
  };

  public WheelView(Context context) {
    this(context, null);
  }

  public WheelView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    scroller = new Scroller(context);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    linePaint.setColor(0xFFCCCCCC);
    linePaint.setStrokeWidth(dp(1));
    textPaint.setTextAlign(Paint.Align.CENTER);
    setClickable(true);
  }

  public ArrayWheelAdapter getViewAdapter() {
    return viewAdapter;
  }

  /**
   * Stops any running animation and clamps currentItem to the new item count, so a shorter list
   * moves the selection to its last item; listeners are not told.
   */
  public void setViewAdapter(ArrayWheelAdapter viewAdapter) {
    this.viewAdapter = viewAdapter;
    scroller.forceFinished(true);
    removeCallbacks(scrollStep);
    currentItem = clamp(currentItem);
    // The row height may differ with the new adapter, so the position is recomputed from the index
    // rather than kept.
    position = currentItem * getItemHeight();
    requestLayout();
    invalidate();
  }

  public int getCurrentItem() {
    return currentItem;
  }

  public void setCurrentItem(int index) {
    setCurrentItem(index, false);
  }

  /**
   * Selects an item; with animated the rows glide there. Listeners are not told, and while the user
   * is scrolling the wheel the call is ignored.
   */
  public void setCurrentItem(int index, boolean animated) {
    if (scrolling) {
      return;
    }
    currentItem = clamp(index);
    float target = currentItem * getItemHeight();
    scroller.forceFinished(true);
    removeCallbacks(scrollStep);
    // A detached wheel jumps straight to the target instead of animating, since frame callbacks
    // need a window.
    if (animated && isAttachedToWindow()) {
      // Scroller works in whole pixels, so the start and the distance are rounded from the float
      // position.
      scroller.startScroll(0, Math.round(position), 0, Math.round(target - position), 200);
      postOnAnimation(scrollStep);
    } else {
      position = target;
    }
    invalidate();
  }

  public void addScrollingListener(OnWheelScrollListener listener) {
    scrollingListeners.add(listener);
  }

  public void removeScrollingListener(OnWheelScrollListener listener) {
    scrollingListeners.remove(listener);
  }

  private int getItemsCount() {
    return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
  }

  /**
   * An empty adapter or a negative index gives 0; otherwise the index is capped at the last item,
   * so 7 on a 5-item wheel gives 4.
   */
  private int clamp(int index) {
    int count = getItemsCount();
    if (count == 0 || index < 0) {
      return 0;
    }
    return Math.min(index, count - 1);
  }

  private float dp(float value) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
        getResources().getDisplayMetrics());
  }

  private float textSizePx() {
    int size = viewAdapter == null ? 24 : viewAdapter.getTextSize();
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
        getResources().getDisplayMetrics());
  }

  /**
   * The adapter's item height in dp wins when it is positive. Otherwise a row is twice the text
   * size, so 24 sp text gives rows 48 sp tall in pixels.
   */
  private float getItemHeight() {
    if (viewAdapter != null && viewAdapter.getItemHeight() > 0) {
      return dp(viewAdapter.getItemHeight());
    }
    return textSizePx() * 2f;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // 120 dp wide unless the parent's spec decides otherwise.
    int width = resolveSize((int) dp(120), widthMeasureSpec);
    int height = resolveSize((int) (getItemHeight() * DEFAULT_VISIBLE_ITEMS), heightMeasureSpec);
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float itemHeight = getItemHeight();
    float centerY = getHeight() / 2f;
    float centerX = getWidth() / 2f;
    canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
    canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    int count = getItemsCount();
    if (count == 0) {
      return;
    }
    textPaint.setTextSize(textSizePx());
    int color = viewAdapter.getTextColor();
    Paint.FontMetrics metrics = textPaint.getFontMetrics();
    // The offset from a row's centre to its text baseline that centres the glyphs vertically.
    float baseline = -(metrics.ascent + metrics.descent) / 2f;
    // Draws only rows that can show. With the centre at 250 px, 100 px rows and position 300, that
    // is rows 0 to 6, capped at the last item.
    int first = Math.max(0, (int) Math.floor((position - centerY) / itemHeight));
    int last = Math.min(count - 1, (int) Math.ceil((position + centerY) / itemHeight));
    for (int i = first; i <= last; i++) {
      String text = viewAdapter.getItemText(i);
      if (text == null) {
        continue;
      }
      float y = centerY + i * itemHeight - position;
      // Fades rows by distance from the middle. Full alpha at the centre falls to about 30% (alpha
      // 76) at the top and bottom edges and beyond.
      float distance = Math.min(1f, Math.abs(y - centerY) / (centerY + 1f));
      int alpha = (int) (255 * (1f - 0.7f * distance));
      // Keeps the adapter colour's RGB and replaces only its alpha.
      textPaint.setColor((color & 0x00FFFFFF) | (alpha << 24));
      canvas.drawText(text, centerX, y + baseline, textPaint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // An empty or disabled wheel declines the whole gesture, so the parent gets it.
    if (!isEnabled() || getItemsCount() == 0) {
      return false;
    }
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(event);
    float itemHeight = getItemHeight();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // A new touch stops any fling or snap in progress, so the rows halt under the finger.
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        downY = event.getY();
        lastY = downY;
        dragging = false;
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
      case MotionEvent.ACTION_MOVE:
        // lastY restarts where the slop is crossed, so the slop distance itself does not jump the
        // rows.
        if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
          dragging = true;
          lastY = event.getY();
          notifyScrollingStarted();
        }
        if (dragging) {
          // Moving the finger up raises position, which brings later items toward the middle.
          position += lastY - event.getY();
          lastY = event.getY();
          float max = (getItemsCount() - 1) * itemHeight;
          // Allows half an item of overscroll at each end; onScrollStopped pulls it back.
          position = Math.max(-itemHeight / 2f, Math.min(max + itemHeight / 2f, position));
          invalidate();
        }
        return true;
      case MotionEvent.ACTION_UP:
        if (dragging) {
          dragging = false;
          velocityTracker.computeCurrentVelocity(1000);
          // Negated because position grows opposite to the finger's y velocity.
          int velocity = (int) -velocityTracker.getYVelocity();
          int max = (int) ((getItemsCount() - 1) * itemHeight);
          scroller.fling(0, Math.round(position), 0, velocity, 0, 0, 0, max);
          // The fling's natural end is rounded to the nearest item and clamped, then set as the
          // final y, so the fling stops on an item. With 100 px rows, an end of 230 px becomes
          // item 2 at 200 px.
          int end = clamp(Math.round(scroller.getFinalY() / itemHeight));
          scroller.setFinalY(Math.round(end * itemHeight));
          postOnAnimation(scrollStep);
        } else {
          // A tap on a row above or below the middle moves to that row.
          int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
          // A tap 1.4 rows below the centre gives 1 step and moves down one item. A tap near the
          // middle gives 0 and only counts as a click.
          if (steps != 0) {
            notifyScrollingStarted();
            // Set before the animation runs; onScrollStopped sets it again from the final
            // position.
            currentItem = clamp(currentItem + steps);
            scroller.startScroll(0, Math.round(position), 0,
                Math.round(currentItem * itemHeight - position), 200);
            postOnAnimation(scrollStep);
          }
          performClick();
        }
        recycleTracker();
        return true;
      case MotionEvent.ACTION_CANCEL:
        // A cancelled drag settles from where it is, with no fling.
        if (dragging) {
          dragging = false;
          onScrollStopped();
        }
        recycleTracker();
        return true;
      default:
        return true;
    }
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  private void recycleTracker() {
    if (velocityTracker != null) {
      velocityTracker.recycle();
      velocityTracker = null;
    }
  }

  /** Snaps to the nearest item and, after a user scroll, tells the listeners. */
  private void onScrollStopped() {
    float itemHeight = getItemHeight();
    int nearest = clamp(Math.round(position / itemHeight));
    // More than half a pixel from an item: animate the rest of the way, and this method runs again
    // when that animation ends.
    if (Math.abs(position - nearest * itemHeight) > 0.5f) {
      scroller.startScroll(0, Math.round(position), 0, Math.round(nearest * itemHeight - position),
          100);
      postOnAnimation(scrollStep);
      return;
    }
    position = nearest * itemHeight;
    currentItem = nearest;
    invalidate();
    // Only user scrolls raise the flag, so an animated setCurrentItem settles without telling
    // listeners.
    if (scrolling) {
      scrolling = false;
      for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
        listener.onScrollingFinished(this);
      }
    }
  }

  private void notifyScrollingStarted() {
    if (!scrolling) {
      scrolling = true;
      for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
        listener.onScrollingStarted(this);
      }
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Drops any queued frame callback and halts the Scroller, so scrollStep does not keep running
    // for a detached view.
    removeCallbacks(scrollStep);
    scroller.forceFinished(true);
    super.onDetachedFromWindow();
  }
}
