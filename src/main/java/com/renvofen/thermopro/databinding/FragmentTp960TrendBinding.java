/*
 * Packs the view tree of fragment_tp960_trend into one object with seventeen final references.
 * These include a LineChart from the MPAndroidChart library, an editable note field, image
 * buttons, an image view and many AppCompat text views. inflate creates the tree and delegates to
 * bind, and bind can also wrap a tree created elsewhere. bind resolves each id in turn and either
 * builds the object with all of them or throws, naming the first id it could not find.
 */
package com.renvofen.thermopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.renvofen.thermopro.R;

/**
 * Binds the views of the live trend layout of one probe: the chart, the readings, the elapsed
 * time and the note.
 */
public final class FragmentTp960TrendBinding implements ViewBinding {
  /**
   * Private. getRoot returns it typed as ConstraintLayout, matching the cast that bind applies to
   * the root it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton back;

  /**
   * Typed as the charting library's LineChart, so the layout must declare that class or a subclass
   * under chart1 for the lookup's cast to succeed.
   */
  @NonNull
  public final LineChart chart1;

  @NonNull
  public final AppCompatTextView currentTemp;

  @NonNull
  public final AppCompatTextView currentTempUnit;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatTextView doneness;

  @NonNull
  public final AppCompatTextView elapsedTime;

  /**
   * Bound as AppCompatImageView from the meat_image id constant, which FragmentEditTempBinding
   * reads as a RoundImageView. The class required depends only on the layout being bound.
   */
  @NonNull
  public final AppCompatImageView meatImage;

  @NonNull
  public final AppCompatTextView noteCount;

  /**
   * The only editable view in this binding. AppCompatEditText extends EditText, so callers can
   * read and set its text directly.
   */
  @NonNull
  public final AppCompatEditText noteEdit;

  @NonNull
  public final AppCompatTextView presetName;

  @NonNull
  public final AppCompatTextView remainingTime;

  @NonNull
  public final AppCompatTextView secondTemp;

  @NonNull
  public final AppCompatTextView secondTempUnit;

  @NonNull
  public final AppCompatImageButton share;

  @NonNull
  public final AppCompatTextView targetTemp;

  @NonNull
  public final AppCompatTextView targetTempUnit;

  /**
   * Parameters run in the same order as the fields. Thirteen of them are AppCompatTextView, so
   * bind must keep its argument list in step, since a swapped pair would compile and put the wrong
   * views into fields.
   */
  private FragmentTp960TrendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton back, @NonNull LineChart chart1,
      @NonNull AppCompatTextView currentTemp, @NonNull AppCompatTextView currentTempUnit,
      @NonNull AppCompatTextView deviceName, @NonNull AppCompatTextView doneness,
      @NonNull AppCompatTextView elapsedTime, @NonNull AppCompatImageView meatImage,
      @NonNull AppCompatTextView noteCount, @NonNull AppCompatEditText noteEdit,
      @NonNull AppCompatTextView presetName, @NonNull AppCompatTextView remainingTime,
      @NonNull AppCompatTextView secondTemp, @NonNull AppCompatTextView secondTempUnit,
      @NonNull AppCompatImageButton share, @NonNull AppCompatTextView targetTemp,
      @NonNull AppCompatTextView targetTempUnit) {
    this.rootView = rootView;
    this.back = back;
    this.chart1 = chart1;
    this.currentTemp = currentTemp;
    this.currentTempUnit = currentTempUnit;
    this.deviceName = deviceName;
    this.doneness = doneness;
    this.elapsedTime = elapsedTime;
    this.meatImage = meatImage;
    this.noteCount = noteCount;
    this.noteEdit = noteEdit;
    this.presetName = presetName;
    this.remainingTime = remainingTime;
    this.secondTemp = secondTemp;
    this.secondTempUnit = secondTempUnit;
    this.share = share;
    this.targetTemp = targetTemp;
    this.targetTempUnit = targetTempUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTp960TrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent's layout parameters available while leaving
    // the insertion to the check below.
    View root = inflater.inflate(R.layout.fragment_tp960_trend, parent, false);
    // When attachToParent is true, the caller must supply a parent. The root is then added as
    // parent's last child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTp960TrendBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // Every break below leaves id at the constant just tried, which is the only state the error
    // path needs.
    missingId: {
      id = R.id.back;
      AppCompatImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chart1;
      LineChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      // current_temp and current_temp_unit are separate required views. A missing unit label fails
      // binding even when the reading view exists.
      id = R.id.current_temp;
      AppCompatTextView currentTemp = ViewBindings.findChildViewById(rootView, id);
      if (currentTemp == null) {
        break missingId;
      }

      id = R.id.current_temp_unit;
      AppCompatTextView currentTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (currentTempUnit == null) {
        break missingId;
      }

      id = R.id.device_name;
      AppCompatTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.doneness;
      AppCompatTextView doneness = ViewBindings.findChildViewById(rootView, id);
      if (doneness == null) {
        break missingId;
      }

      id = R.id.elapsed_time;
      AppCompatTextView elapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTime == null) {
        break missingId;
      }

      id = R.id.meat_image;
      AppCompatImageView meatImage = ViewBindings.findChildViewById(rootView, id);
      if (meatImage == null) {
        break missingId;
      }

      id = R.id.note_count;
      AppCompatTextView noteCount = ViewBindings.findChildViewById(rootView, id);
      if (noteCount == null) {
        break missingId;
      }

      id = R.id.note_edit;
      AppCompatEditText noteEdit = ViewBindings.findChildViewById(rootView, id);
      if (noteEdit == null) {
        break missingId;
      }

      id = R.id.preset_name;
      AppCompatTextView presetName = ViewBindings.findChildViewById(rootView, id);
      if (presetName == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      AppCompatTextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.second_temp;
      AppCompatTextView secondTemp = ViewBindings.findChildViewById(rootView, id);
      if (secondTemp == null) {
        break missingId;
      }

      id = R.id.second_temp_unit;
      AppCompatTextView secondTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (secondTempUnit == null) {
        break missingId;
      }

      // If share is the first missing view, back through second_temp_unit have all been found, yet
      // the whole binding still fails.
      id = R.id.share;
      AppCompatImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.target_temp;
      AppCompatTextView targetTemp = ViewBindings.findChildViewById(rootView, id);
      if (targetTemp == null) {
        break missingId;
      }

      id = R.id.target_temp_unit;
      AppCompatTextView targetTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (targetTempUnit == null) {
        break missingId;
      }

      // Runs only when all seventeen lookups returned views. The ConstraintLayout cast throws
      // ClassCastException if the given root is of another class.
      return new FragmentTp960TrendBinding((ConstraintLayout) rootView, back, chart1, currentTemp,
          currentTempUnit, deviceName, doneness, elapsedTime, meatImage, noteCount, noteEdit,
          presetName, remainingTime, secondTemp, secondTempUnit, share, targetTemp, targetTempUnit);
    }
    // For a missing target_temp_unit, id is R.id.target_temp_unit and getResourceName yields a
    // name ending in id/target_temp_unit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and inflate never handle a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
