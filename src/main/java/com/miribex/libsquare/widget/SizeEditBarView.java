/*
 * A size editing bar that wraps a ToolsView and a confirm button. It registers itself as the
 * ToolsView click listener and forwards tool numbers to one SizeEditListener, while the confirm
 * button calls onSureClicked. Without a listener both paths do nothing.
 */
package com.miribex.libsquare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.libsquare.R;

public class SizeEditBarView extends RelativeLayout implements ToolsView.ToolsClickListener {
    private SizeEditListener listener;

    private ToolsView toolsView;
    private View sureButton;

    public SizeEditBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SizeEditBarView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.square_view_size_edit, this, true);

        toolsView = (ToolsView) findViewById(R.id.editToolView);
        // This view is the tool listener, so tool taps arrive in onToolClicked below.
        toolsView.setOnToolsClickedListener(this);

        sureButton = findViewById(R.id.bg_sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSureClicked();
                }
            }
        });
    }

    /**
     * Callback for the host: a tool number from 1 to 8, or the confirm tap.
     */
    public interface SizeEditListener {
        void onSizeToolClicked(int tool);

        void onSureClicked();
    }

    /**
     * Replaces any earlier listener; null stops both callbacks.
     */
    public void setOnSizeEditBarViewListener(SizeEditListener listener) {
        this.listener = listener;
    }

    @Override
    public void onToolClicked(int tool) {
        if (listener == null) return;

        // Only tools 1 through 8 are forwarded, each unchanged; any other number is ignored.
        // Example: tool 3 reaches onSizeToolClicked(3), tool 9 reaches nothing.
        switch (tool) {
            case 1:
                listener.onSizeToolClicked(1);
                break;
            case 2:
                listener.onSizeToolClicked(2);
                break;
            case 3:
                listener.onSizeToolClicked(3);
                break;
            case 4:
                listener.onSizeToolClicked(4);
                break;
            case 5:
                listener.onSizeToolClicked(5);
                break;
            case 6:
                listener.onSizeToolClicked(6);
                break;
            case 7:
                listener.onSizeToolClicked(7);
                break;
            case 8:
                listener.onSizeToolClicked(8);
                break;
        }
    }
}
