/*
 * Shows a centered exit-confirmation dialog over a dimmed background. Cancel only dismisses it,
 * while confirm dismisses it and then calls the listener. The views, button handlers and window
 * sizing are set up in onCreate, when the dialog is first created, not in the constructor.
 */
package app.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.miribex.instabokeh.R;
import display.DensityUtil;

/**
 * 退出Dialog
 */
public class CutBackDialog extends Dialog {

    private Context context;
    /**
     * May be null; the confirm handler checks for null before calling it.
     */
    private ConfirmListener listener;

    public interface ConfirmListener{
        void onConfirm();
    }

    public CutBackDialog(Context context, ConfirmListener listener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.listener = listener;

    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_cut_back, null);
        setContentView(view);

        findViewById(R.id.exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  dismiss();
            }
        });
        findViewById(R.id.exit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because dismiss runs before the callback, the dialog is already closing when
                // onConfirm runs.
                dismiss();
                if(listener != null){
                    listener.onConfirm();
                }
            }
        });

        //adjust window
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);
        // A dim of 0.8 darkens the content behind the dialog heavily, and the window is stretched
        // to the full screen width reported by DensityUtil.
        lp.dimAmount=0.8f;

        lp.width = DensityUtil.getScreenWidth(context) ;

        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
