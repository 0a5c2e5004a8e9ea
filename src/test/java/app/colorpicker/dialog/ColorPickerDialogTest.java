/*
 * Checks the colour picker dialog under Robolectric: the custom layout it hosts, the order and
 * visibility of its button bar, and that show, dismiss and show again reuse one AlertDialog. Each
 * test gets its own Activity through the field, so dialogs do not carry over between tests.
 */
package app.colorpicker.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ironsource.sdk.mediation.R;
import com.liveeffectlib.colorpicker.ColorPickerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private ColorPickerLayout layoutWithField() {
        ColorPickerLayout layout = new ColorPickerLayout(activity);
        // The EditText gives the layout a child that can take focus, which the second test checks.
        layout.addView(new EditText(activity));
        return layout;
    }

    @Test
    public void showsTheLayoutWithOkBeforeCancel() {
        ColorPickerDialog picker = new ColorPickerDialog(activity);
        boolean[] ok = {false};
        picker.createOkButton(0xFF000000, v -> ok[0] = true);
        picker.createCancelButton(0xFF000000);
        ColorPickerLayout layout = layoutWithField();
        picker.setCustomView(layout);
        picker.show();

        // ShadowDialog hands back the dialog most recently shown, which the tests treat as the
        // picker's own.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(androidx.media.R.id.title).getVisibility());
        LinearLayout buttons = dialog.findViewById(R.id.buttonContainer);
        assertEquals(activity.getString(com.model.creative.launcher.R.string.ok), ((Button) buttons.getChildAt(0)).getText());
        assertEquals(activity.getString(R.string.cancel), ((Button) buttons.getChildAt(1)).getText());
        assertSame(layout, ((LinearLayout) dialog.findViewById(R.id.customContainer)).getChildAt(0));

        // OK runs its listener; Cancel then closes the dialog, and a later show reopens the same
        // one.
        buttons.getChildAt(0).performClick();
        assertTrue(ok[0]);
        buttons.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        picker.show();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void withoutButtonsTheBarHidesAndALaterViewReplacesTheContent() {
        ColorPickerDialog picker = new ColorPickerDialog(activity);
        picker.show();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With no button created, the whole bar is GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.buttonContainer).getVisibility());

        LinearLayout content = dialog.findViewById(R.id.customContainer);
        picker.setCustomView(layoutWithField());
        ColorPickerLayout second = layoutWithField();
        picker.setCustomView(second);
        // A second setCustomView replaces the first layout instead of adding beside it, and focus
        // goes to the new layout's first child.
        assertEquals(1, content.getChildCount());
        assertSame(second, content.getChildAt(0));
        assertTrue(second.getChildAt(0).isFocused());
    }
}
