/*
 * Shows a hint dialog with one button that dismisses it. The dialog is placed near the top of the
 * screen at full width, with no dimming behind it. Its views and window layout are set up in
 * onCreate.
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
 * 手动调整提示Dialog
 */
public class ManualAdjustDialog extends Dialog {

    private Context context;

    public ManualAdjustDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;

    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.q_munualadajust_dialog, null);
        setContentView(view);

        findViewById(R.id.btn_got).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  dismiss();
            }
        });

        //adjust window
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // With TOP gravity, lp.y becomes the offset from the top edge, so the dialog sits 75 dp
        // down, converted to pixels by DensityUtil.dip2px for the current screen.
        window.setGravity(Gravity.TOP);
        // A dim of 0 leaves the content behind the hint undimmed.
        lp.dimAmount =0.0f;
        lp.width = DensityUtil.getScreenWidth(context) ;
        lp.y = DensityUtil.dip2px(context, 75);
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
