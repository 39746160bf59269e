/*
 * Shows filter previews from a FilterCatalog in a horizontal list and reports the chosen filter to
 * the base class's resourceChangedListener with its position and the list size. setSrcBitmap makes
 * a 100-pixel square thumbnail, and setDataAdapter, reached through reloadData, hands that
 * thumbnail to every BlendLayerParams entry and builds a fresh ResourceListAdapter. Because of
 * this, setSrcBitmap must run before reloadData for the previews to use the new image. release
 * disposes the adapter, releases every catalog entry and recycles the thumbnail only when this
 * view created it.
 */
package com.miribex.libsquare.widget;

import catalog.FilterCatalog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.miribex.libsquare.R;

import resource.ResourceDataSource;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.view.WBViewScrollSelectorBase;
import org.obvivex.sysresource.resource.widget.ResourceListAdapter;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import blend.BlendLayerParams;

/**
 * <p/>
 * 可显示效果图片列表的view
 *
 */
public class ViewSelectorFilter extends WBViewScrollSelectorBase {

    /**
     * Preview image shared by all filter entries; it may be null.
     */
    private Bitmap srcThumb;
    /**
     * True only when centerCropBitmap returned a new bitmap rather than the caller's own.
     */
    private boolean srcThumbOwned;

    public ViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The catalog is built here, so reloadData can be called as soon as the view exists.
        filterAdapter = new FilterCatalog(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_sel_filter, this, true);
        listView = (WBHorizontalListView) findViewById(R.id.horizontalListView2);
    }


    public void release() {
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (adapter != null) {
            adapter.dispose();
        }
        adapter = null;
        if (filterAdapter != null) {
            int count = filterAdapter.getCount();
            for (int i = 0; i < count; ++i) {
                // Every catalog entry is expected to be a BlendLayerParams; any other type would
                // throw here.
                BlendLayerParams param = (BlendLayerParams) filterAdapter.getRes(i);
                param.release();
            }
            filterAdapter = null;
        }
        // The thumbnail may be the caller's own bitmap when it was too small to crop, so it is
        // recycled here only when this view made it.
        if (srcThumbOwned && srcThumb != null && !srcThumb.isRecycled()) {
            srcThumb.recycle();
        }
        srcThumb = null;
    }

    public void reloadData() {
        setDataAdapter(filterAdapter);
    }


    FilterCatalog filterAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row is highlighted before the listener hears about it.
        adapter.setSelectPosition(position);
        WBRes res = (WBRes) adapter.getItem(position);
        resourceChangedListener.onResourceChanged(res, "", adapter.getCount(), position);
    }

    @Override
    public void setDataAdapter(ResourceDataSource adapter) {

        // On a rebuild the old adapter is disposed and the catalog entries released first, so
        // the thumbnail set below stays on them.
        int count = adapter.getCount();
        if (this.adapter != null) {
            this.adapter.dispose();
            for (int i = 0; i < count; ++i) {
                BlendLayerParams res = (BlendLayerParams) filterAdapter.getRes(i);
                res.release();
            }

        }
        BlendLayerParams[] rs = new BlendLayerParams[count];
        for (int i = 0; i < count; ++i) {
            rs[i] = (BlendLayerParams) adapter.getRes(i);
            // Every entry gets the same thumbnail object, so recycling it affects all the previews
            // at once.
            rs[i].setSrcBitmap(srcThumb);
        }
        this.adapter = null;
        this.adapter = new ResourceListAdapter(getContext(), rs);
        this.adapter.setImageSize(62, 45, 60);
        // CENTER_CROP fills each cell without distortion and trims whatever overflows.
        this.adapter.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.adapter.setHighlightColor(Color.argb(128, 0xff, 0xff, 0xff));
        this.adapter.setTextSize(20);
        this.adapter.setTitleHeight(45);
        this.adapter.setTitleWidth(-2);

        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(this);
    }

    public void setSrcBitmap(Bitmap bm) {
        if (bm != null) {
            srcThumb = centerCropBitmap(bm, 100);
            // A bitmap at or under 100 pixels on a side comes back unchanged, so ownership stays
            // with the caller.
            srcThumbOwned = srcThumb != bm;
        } else {
            srcThumb = null;
            srcThumbOwned = false;
        }
    }


    /**
     * Scales the bitmap so its shorter side equals side, then cuts a centred side-by-side square.
     * It returns null for a null bitmap, a non-positive side or a failed bitmap call, and returns
     * the input itself when either dimension is already at most side. For example, 400x200 with
     * side 100 gives scaleH 400*100/200 = 200, scales to 200x100, then crops 100x100 at x 50, y 0.
     */
    public static Bitmap centerCropBitmap(Bitmap bitmap, int side) {
        if ((bitmap == null) || (side <= 0)) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if ((w <= side) || (h <= side)) {
            return bitmap;
        }
        //宽边为side时对应的高
        int scaleH = Math.max(w, h) * side / Math.min(w, h);
        // Landscape images scale their width to scaleH; portrait ones scale their height. A square
        // image gives scaleH equal to side, so both offsets come out zero.
        boolean matchWith = w > h;
        Bitmap ret_bitmap;
        try {
            //中间拉伸或上下拉伸
            ret_bitmap = Bitmap.createScaledBitmap(bitmap, (matchWith ? scaleH : side), (matchWith ? side : scaleH), true);
        } catch (Exception e) {
            return null;
        }
        //超出范围，高宽多裁剪的像素大小
        int x = (matchWith ? scaleH : side) - side;
        int y = (matchWith ? side : scaleH) - side;
        x = x / 2;
        y = y / 2;
        try {
            Bitmap temp_bitmap = Bitmap.createBitmap(ret_bitmap, x, y, side, side);
            // createBitmap may hand back the same object when the crop spans the whole bitmap, so
            // the scaled copy is recycled only if a new one was made.
            if (temp_bitmap != ret_bitmap) {
                ret_bitmap.recycle();
            }
            ret_bitmap = temp_bitmap;
        } catch (Exception e) {
            return null;
        }
        return ret_bitmap;
    }
}
