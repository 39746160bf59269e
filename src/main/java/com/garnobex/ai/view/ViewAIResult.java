/*
 * Shows the result screen after an AI effect has been applied: it inflates a layout holding the
 * processed image, a hold-to-compare button, save and abandon buttons, and an in-page confirmation
 * panel for leaving. User actions are forwarded to the AIViewClickListener set through
 * setViewClickCallBack. The show method, the abandon button and the panel's cancel button log
 * analytics events keyed by the material's group name and name. backStep lets the host route the
 * Back key here: it closes the panel if open, otherwise opens it while the page is visible, and
 * returns false when neither is showing.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.interfaces.AIViewClickListener;
import com.garnobex.ai.utis.FlurryEventUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * 高清处理成功推荐页面
 */
public class ViewAIResult extends ConstraintLayout {


    private AIViewClickListener aiViewClickListener;
    private Context mContext;
    /**
     * Read when the logging click handlers run and by showWatchAdTip, so it must be non-null by
     * the time those run.
     */
    AIEffectBeanMaterial proceedMaterial;//当前特效的素材对象
    TextView zhanwei;
    TextView pageTitle;
    View resultBackDialog;
    ImageView enhanceSrcOrResultImage, btnCompare;

    /**
     * Each constructor stores the context and material, then calls initView; later methods rely on
     * initView having run, for example isBackDialogShow dereferences resultBackDialog.
     */
    public ViewAIResult(Context context, AIEffectBeanMaterial proceedMaterial) {
        super(context);
        this.mContext = context;
        this.proceedMaterial = proceedMaterial;
        initView();
    }

    public ViewAIResult(Context context, AttributeSet attrs, AIEffectBeanMaterial proceedMaterial) {
        super(context, attrs);
        this.mContext = context;
        this.proceedMaterial = proceedMaterial;
        initView();
    }

    public ViewAIResult(Context context, AttributeSet attrs, int defStyleAttr, AIEffectBeanMaterial proceedMaterial) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.proceedMaterial = proceedMaterial;
        initView();
    }

    /**
     * @return boolean 处理返回键逻辑
     */
    public boolean backStep() {
        // An open confirmation panel is dismissed first, so a Back press while it is showing acts
        // as cancel.
        if (isBackDialogShow()) {
            resultBackDialog.setVisibility(GONE);
            return true;
        }

        if (isShow()) {
            FlurryEventUtils.sendFlurryEvent("ai_effect_use_" + proceedMaterial.getGroup_name(),
                    proceedMaterial.getName(), "ai_success_back");
            // Returning true tells the caller Back was consumed; this page itself is never hidden
            // here, leaving only happens through the confirm button's listener call.
            resultBackDialog.setVisibility(VISIBLE);
            return true;
        }

        return false;
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void hideWatchAdTip() {
        // INVISIBLE rather than GONE keeps the tip's space in the layout, so neighbouring views do
        // not shift.
        findViewById(R.id.zhanwei).setVisibility(INVISIBLE);
    }

    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below find them.
        inflater.inflate(R.layout.view_enhance_successful, this, true);

        findViewById(R.id.btn_enhance_abandon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryEventUtils.sendFlurryEvent("ai_effect_use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "ai_success_back");
                // Same as the second case in backStep: log, then open the confirmation panel
                // instead of leaving directly.
                resultBackDialog.setVisibility(VISIBLE);
            }
        });

        pageTitle = findViewById(R.id.title_enhance_abandon);
        enhanceSrcOrResultImage = findViewById(R.id.enhance_src_or_result_bitmap);
        btnCompare = findViewById(R.id.btn_compare);

        // The selected state marks the button as held; it starts unselected and is set only while
        // a press is in progress.
        btnCompare.setSelected(false);
        btnCompare.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                // Returning true below consumes ACTION_DOWN, which is what makes this view receive
                // the matching ACTION_UP; other actions such as moves are consumed without any
                // effect.
                if (action == MotionEvent.ACTION_DOWN) {
                    btnCompare.setSelected(true);

                    if (aiViewClickListener != null) {
                        aiViewClickListener.onAIResultContactTouchDown();
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    btnCompare.setSelected(false);

                    if (aiViewClickListener != null) {
                        aiViewClickListener.onAIResultContactTouchUp();
                    }
                }
                return true;
            }
        });

        findViewById(R.id.btn_enhance_apply).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aiViewClickListener != null) {
                    aiViewClickListener.onAIResultSaveClick();
                }
            }
        });

        resultBackDialog = findViewById(R.id.dialog_enhance_cancel);
        // The panel starts hidden, so isBackDialogShow reads false until the user first tries to
        // leave.
        resultBackDialog.setVisibility(GONE);
        findViewById(R.id.btn_enhance_dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryEventUtils.sendFlurryEvent("ai_effect_use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "ai_success_back_popup_cancel");
                resultBackDialog.setVisibility(GONE);
            }
        });

        findViewById(R.id.btn_enhance_dialog_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden before the listener runs, so the view is left with no open
                // panel whatever the listener does next.
                resultBackDialog.setVisibility(GONE);

                if (aiViewClickListener != null) {
                    aiViewClickListener.onAIResultBackConfirm();
                }
            }
        });

        zhanwei = findViewById(R.id.zhanwei);
    }

    public boolean isBackDialogShow() {
        return resultBackDialog.getVisibility() == VISIBLE;
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public void setApplyText(String applyText) {
        ((Button) findViewById(R.id.btn_enhance_apply)).setText(applyText);
    }

    /**
     * @param pageTitle 设置标题
     */
    public void setPageTitle(String pageTitle) {
        if (this.pageTitle != null) {
            this.pageTitle.setText(pageTitle);
        }
    }

    /**
     * @param bitmap 优化后的位图
     */
    public void setResultBitmap(Bitmap bitmap) {
        if (enhanceSrcOrResultImage != null) {
            enhanceSrcOrResultImage.setImageBitmap(bitmap);
        }
    }

    public void setViewClickCallBack(AIViewClickListener viewClickCallBack) {
        aiViewClickListener = viewClickCallBack;
    }

    /**
     * 显示AI处理结果
     */
    public void show(AIEffectBeanMaterial material) {
        setVisibility(VISIBLE);
        FlurryEventUtils.sendFlurryEvent("ai_effect_use_" + material.getGroup_name(), material.getName(), "ai_success_show");
        // The Firebase event is logged only when a context was stored; the Flurry event above is
        // sent regardless.
        if (mContext != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            mFirebaseAnalytics.logEvent("ai_effectsave_show", null);
        }
    }

    public void showWatchAdTip() {
        try {
            String tip = mContext.getResources().getString(R.string.save_watch_ad_tip);
            // The string resource is a format pattern filled with the material name; any
            // exception, such as from a null material, is printed and the tip is left as it was.
            zhanwei.setText(String.format(tip, proceedMaterial.getName()));
            zhanwei.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
