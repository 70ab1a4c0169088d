/*
 * A single callback that receives the returned photo as an Android Bitmap.
 */
package listener;

import android.graphics.Bitmap;

/**
 * Told when a photo taken or picked for a custom meat has come back.
 */
public interface PhotoChangeListener {
  void photoChange(Bitmap bitmap);
}
