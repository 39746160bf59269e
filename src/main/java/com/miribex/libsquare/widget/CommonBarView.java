/*
 * A horizontal toolbar of seven items (reset, mosaic, straw, blur, gradient, shadow, scale type)
 * inflated from a layout, each reporting a fixed integer id to one registered CommonClickListener.
 * initView finds the items, binds their clicks through bindItemClick and gives every item a common
 * width derived from the screen width. The host updates item artwork afterwards through
 * updateScaleType, updateShadow, setBlurImage and setImgAddVisible. Any item tap also clears the
 * static defaultState flag, which all instances share.
 */
package com.miribex.libsquare.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miribex.libsquare.R;

import org.obvivex.sysutillib.view.image.IgnoreRecycleImageView;

import display.DensityUtil;

public class CommonBarView extends RelativeLayout {

    /**
     * Item views kept after lookup; the click ids bound in initView are 0 reset, 1 straw, 2 blur,
     * 3 gradient, 4 shadow, 5 scale type and 6 mosaic.
     */
    private View resetItem, mosaicItem, strawItem, blurItem, gradientItem, shadowItem, scaleTypeItem;
    private View addImageView;
    private IgnoreRecycleImageView blurImageView;

    /**
     * Single receiver of item ids; it is null until setOnCommonClickedListener is called, and
     * until then taps only clear defaultState.
     */
    public CommonClickListener clickListener;

    public interface CommonClickListener {
        void onCommonClick(int id);
    }


    public CommonBarView(Context context) {
        super(context);
        initView(context);
    }

    public CommonBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_size_common, this, true);

        resetItem = findViewById(R.id.item_reset);
        bindItemClick(resetItem, 0);

        mosaicItem = findViewById(R.id.item_mosaic);
        bindItemClick(mosaicItem, 6);

        strawItem = findViewById(R.id.item_straw);
        bindItemClick(strawItem, 1);

        blurItem = findViewById(R.id.item_blur);
        bindItemClick(blurItem, 2);

        gradientItem = findViewById(R.id.item_gradient);
        bindItemClick(gradientItem, 3);

        shadowItem = findViewById(R.id.item_shadow);
        bindItemClick(shadowItem, 4);

        scaleTypeItem = findViewById(R.id.item_scaletype);
        bindItemClick(scaleTypeItem, 5);

        blurImageView = (IgnoreRecycleImageView) findViewById(R.id.img_blur);
        addImageView = findViewById(R.id.img_add);

        // seven items fit on wide screens, otherwise about five and a half are visible
        int item_width = DensityUtil.dip2px(context, 65f);
        int count = 7;
        // Example: if dip2px gives 195 for 65 dp on a 1080 px wide screen, 1080 is not greater
        // than 195 * 7 = 1365, so the else branch gives (int)(1080 / 5.5) = 196 and the container
        // becomes 196 * 7 = 1372 px, wider than the screen.
        if (DensityUtil.getScreenWidth(context) > item_width * count) {
            item_width = (int) (DensityUtil.getScreenWidth(context) / count);
        } else {
            item_width = (int) (DensityUtil.getScreenWidth(context) / 5.5f);
        }

        // Floor for very narrow screens: a width under 40 dp is raised to 45 dp.
        if (item_width < DensityUtil.dip2px(context, 40f)) {
            item_width = DensityUtil.dip2px(context, 45f);
        }

        // The container is always seven item widths, even when fewer items fit on screen.
        findViewById(R.id.common_toolbar_container).getLayoutParams().width = item_width * count;
        findViewById(R.id.item_mosaic).getLayoutParams().width = item_width;
        findViewById(R.id.item_straw).getLayoutParams().width = item_width;
        findViewById(R.id.item_blur).getLayoutParams().width = item_width;
        findViewById(R.id.item_gradient).getLayoutParams().width = item_width;
        findViewById(R.id.item_shadow).getLayoutParams().width = item_width;
        findViewById(R.id.item_scaletype).getLayoutParams().width = item_width;
        findViewById(R.id.item_reset).getLayoutParams().width = item_width;
    }

    private void bindItemClick(View item, final int id) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on any item clears the shared static flag for every instance.
                defaultState = false;
                if (clickListener != null) {
                    clickListener.onCommonClick(id);
                }
            }
        });
    }

    public void setOnCommonClickedListener(CommonClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * true shows the fill icon and label, false the inside ones; both views are looked up again on
     * every call.
     */
    public void updateScaleType(boolean fit) {
        ImageView imageView = (ImageView) findViewById(R.id.img_scaletype);
        TextView textView = (TextView) findViewById(R.id.txt_scaletype);
        if (fit) {
            imageView.setImageResource(R.drawable.square_img_common_scaletype_fill);
            textView.setText(R.string.common_scale_fill);
        } else {
            imageView.setImageResource(R.drawable.square_img_common_scaletype_inside);
            textView.setText(R.string.common_scale_inside);
        }
    }

    /**
     * The mapping is inverted: false shows the pressed shadow icon, true the plain one.
     */
    public void updateShadow(boolean shadow) {
        ImageView imageView = (ImageView) findViewById(R.id.img_shadow);
        if (!shadow) {
            imageView.setImageResource(R.drawable.square_img_shadow_pressed);
        } else {
            imageView.setImageResource(R.drawable.square_img_shadow);
        }
    }

    /**
     * Starts true and is only set to false by an item tap; nothing in this class sets it back, and
     * being static it outlives any single bar.
     */
    public static boolean defaultState = true;

    public void setBlurImage(Bitmap pBitmap){
        blurImageView.setImageBitmap(pBitmap);
    }

    public void setImgAddVisible(boolean pVisible){
        if(pVisible){
            addImageView.setVisibility(VISIBLE);
        }else{
            addImageView.setVisibility(INVISIBLE);
        }
    }
}
