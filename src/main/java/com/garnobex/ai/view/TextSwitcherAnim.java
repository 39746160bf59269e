/*
 * Cycles a TextSwitcher through a fixed list of waiting messages, sliding each new one in from the
 * left and the old one out to the right. The constructor styles the switcher and loads three
 * messages. Because there is more than one, it starts a self-reposting runnable that advances one
 * message every 1800 ms, while a separate post after 1300 ms resets the display to message 0.
 * startFlipping and stopFlipping share the isFlipping flag and the runnable, and both do nothing
 * unless the list holds more than one message.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.garnobex.ai.R;

import java.util.ArrayList;
import java.util.List;

public class TextSwitcherAnim {

    private Context mActivity;
    private TextSwitcher mTextSwitcher;

    private int index = 0;
    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that builds
     * this object. Build it on a thread with a looper, normally the UI thread, since the posted
     * code touches the view.
     */
    private Handler handler = new Handler();
    private boolean isFlipping = false;

    private List<String> mWarningTextList = new ArrayList<>();

    /**
     * Each tick shows the next message and reposts itself through startFlipping. With three
     * messages index goes 1, 2, 3; at 3 the modulo picks message 0 and index drops back to 0, so
     * the get never goes out of range. Clearing isFlipping makes an already queued tick end
     * without reposting.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isFlipping) {
                index++;
                mTextSwitcher.setText(mWarningTextList.get(index % mWarningTextList.size()));
                if (index == mWarningTextList.size()) {
                    index = 0;
                }
                startFlipping();
            }
        }
    };

    public TextSwitcherAnim(Context activity, TextSwitcher textSwitcher) {
        this.mActivity = activity;
        this.mTextSwitcher = textSwitcher;

        initView();
        initData();
    }


    private void initData() {
        mWarningTextList.add("     Processing..     ");
        mWarningTextList.add("Just a moment, please..");
        mWarningTextList.add("   Hold on, making..   ");
        setData();
    }

    private void initView() {
        setTextSwitcher();
    }

    /**
     * A single message is shown statically with no flipping, and an empty list shows nothing.
     */
    private void setData() {

        if (mWarningTextList.size() == 1) {
            mTextSwitcher.setText(mWarningTextList.get(0));
            index = 0;
        }


        if (mWarningTextList.size() > 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTextSwitcher.setText(mWarningTextList.get(0));
                    index = 0;
                }
            }, 1300);
            mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_left));
            mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_right));
            startFlipping();
        }
    }

    private void setTextSwitcher() {
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_left));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_right));
        // The switcher builds its two alternating child views from this factory, so both share one
        // style: white 17 sp text on one centred line, shortened in the middle when too long, with
        // 25 px side padding.
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(mActivity);
                t.setSingleLine();
                t.setTextSize(17);
                t.setTextColor(Color.parseColor("#FFFFFF"));
                t.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                t.setSingleLine();
                t.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                t.setLayoutParams(params);
                t.setPadding(25, 0, 25, 0);
                return t;
            }
        });
    }

    /**
     * Removing the runnable first keeps repeated calls from queuing extra ticks, so only one 1800
     * ms timer runs at a time.
     */
    public void startFlipping() {
        if (mWarningTextList.size() > 1) {
            handler.removeCallbacks(runnable);
            isFlipping = true;
            handler.postDelayed(runnable, 1800);
        }
    }

    public void stopFlipping() {
        if (mWarningTextList.size() > 1) {
            isFlipping = false;
            handler.removeCallbacks(runnable);
        }
    }
}
