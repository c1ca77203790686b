/*
 * Runs the README's snippet under Robolectric. It reads a string, a colour, a pixel size and a
 * drawable, then shows a dialog themed with a library style whose content is the inflated confirm
 * layout. Nothing is checked beyond the calls not throwing.
 */
package com.belrenor.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** README.md's example: an app's few lines, run under Robolectric; it prints, and asserts nothing. */
@RunWith(RobolectricTestRunner.class)
public class ReadmeExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();

        String text = context.getString(R.string.sdm_btn_install);
        int color = context.getColor(R.color.sdm_confirm_dialog_0244e5);
        int size = context.getResources().getDimensionPixelSize(R.dimen.sdm_confirm_dialog_btn_height);
        Drawable drawable = context.getDrawable(R.drawable.sdm_core_icon_close);
        Dialog dialog = new Dialog(context, R.style.sdm_system_dialog);
        // Inflating through the dialog's context, not the application's, applies the dialog
        // style's theme to the view; the null root leaves the view without layout params until
        // setContentView.
        View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.sdm_confirm, null);
        dialog.setContentView(view);
        dialog.show();

        System.out.println("text:     " + text);
        System.out.printf("colour:   #%08X%n", color);
        System.out.println("size:     " + size + " px");
        System.out.println("drawable: " + drawable.getClass().getName());
        System.out.println("view:     " + view.getClass().getName());
    }
}
