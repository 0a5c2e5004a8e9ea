package app.colorpicker.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Asks for the soft keyboard on every focus change of the layout, whether focus was gained or
 * lost, and never hides one that is up.
 */
final class SoftInputFocusListener implements View.OnFocusChangeListener {

  final ColorPickerDialog.WindowSetup windowSetup;

  SoftInputFocusListener(ColorPickerDialog.WindowSetup windowSetup) {
    this.windowSetup = windowSetup;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    System.out.println("-->" + hasFocus);
    // window is assigned during WindowSetup construction, before attachLayout installs this
    // listener.
    windowSetup.window.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    InputMethodManager imm = (InputMethodManager) windowSetup.outer.context.getSystemService(
        Activity.INPUT_METHOD_SERVICE);
    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
  }
}
