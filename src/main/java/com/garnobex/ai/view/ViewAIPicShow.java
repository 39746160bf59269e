/*
 * Displays the picture the user chose for an AI effect together with an action button, a back
 * button, a reselect tip panel, a timed error banner, a watch-ad hint and a free badge. initView
 * inflates the layout, looks up these child views and wires their clicks. User actions go to the
 * AIViewClickListener set through setViewClickCallBack, and analytics events are named after
 * proceedMaterial's group and name. The host drives the rest: it sets the bitmap, title and button
 * label, toggles the tips and badge, and asks backKey whether a back press was consumed.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.interfaces.AIViewClickListener;
import com.garnobex.ai.utis.FlurryEventUtils;
import com.garnobex.ai.utis.NoDoubleClickListener;

import app.download.NetworkUtils;

public class ViewAIPicShow extends ConstraintLayout {

    private Context mContext;
    private ImageView enhanceSrcImage;
    private Bitmap mSrcBitmap;
    private Button mBtnVerifyApply;
    TextView tWatchAd;

    TextView picshow_txt_error;

    View photpselector_tips;
    View dialog_tips_error;
    View icon_free;

    private TextView empty_title;
    private AIViewClickListener aiViewClickListener;
    /**
     * Read by the click handlers, show, pointBtnVerifyApply and showWatchAdTip; every constructor
     * stores it before initView so the handlers can use it.
     */
    AIEffectBeanMaterial proceedMaterial;

    public ViewAIPicShow(Context context, AIEffectBeanMaterial proceedMaterial) {
        super(context);
        mContext = context;
        this.proceedMaterial = proceedMaterial;
        initView();
    }

    public ViewAIPicShow(Context context, AttributeSet attrs, AIEffectBeanMaterial proceedMaterial) {
        super(context, attrs);
        mContext = context;
        this.proceedMaterial = proceedMaterial;
        initView();
    }

    public ViewAIPicShow(Context context, AttributeSet attrs, int defStyleAttr, AIEffectBeanMaterial proceedMaterial) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        this.proceedMaterial = proceedMaterial;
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
        mInflater.inflate(R.layout.view_ai_pic_show, this, true);

        // Back does nothing until a callback has been set.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aiViewClickListener != null) {
                    aiViewClickListener.onAIPicShowBackClick();
                }
            }
        });

        empty_title = findViewById(R.id.empty_title);

        enhanceSrcImage = findViewById(R.id.enhance_user_srcbitmap);
        mBtnVerifyApply = findViewById(R.id.btn_enhance_watch_ad);
        mBtnVerifyApply.setOnClickListener(new NoDoubleClickListener(AIViewConfig.VIEW_CLICK_INTERNAL) {
            @Override
            protected void onNoDoubleClick(View v) {

                // Without a network the tap only shows the no-network banner for three seconds and
                // logs the failure; the listener is not called.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    String text = mContext.getResources().getString(R.string.no_network_tip);
                    showErrorTip(text);

                    FlurryEventUtils.sendFlurryEvent("ai_popup", "gopage_error", "show");
                    FlurryEventUtils.sendFlurryEvent("ai_effect_request_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "request_FAIL_NONETWORK");

                    return;
                }

                // The logged event depends on the label set through setBtnTxt: "GO" logs go_click,
                // "Retry" logs retry_click, and any other label logs neither. The listener is
                // called in every case.
                if ("GO".equals(mBtnVerifyApply.getText())) {
                    FlurryEventUtils.sendFlurryEvent("ai_go_page_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "go_click");
                } else if ("Retry".equals(mBtnVerifyApply.getText())) {
                    FlurryEventUtils.sendFlurryEvent("ai_go_page_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "retry_click");
                }

                if (aiViewClickListener != null) {
                    aiViewClickListener.onBtnVerifyClick();
                }
            }
        });

        tWatchAd = findViewById(R.id.text_watchad);
        // INVISIBLE keeps the hint's space reserved in the layout whether or not it is showing.
        tWatchAd.setVisibility(INVISIBLE);

        dialog_tips_error = findViewById(R.id.picshow_tips_error);
        picshow_txt_error = findViewById(R.id.picshow_txt_error);
        dialog_tips_error.setVisibility(GONE);

        photpselector_tips = findViewById(R.id.photpselector_tips);
        photpselector_tips.setVisibility(GONE);
        // The tip panel's button is relabelled "Reselect" here, and its tap asks the host for
        // another picture without hiding the panel itself.
        Button btn_back = findViewById(R.id.phtoseletor_gotit);
        btn_back.setText("Reselect");
        btn_back.setOnClickListener(new NoDoubleClickListener(AIViewConfig.VIEW_CLICK_INTERNAL) {
            @Override
            protected void onNoDoubleClick(View v) {
                FlurryEventUtils.sendFlurryEvent("ai_popup", "gopage_chooseimage_instroduce", "got");

                if (aiViewClickListener != null) {
                    aiViewClickListener.onReselectPic();
                }
            }
        });
        // Closing the tip only hides the panel; unlike backKey, it does not log the button show
        // event again.
        findViewById(R.id.phtoseletor_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePhotoSelectorTip();
                FlurryEventUtils.sendFlurryEvent("ai_popup", "gopage_chooseimage_instroduce", "close");
            }
        });

        icon_free = findViewById(R.id.icon_free);
        setIconFreeHide();

    }

    /**
     * Logs the current button content and a show event for the go page; called from show and when
     * backKey closes the tip.
     */
    public void pointBtnVerifyApply() {
        FlurryEventUtils.sendFlurryButtonContentEvent(mBtnVerifyApply);
        FlurryEventUtils.sendFlurryEvent("ai_go_page_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "show");
    }


    public void setPageTitle(String content) {
        if (empty_title != null) {
            empty_title.setText(content);
        }
    }

    public void setAIBitmapSrc(Bitmap srcImage) {
        mSrcBitmap = srcImage;
        if (enhanceSrcImage != null) {
            enhanceSrcImage.setImageBitmap(srcImage);
        }
    }

    public void setBtnTxt(String content) {
        if (mBtnVerifyApply != null) {
            mBtnVerifyApply.setText(content);
        }
    }

    public void showPhotoSelectorTip() {

        photpselector_tips.setVisibility(VISIBLE);
    }

    public void hidePhotoSelectorTip() {

        photpselector_tips.setVisibility(GONE);
    }

    /**
     * Each call logs the show event again, since the action button is back on screen.
     */
    public void show() {
        this.setVisibility(VISIBLE);
        pointBtnVerifyApply();
    }

    public void hide() {
        // Uses INVISIBLE, so the view keeps its layout space while isShow becomes false.
        this.setVisibility(INVISIBLE);
    }


    /**
     * Returns true when the back press was used to close the tip panel, so the host should not
     * handle it further; otherwise it returns false and changes nothing.
     */
    public boolean backKey() {
        if (photpselector_tips.getVisibility() == VISIBLE) {
            hidePhotoSelectorTip();
            pointBtnVerifyApply();
            return true;
        }
        return false;
    }

    private void showErrorTip(String tips) {
        picshow_txt_error.setText(tips);
        dialog_tips_error.setVisibility(VISIBLE);

        // The banner hides itself 3000 ms after each call, posted on this view's own message
        // queue.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog_tips_error.setVisibility(GONE);
            }
        }, 3000);

    }


    public void showWatchAdTip() {
        try {
            tWatchAd.setVisibility(VISIBLE);
            String content = mContext.getResources().getString(R.string.get_watch_ad_tip);
            // get_watch_ad_tip is a format pattern filled with the material name. Any exception is
            // swallowed, leaving the hint visible with whatever text it already had.
            tWatchAd.setText(String.format(content, proceedMaterial.getName()));
        } catch (Exception e) {

        }

    }

    public void hideWatchAdTip() {
        try {
            tWatchAd.setVisibility(INVISIBLE);
        } catch (Exception e) {

        }

    }

    public void setIconFreeHide() {
        icon_free.setVisibility(GONE);
    }

    public void setIconFreeShow() {
        icon_free.setVisibility(VISIBLE);
    }
}
