/*
 * Gives typed access to the views of the settings layout, so callers need no per-view lookups.
 * Either inflate method, or bind on an already inflated view, is the entry point; inflate builds
 * the view tree and hands it to bind. bind finds every required child by id in a fixed order and
 * passes them to the private constructor. A missing child stops bind with a NullPointerException
 * naming that id, so an instance exists only when all twenty-six children were found. The
 * bottomIndicator entry is held as a nested binding built from its own view, not as a raw view.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot; bind casts the given view to
   * FrameLayout, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView CurrencyLabel;

  @NonNull
  public final TextView CurrencySystemValue;

  @NonNull
  public final AppCompatSeekBar alphaSeekbar;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final TextView back;

  @NonNull
  public final View backgroundControlArea;

  @NonNull
  public final TextView backgroundTitle;

  @NonNull
  public final CheckBox blueCheckbox;

  /**
   * Holds the nested binding for the included indicator layout rather than its root view, so the
   * indicator's own children are reached through this field's members.
   */
  @NonNull
  public final LayoutBottomIndicatorBinding bottomIndicator;

  @NonNull
  public final RadioButton darkThemeRadioButton;

  @NonNull
  public final CheckBox greenCheckbox;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final TextView languageValue;

  @NonNull
  public final RadioButton lightThemeRadioButton;

  @NonNull
  public final TextView measuringSystemLabel;

  @NonNull
  public final TextView measuringSystemValue;

  @NonNull
  public final CheckBox purpleCheckbox;

  @NonNull
  public final CheckBox redCheckbox;

  @NonNull
  public final View separator;

  @NonNull
  public final RadioButton systemThemeRadioButton;

  @NonNull
  public final TextView title;

  /**
   * Bound to the id toggle_switch, so a search for this field's name in the layout will not find
   * it; the value is a RadioGroup.
   */
  @NonNull
  public final RadioGroup toggleSwitch;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final TextView workGridLabel;

  @NonNull
  public final SwitchCompat workGridSwitch;

  @NonNull
  public final CheckBox yellowCheckbox;

  /**
   * Private so instances come only from bind, after every view has passed its null check; each
   * argument is stored unchanged in the matching final field.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull TextView CurrencyLabel,
      @NonNull TextView CurrencySystemValue, @NonNull AppCompatSeekBar alphaSeekbar,
      @NonNull Button applyButton, @NonNull TextView back, @NonNull View backgroundControlArea,
      @NonNull TextView backgroundTitle, @NonNull CheckBox blueCheckbox,
      @NonNull LayoutBottomIndicatorBinding bottomIndicator,
      @NonNull RadioButton darkThemeRadioButton, @NonNull CheckBox greenCheckbox,
      @NonNull TextView languageLabel, @NonNull TextView languageValue,
      @NonNull RadioButton lightThemeRadioButton, @NonNull TextView measuringSystemLabel,
      @NonNull TextView measuringSystemValue, @NonNull CheckBox purpleCheckbox,
      @NonNull CheckBox redCheckbox, @NonNull View separator,
      @NonNull RadioButton systemThemeRadioButton, @NonNull TextView title,
      @NonNull RadioGroup toggleSwitch, @NonNull TextView versionName,
      @NonNull TextView workGridLabel, @NonNull SwitchCompat workGridSwitch,
      @NonNull CheckBox yellowCheckbox) {
    this.rootView = rootView;
    this.CurrencyLabel = CurrencyLabel;
    this.CurrencySystemValue = CurrencySystemValue;
    this.alphaSeekbar = alphaSeekbar;
    this.applyButton = applyButton;
    this.back = back;
    this.backgroundControlArea = backgroundControlArea;
    this.backgroundTitle = backgroundTitle;
    this.blueCheckbox = blueCheckbox;
    this.bottomIndicator = bottomIndicator;
    this.darkThemeRadioButton = darkThemeRadioButton;
    this.greenCheckbox = greenCheckbox;
    this.languageLabel = languageLabel;
    this.languageValue = languageValue;
    this.lightThemeRadioButton = lightThemeRadioButton;
    this.measuringSystemLabel = measuringSystemLabel;
    this.measuringSystemValue = measuringSystemValue;
    this.purpleCheckbox = purpleCheckbox;
    this.redCheckbox = redCheckbox;
    this.separator = separator;
    this.systemThemeRadioButton = systemThemeRadioButton;
    this.title = title;
    this.toggleSwitch = toggleSwitch;
    this.versionName = versionName;
    this.workGridLabel = workGridLabel;
    this.workGridSwitch = workGridSwitch;
    this.yellowCheckbox = yellowCheckbox;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower FrameLayout return type, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; use the three-argument form when the root will go into a known parent.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so that layout params are built for the root;
   * attaching is done separately below. Passing true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the layout root itself rather than the
    // parent, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is looked up with ViewBindings.findChildViewById, which searches below rootView
   * rather than matching rootView itself. The generic result is cast to the declared local type on
   * assignment, so a view of the wrong class throws ClassCastException instead of returning null.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the one not found.
    int id;
    // id is set before each lookup, so after a break it still holds the first id in this order
    // that was not found. The success path returns inside the block, so the lines after it run
    // only after a break.
    missingId: {
      id = R.id.CurrencyLabel;
      TextView CurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (CurrencyLabel == null) {
        break missingId;
      }

      id = R.id.CurrencySystemValue;
      TextView CurrencySystemValue = ViewBindings.findChildViewById(rootView, id);
      if (CurrencySystemValue == null) {
        break missingId;
      }

      id = R.id.alphaSeekbar;
      AppCompatSeekBar alphaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSeekbar == null) {
        break missingId;
      }

      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backgroundControlArea;
      View backgroundControlArea = ViewBindings.findChildViewById(rootView, id);
      if (backgroundControlArea == null) {
        break missingId;
      }

      id = R.id.backgroundTitle;
      TextView backgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTitle == null) {
        break missingId;
      }

      id = R.id.blueCheckbox;
      CheckBox blueCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (blueCheckbox == null) {
        break missingId;
      }

      // The indicator is first checked as a plain View and then handed to its own binding's bind;
      // the resulting binding, not the view, goes to the constructor.
      id = R.id.bottomIndicator;
      View bottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicator == null) {
        break missingId;
      }
      LayoutBottomIndicatorBinding bottomIndicatorBinding = LayoutBottomIndicatorBinding.bind(bottomIndicator);

      id = R.id.darkThemeRadioButton;
      RadioButton darkThemeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeRadioButton == null) {
        break missingId;
      }

      id = R.id.greenCheckbox;
      CheckBox greenCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (greenCheckbox == null) {
        break missingId;
      }

      id = R.id.languageLabel;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.languageValue;
      TextView languageValue = ViewBindings.findChildViewById(rootView, id);
      if (languageValue == null) {
        break missingId;
      }

      id = R.id.lightThemeRadioButton;
      RadioButton lightThemeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeRadioButton == null) {
        break missingId;
      }

      id = R.id.measuringSystemLabel;
      TextView measuringSystemLabel = ViewBindings.findChildViewById(rootView, id);
      if (measuringSystemLabel == null) {
        break missingId;
      }

      id = R.id.measuringSystemValue;
      TextView measuringSystemValue = ViewBindings.findChildViewById(rootView, id);
      if (measuringSystemValue == null) {
        break missingId;
      }

      id = R.id.purpleCheckbox;
      CheckBox purpleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (purpleCheckbox == null) {
        break missingId;
      }

      id = R.id.redCheckbox;
      CheckBox redCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (redCheckbox == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.systemThemeRadioButton;
      RadioButton systemThemeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (systemThemeRadioButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      RadioGroup toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.workGridLabel;
      TextView workGridLabel = ViewBindings.findChildViewById(rootView, id);
      if (workGridLabel == null) {
        break missingId;
      }

      id = R.id.workGridSwitch;
      SwitchCompat workGridSwitch = ViewBindings.findChildViewById(rootView, id);
      if (workGridSwitch == null) {
        break missingId;
      }

      id = R.id.yellowCheckbox;
      CheckBox yellowCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (yellowCheckbox == null) {
        break missingId;
      }

      // Runs only once every lookup has succeeded; the cast makes a root of any other type fail
      // here with ClassCastException.
      return new FragmentSettingsBinding((FrameLayout) rootView, CurrencyLabel, CurrencySystemValue,
          alphaSeekbar, applyButton, back, backgroundControlArea, backgroundTitle, blueCheckbox,
          bottomIndicatorBinding, darkThemeRadioButton, greenCheckbox, languageLabel, languageValue,
          lightThemeRadioButton, measuringSystemLabel, measuringSystemValue, purpleCheckbox,
          redCheckbox, separator, systemThemeRadioButton, title, toggleSwitch, versionName,
          workGridLabel, workGridSwitch, yellowCheckbox);
    }
    // getResourceName yields the full name in package:type/entry form, so if alphaSeekbar is
    // absent the message ends in id/alphaSeekbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed message prefix plus the resource name is what identifies which required view was
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
