/*
 * A gradient picker: a horizontal list of gradient resources from GradientManager, a close button,
 * a rotation seek bar and a button that steps the selected gradient's direction. Picking a list
 * item resets that gradient to its default direction, shows the operation layout, recentres the
 * seek bar and reports the selection. Later seek bar moves and rotate taps act on the gradient
 * picked last. All outcomes go to one GradientListener, and releaseAdapter recycles the adapter
 * and disables further picks.
 */
package com.miribex.libsquare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import gradient.GradientRes;

import com.miribex.libsquare.R;
import com.miribex.libsquare.manager.GradientManager;

import mosaic.MosaicAdapter;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class GradientBarView extends FrameLayout implements AdapterView.OnItemClickListener {
    private Context context;
    private GradientListener gradientListener;
    private GradientManager gradientManager;
    private WBHorizontalListView gradientList;
    private MosaicAdapter adapter;
    private SeekBar seekBar;

    /**
     * Position of the last picked list item, used by the rotate button to fetch the same resource
     * from the manager; 0 before any pick.
     */
    private int selectedIndex = 0;
    // set while the seek bar is reset programmatically so that change is not reported
    private boolean ignoreProgress = false;

    View closeButton;
    private ImageView rotateButton;
    private View opLayout;


    public GradientBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_selector_gradient, this, true);

        gradientManager = new GradientManager(getContext());

        gradientList = (WBHorizontalListView) findViewById(R.id.horizontalGradientListView);
        adapter = new MosaicAdapter(context, gradientManager.getResList());
        gradientList.setAdapter(adapter);
        gradientList.setOnItemClickListener(this);

        closeButton = findViewById(R.id.vScrollclose);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gradientListener != null) {
                    gradientListener.onClose();
                }
            }
        });

        seekBar = (SeekBar) findViewById(R.id.seekbar_gradient);
        // Range 0 to 360 with 180 as the centre, so the reported rotation runs from -180 to 180.
        seekBar.setMax(360);
        seekBar.setProgress(180);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While no listener is set nothing is reported and the ignore flag is not
                // consumed.
                if (gradientListener != null) {
                    if (ignoreProgress) {
                        ignoreProgress = false;
                        return;
                    }
                    // Example: progress 270 is reported as 90, progress 0 as -180.
                    gradientListener.onRotationChanged(progress - 180);
                }
            }
        });

        rotateButton = (ImageView) findViewById(R.id.rotate_gradient);
        rotateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager is rebuilt on demand if it is missing.
                if (gradientManager == null) {
                    gradientManager = new GradientManager(GradientBarView.this.context);
                }
                WBRes res = gradientManager.getRes(selectedIndex);
                if (res == null) {
                    return;
                }
                // cycle through the eight gradient directions
                GradientRes gradRes = (GradientRes) res;
                // Direction steps through 0 to 7 and wraps: 6 becomes 7, 7 becomes 0.
                int result = gradRes.getDirection() + 1;
                gradRes.setDirection(result > 7 ? 0 : result);
                if (gradientListener != null) {
                    gradientListener.onGradientRotated(res);
                }
            }
        });
        opLayout = findViewById(R.id.ly_op);
    }


    /**
     * Afterwards the adapter field is null, so onItemClick returns without doing anything.
     */
    public void releaseAdapter() {
        if (adapter != null) {
            adapter.recycleAll();
        }
        adapter = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter == null) {
            return;
        }
        WBRes res = adapter.getItem(position);
        // Recorded before the null check, so a null item still becomes the rotate button's target.
        selectedIndex = position;

        if (res == null) return;
        GradientRes gradRes = (GradientRes) res;
        gradRes.setDirection(gradRes.getDefaultDirection());
        opLayout.setVisibility(View.VISIBLE);
        if (gradientListener != null) {
            // The flag makes the onProgressChanged call caused by this reset return without
            // reporting a rotation, so the listener only hears of the new gradient.
            ignoreProgress = true;
            seekBar.setProgress(180);
            gradientListener.onGradientSelected(res);
        }
    }

    public interface GradientListener {
        void onRotationChanged(float rotation);

        void onGradientSelected(WBRes res);

        void onGradientRotated(WBRes res);

        void onClose();
    }

    public void setOnGradientBgChangedListener(GradientListener listener) {
        this.gradientListener = listener;
    }
}
