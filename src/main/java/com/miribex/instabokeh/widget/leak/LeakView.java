/*
 * Provides a leak effect panel: it inflates its own layout, fills a horizontal LeakAdapter list
 * from a LeakDataSource, and wires the confirm button and two sliders to a LeakListener. Choosing
 * a new effect reports it and resets rotation to 0 and strength to 100. Tapping the already
 * selected effect opens the adjust panel instead. The confirm button closes that panel if it is
 * open and only otherwise reports confirmation.
 */
package com.miribex.instabokeh.widget.leak;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instabokeh.R;

import app.leak.LeakRes;
import app.leakdata.LeakDataSource;

public class LeakView extends ConstraintLayout {
    private Context context;
    /**
     * Creates the adapter's item list and returns the LeakRes passed to onLeakSelected for a
     * clicked position.
     */
    LeakDataSource leakDataSource;

    private View sureButton;
    private RecyclerView recyclerView;

    private LeakListener listener;

    private SeekBar strengthSeekBar;
    private SeekBar rotationSeekBar;

    private FrameLayout adjustPanel;


    public LeakView(Context context) {
        super(context);
        init(context);
    }

    public LeakView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LeakView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shared by all three constructors; the layout is inflated into this view first, so the
     * findViewById lookups below can find their views.
     */
    private void init(Context context) {
        this.context = context;
        leakDataSource = new LeakDataSource(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_leak_layout, this, true);


        sureButton = (View) findViewById(R.id.leak_sure);
        sureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the adjust panel is open, the first press only closes it, and a second
                // press is needed to confirm.
                if (adjustPanel.getVisibility() == VISIBLE) {
                    adjustPanel.setVisibility(GONE);
                } else {
                    if (listener != null) {
                        listener.onSureClicked();
                    }
                }
            }
        });

        adjustPanel = (FrameLayout) findViewById(R.id.p_leak_adjust);
        strengthSeekBar = (SeekBar) findViewById(R.id.strength_seekbar);
        strengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Strength is reported once, when the finger lifts, not while dragging.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStrengthChanged(seekBar.getProgress());
                }
            }
        });

        rotationSeekBar = (SeekBar) findViewById(R.id.rotation_seekBar);
        rotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Rotation is reported on every change and the handler ignores fromUser, so the
                // reset to 0 after a new selection also reaches the listener when the value
                // changes.
                if (listener != null) {
                    listener.onRotationChanged(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.ry_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        final LeakAdapter adapter = new LeakAdapter(context, leakDataSource.getItems());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new LeakAdapter.LeakItemListener() {
            @Override
            public void onItemClicked(int position) {
                // getSelectedPosition returns the row selected before this tap. For example, after
                // selecting row 3, tapping row 3 again makes it equal 3 and opens the panel, while
                // tapping row 4 reports a new effect.
                if (adapter.getSelectedPosition() == position) {
                    adjustPanel.setVisibility(VISIBLE);
                } else {
                    if (listener != null) {
                        listener.onLeakSelected(leakDataSource.getItem(position));
                    }
                    // setProgress does not trigger onStopTrackingTouch, so the strength reset to
                    // 100 is not reported to the listener.
                    rotationSeekBar.setProgress(0);
                    strengthSeekBar.setProgress(100);
                }
            }
        });


    }

    public void setOnLeakItemClick(LeakListener listener) {
        this.listener = listener;
    }

    /**
     * Rotation arrives as a float, but the slider supplies whole-number progress values.
     */
    public interface LeakListener {

        void onSureClicked();

        void onLeakSelected(LeakRes res);

        void onStrengthChanged(int strength);

        void onRotationChanged(float rotation);
    }
}
