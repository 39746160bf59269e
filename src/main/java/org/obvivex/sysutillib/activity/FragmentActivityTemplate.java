package org.obvivex.sysutillib.activity;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import dialogs.ProgressDialogFragment;

/**
 * Base screen: a FragmentActivity with one progress dialog. Both dialog calls may come from any
 * thread; they run on the UI thread in call order.
 */
public class FragmentActivityTemplate extends FragmentActivity {

    private ProgressDialogFragment processDialog;

    /**
     * Shows the progress dialog unless one is already showing.
     */
    public void showProcessDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check keeps at most one dialog up, and a finishing activity gets none.
                // Both checks run on the UI thread, so two calls from other threads cannot both
                // pass.
                if (processDialog != null || isFinishing()) {
                    return;
                }
                processDialog = new ProgressDialogFragment();
                processDialog.showDialog(getSupportFragmentManager(), "process");
            }
        });
    }

    /**
     * Closes the progress dialog; does nothing when none is showing.
     */
    public void dismissProcessDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (processDialog == null) {
                    return;
                }
                processDialog.dismissAllowingStateLoss();
                // Clearing the field lets the next showProcessDialog build a fresh dialog.
                processDialog = null;
            }
        });
    }

    /**
     * Back button: closes the screen.
     */
    public class BackListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
