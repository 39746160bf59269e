/*
 * A dialog that shows an animated spinner image with an optional message. show builds and styles
 * the dialog, and onWindowFocusChanged starts the spinner animation.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.obvivex.sysutillib.R;

public class SpinnerDialog extends Dialog {

    public SpinnerDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * A null or empty message hides the message view instead of leaving blank text. The window is
     * centred, and the screen behind it is dimmed by 0.2 on a scale from 0 (no dim) to 1 (full).
     */
    public static SpinnerDialog show(Context context, CharSequence message,
                                     boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        SpinnerDialog dialog = new SpinnerDialog(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_custom);
        if (message != null && message.length() != 0) {
            TextView iv = (TextView) dialog.findViewById(R.id.message);
            iv.setText(message);
        } else {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        }

        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        return dialog;

    }

    /**
     * Runs on every focus change, whether focus is gained or lost. The spinner image in the layout
     * must have an AnimationDrawable background, or the cast fails.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }
}
