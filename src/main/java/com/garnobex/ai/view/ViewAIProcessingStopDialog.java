/*
 * Asks the user to confirm stopping the running effect for proceedMaterial, shown as an overlay
 * view inside the page. Cancel logs an analytics event and only hides the dialog. Confirm hides it
 * and then notifies the AIViewClickListener through onAIProcessStopConfirm. show logs a popup
 * event each time it makes the dialog visible.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.interfaces.AIViewClickListener;
import com.garnobex.ai.utis.FlurryEventUtils;

public class ViewAIProcessingStopDialog extends ConstraintLayout {

    private Context mContext;
    private AIViewClickListener aiViewClickListener;
    private AIEffectBeanMaterial proceedMaterial;

    /**
     * Only this constructor stores proceedMaterial, which initView, the cancel handler and show
     * all read.
     */
    public ViewAIProcessingStopDialog(Context context, AIEffectBeanMaterial proceedMaterial) {
        super(context);
        mContext = context;
        this.proceedMaterial = proceedMaterial;
        initView();

    }

    public ViewAIProcessingStopDialog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();

    }

    public ViewAIProcessingStopDialog(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public void setViewClickCallBack(AIViewClickListener aiViewClickListener) {
        this.aiViewClickListener = aiViewClickListener;
    }

    protected void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.dialog_enhance_processing_cancel, this, true);

        findViewById(R.id.btn_enhance_processing_dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel never calls the listener, so processing is left running.
                FlurryEventUtils.sendFlurryEvent("ai_processing_back_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "service_back_cancel");
                hide();
            }
        });

        findViewById(R.id.btn_enhance_processing_cancel_dialog_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding before the callback means the listener already sees isShow() return
                // false; without a callback set, confirm only closes the dialog.
                hide();
                if (aiViewClickListener != null) {
                    aiViewClickListener.onAIProcessStopConfirm();
                }
            }
        });

        TextView dialog_title = findViewById(R.id.cancel_title);
        // The title puts a space before the question mark, so a material named Blur gives "Are you
        // sure to stop Blur ?".
        dialog_title.setText("Are you sure to stop " + proceedMaterial.getName() + " ?");
    }

    public void show() {
        setVisibility(VISIBLE);
        FlurryEventUtils.sendFlurryEvent("ai_processing_back_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "service_back_popup_show");
    }

    public void hide() {
        setVisibility(GONE);
    }


}
