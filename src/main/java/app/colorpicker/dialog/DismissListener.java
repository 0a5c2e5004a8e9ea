/*
 * A click handler that dismisses the ColorPickerDialog it was built with. ColorPickerDialog sets
 * it on its cancel button.
 */
package app.colorpicker.dialog;

import android.view.View;

final class DismissListener implements View.OnClickListener {

  final ColorPickerDialog dialog;

  DismissListener(ColorPickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}
