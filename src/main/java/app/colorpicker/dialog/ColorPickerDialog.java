/*
 * Builds and shows an AlertDialog whose window holds a custom color picker layout and optional OK
 * and Cancel buttons. The buttons and the custom view are prepared on the outer object first. The
 * first show() builds a WindowSetup, which creates and shows the dialog, inflates the content and
 * moves the prepared views into it. Later show() calls re-show the same dialog, and a
 * setCustomView after that point swaps the content through attachLayout. dismiss() relies on the
 * dialog field, which is only assigned once show() has run.
 */
package app.colorpicker.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ironsource.sdk.mediation.R;
import com.liveeffectlib.colorpicker.ColorPickerLayout;

public final class ColorPickerDialog {

  /**
   * Read by dpToPx, by WindowSetup and by SoftInputFocusListener, which reaches it through
   * WindowSetup.outer to get system services.
   */
  Context context;

  private AlertDialog dialog;

  /**
   * False until the first show(). It decides whether show() builds the window or only re-shows the
   * existing dialog.
   */
  private boolean shown = false;
  private View customView;

  private Button cancelButton;
  private Button okButton;
  /**
   * Kept as a field so WindowSetup can set the cancel button's margins once it knows whether an OK
   * button comes before it. WindowSetup changes this same object.
   */
  private LinearLayout.LayoutParams buttonParams;
  /**
   * Null until the first show(). setCustomView uses it to tell whether the window already exists.
   */
  private WindowSetup windowHolder;

  public ColorPickerDialog(Activity context) {
    this.context = context;
  }

  /**
   * Rounds to the nearest pixel: 9dp at density 1.5 gives 13.5 + 0.5 = 14.0, which casts to 14.
   */
  private int dpToPx(float dp) {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dp * scale + 0.5f);
  }

  public final void dismiss() {
    dialog.dismiss();
  }

  /**
   * Must run before the first show() for the button to appear, since WindowSetup only reads
   * cancelButton while it is being built. Margins are left for WindowSetup to set.
   */
  public final void createCancelButton(int color) {
    cancelButton = new Button(context);
    buttonParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    cancelButton.setLayoutParams(buttonParams);
    cancelButton.setTextColor(color);
    cancelButton.setBackgroundResource(R.drawable.dialog_button_background);
    cancelButton.setText(R.string.cancel);
    cancelButton.setTextSize(14);
    cancelButton.setGravity(Gravity.CENTER);
    cancelButton.setOnClickListener(new DismissListener(this));
  }

  /**
   * Like the cancel button, this is only picked up if it is created before the first show().
   */
  public final void createOkButton(int color, View.OnClickListener listener) {
    okButton = new Button(context);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    okButton.setLayoutParams(params);
    okButton.setBackgroundResource(R.drawable.dialog_button_background);
    okButton.setTextColor(color);
    okButton.setText(R.string.ok);
    okButton.setGravity(Gravity.CENTER);
    okButton.setTextSize(14);
    // Sets 2dp left, 12dp right and 9dp bottom, then applies the params again after the change.
    params.setMargins(dpToPx(2), 0, dpToPx(12), dpToPx(9));
    okButton.setLayoutParams(params);
    okButton.setOnClickListener(listener);
  }

  /**
   * Before the first show() the view is only stored, and it is later added as it is. After that,
   * attachLayout replaces the container's contents and also gives the view full width and the
   * focus listener.
   */
  public final void setCustomView(ColorPickerLayout aCustomLayout) {
    customView = aCustomLayout;

    if (windowHolder != null) {
      windowHolder.attachLayout(aCustomLayout);
    }
  }

  public final void show() {
    // The first call builds the window, and building it also shows the dialog.
    if (!shown) {
      windowHolder = new WindowSetup();
    } else {
      dialog.show();
    }
    shown = true;
  }

  /**
   * Built once, on the first show(). Its constructor creates, shows and fills the dialog, so it is
   * also what assigns the outer dialog field.
   */
  final class WindowSetup {

    // enclosing dialog, reached from the focus listener
    final ColorPickerDialog outer = ColorPickerDialog.this;

    /**
     * Read by SoftInputFocusListener to change the soft input mode.
     */
    Window window;

    private TextView titleView;
    private LinearLayout buttonContainer;

    WindowSetup() {

      dialog = new AlertDialog.Builder(context).create();

      // The dialog is shown before its window is filled. The content view set below takes the
      // place of the alert's own layout.
      dialog.show();
      // Clearing these flags lets views in the window take focus and use the soft keyboard, which
      // is then asked to be visible.
      dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
          | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
      window = dialog.getWindow();
      LayoutInflater inflater = LayoutInflater.from(context);

      View stage = inflater.inflate(R.layout.color_picker_dialog, null);

      stage.setFocusable(true);
      stage.setFocusableInTouchMode(true);
      window.setBackgroundDrawableResource(R.drawable.dialog_window_background);
      window.setContentView(stage);

      dialog.setCancelable(true);
      titleView = window.findViewById(androidx.media.R.id.title);
      TextView messageView = window.findViewById(androidx.preference.R.id.message);
      buttonContainer = window.findViewById(R.id.buttonContainer);
      // A view stored by setCustomView before show() is added without the layout params and focus
      // listener that attachLayout applies.
      if (customView != null) {
        LinearLayout customContainer = window.findViewById(R.id.customContainer);
        customContainer.removeAllViews();
        customContainer.addView(customView);
      }
      titleView.setVisibility(View.GONE);
      // OK goes in first, so a cancel button added after it lands at index 1, to its right.
      if (okButton != null) {
        buttonContainer.addView(okButton);
      }

      if (buttonParams != null && cancelButton != null) {
        // A child here can only be the OK button, so cancel gets a 12dp left gap from it. On its
        // own, cancel keeps the zero margins buttonParams was created with.
        if (buttonContainer.getChildCount() > 0) {
          buttonParams.setMargins(dpToPx(12), 0, 0, dpToPx(9));
          cancelButton.setLayoutParams(buttonParams);
          buttonContainer.addView(cancelButton, 1);
        } else {
          cancelButton.setLayoutParams(buttonParams);
          buttonContainer.addView(cancelButton);
        }
      }
      // With no buttons, the empty container is hidden so it takes no space.
      if (cancelButton == null && okButton == null) {
        buttonContainer.setVisibility(View.GONE);
      }
      dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Only direct children are scanned, so fields nested deeper are not touched.
     * AutoCompleteTextView extends EditText, so such children are handled by both loops, and each
     * requestFocus can move focus on to a later child.
     */
    public final void attachLayout(ColorPickerLayout layout) {

      LinearLayout customContainer = window.findViewById(R.id.customContainer);
      customContainer.removeAllViews();
      // Uses the full width of the container and the height of the layout's own content.
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      layout.setLayoutParams(params);

      layout.setOnFocusChangeListener(new SoftInputFocusListener(this));

      customContainer.addView(layout);

      for (int i = 0; i < layout.getChildCount(); ++i) {
        View v = layout.getChildAt(i);
        if (v instanceof EditText) {
          EditText ev = (EditText) layout.getChildAt(i);
          ev.setFocusable(true);
          ev.requestFocus();
          ev.setFocusableInTouchMode(true);
        }
      }
      for (int i = 0; i < layout.getChildCount(); ++i) {
        if (layout.getChildAt(i) instanceof AutoCompleteTextView) {
          AutoCompleteTextView ev = (AutoCompleteTextView) layout.getChildAt(i);
          ev.setFocusable(true);
          ev.requestFocus();
          ev.setFocusableInTouchMode(true);
        }
      }
    }
  }

}
