/*
 * Title-less dialog with two buttons that only forward their clicks to a listener. It does not
 * dismiss itself, so the listener decides what happens next.
 */
package ratedialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.miribex.instabokeh.R;

/**
 * Asks whether the user likes the app before the rating dialog: "Not really" or "Yes".
 */
public class RateAskDialog extends Dialog {

    public interface AskDialogListener {
        void onNegative();

        void onPositive();
    }

    private AskDialogListener listener;

    public RateAskDialog(Activity activity) {
        super(activity);
        // Window features must be requested before setContentView, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate_new);
        findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the buttons do nothing.
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });
        findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });
    }

    public void setAskDialogListener(AskDialogListener listener) {
        this.listener = listener;
    }
}
