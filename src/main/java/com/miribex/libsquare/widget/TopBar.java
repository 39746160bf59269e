/*
 * Inflates the top bar and turns taps on its share and back buttons into TopBarListener calls.
 * Share sends code 3 and back sends code 4. The listener is checked at click time, so taps before
 * setOnTopBarListener is called do nothing.
 */
package com.miribex.libsquare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.miribex.libsquare.R;

public class TopBar extends LinearLayout {
    private FrameLayout shareButton;

    public TopBar(Context context) {
        super(context);
        init(context);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_top_bar, this, true);

        shareButton = (FrameLayout) findViewById(R.id.ly_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share reports code 3; the back button below reports 4.
                if (topBarListener != null) {
                    topBarListener.onTopBarClicked(3);
                }
            }
        });
        backButton = (FrameLayout) findViewById(R.id.vTopBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topBarListener != null) {
                    topBarListener.onTopBarClicked(4);
                }
            }
        });
    }

    private FrameLayout backButton;

    public interface TopBarListener {
        void onTopBarClicked(int type);
    }

    private TopBarListener topBarListener;

    public void setOnTopBarListener(TopBarListener listener) {
        topBarListener = listener;
    }

}
