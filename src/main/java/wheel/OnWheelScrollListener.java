/*
 * Both callbacks receive the WheelView concerned, so one listener can serve several wheels.
 */
package wheel;

import com.renvofen.thermopro.activity.widget.wheel.WheelView;

/**
 * Told when the user starts moving a wheel and when it has settled on an item.
 */
public interface OnWheelScrollListener {
  void onScrollingStarted(WheelView wheel);

  void onScrollingFinished(WheelView wheel);
}
