/*
 * A panel that holds a horizontal list of crop ratios, backed by ScaleAdapter, and a confirm
 * button. Each ratio pick goes through onCropSelected to the ScaleListener, with -1 meaning free
 * cropping. On confirm, the panel removes itself from its parent before calling onConfirm. When it
 * is built with a starting ratio, it preselects the matching item and scrolls it into view.
 */
package com.miribex.libsquare.widget.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.libsquare.R;

public class ScaleView extends FrameLayout implements ScaleAdapter.OnCropSelectedListener {

    private RecyclerView scaleList;
    /**
     * -1 means no starting ratio; only the (Context, float) constructor changes it.
     */
    private float ratio = -1f;
    private ScaleAdapter adapter;

    public ScaleView(Context context, float ratio) {
        super(context);
        // Must be assigned before init, because init reads ratio to decide whether to preselect an
        // item.
        this.ratio = ratio;
        init(context);
    }

    public ScaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_canvas_layout, this, true);
        scaleList = findViewById(R.id.scale_list);

        scaleList.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        );
        adapter = new ScaleAdapter();
        adapter.setOnCropSelectedListener(this);
        scaleList.setAdapter(adapter);

        findViewById(R.id.scale_sure).setOnClickListener(v -> {
            confirm();
        });
        if (ratio != -1f) {
            final int position = adapter.selectByRatio(ratio);
            // The scroll is posted to the view's message queue rather than run at once, so it
            // happens after init has returned and the newly attached adapter can lay out its
            // items.
            scaleList.post(new Runnable() {
                @Override
                public void run() {
                    scaleList.scrollToPosition(position);
                }
            });
        }
    }


    @Override
    public void onCropSelected(float ratio) {
        if (listener != null) {
            listener.onRatioChanged(ratio);
        }
    }

    /**
     * The view is detached from its parent first, so the listener's onConfirm runs after the panel
     * has already left the screen. Without a ViewGroup parent, only the listener is called.
     */
    public void confirm() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * May be null; every use is guarded, so events are dropped until a listener is set.
     */
    private ScaleListener listener;

    public void setListener(ScaleListener listener) {
        this.listener = listener;
    }

    public interface ScaleListener {
        void onRatioChanged(float ratio);

        void onConfirm();
    }
}
