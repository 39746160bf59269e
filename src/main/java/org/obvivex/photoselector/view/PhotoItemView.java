/*
 * Grid tile that shows either a camera entry or a photo thumbnail, with a selection-count badge
 * and a preview icon. setDataItem binds the item and position, loads the image with Glide, sets
 * visibilities and wires the clicks: the camera icon and thumbnail call onSelectRequested, the
 * preview icon calls onPreviewRequested. updateSelectedCount, updateCountLabel and hideCountLabel
 * read the bound item, so setDataItem must run first. onMeasure keeps the tile square.
 */
package org.obvivex.photoselector.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.obvivex.photoselector.R;
import org.obvivex.photoselector.PhotoGridAdapter;
import org.obvivex.photoselector.service.ImageMediaItem;

public class PhotoItemView extends FrameLayout {

    private ImageMediaItem item;
    private ImageView thumbnailView;
    private ImageView cameraView;
    private TextView countLabel;
    private ImageView bigView;
    private CheckBox checkBox;
    private GridView gridView = null;
    /**
     * Listener from the last setDataItem call; the click handlers use the captured parameter
     * rather than this field.
     */
    PhotoGridAdapter.OnItemActionListener listener;
    //是否单选图，为true表示不可见大图
    boolean noBigView;

    public PhotoItemView(Context context, boolean noBigView) {
        super(context);
        this.noBigView = noBigView;
        initViews();
    }

    private void initViews() {
        ViewGroup parent = (ViewGroup) inflate(getContext(),
                R.layout.view_photo_item, this);
        thumbnailView = (ImageView) this.findViewById(R.id.imgView);
        cameraView = (ImageView) this.findViewById(R.id.img_camera);
        bigView = (ImageView) this.findViewById(R.id.img_big_view);
        countLabel = (TextView) this.findViewById(R.id.selected_pic_tv);
        checkBox = (CheckBox) parent.findViewById(R.id.checkBox1);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

            }
        });
    }

    //按指定的图片来刷新已经选中的数字label
    public void updateSelectedCount(List<ImageMediaItem> selectedPhotos, int position) {
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            try {
                int index = 0;
                for (ImageMediaItem img : selectedPhotos) {
                    if (img.getId().equals(item.getId())) {
                        index++;
                        updateCountLabel(index, position);
                    } else {
                        updateCountLabel(index, position);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//隐藏相应的label
            hideCountLabel(position);
        }

    }

    //显示指定的数量到label上
    public void updateCountLabel(int selC, int position) {
        if (selC > 0) {
            countLabel.setText(selC + "");
            countLabel.setVisibility(View.VISIBLE);
            // Position 0 or the camera item never has its preview icon changed here.
            if (position != 0 && !item.isCameraItem()) {//隐藏放大镜
                bigView.setVisibility(View.GONE);
            }
        } else {
            countLabel.setVisibility(View.GONE);
            if (position != 0 && !item.isCameraItem()) {//放大镜
                if (noBigView) {
                    bigView.setVisibility(View.GONE);
                } else {
                    bigView.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    //清除itemView中缩略图显示区域的内容
    public void clearThumbnail() {
        thumbnailView.setImageBitmap(null);
    }

    //隐藏数字label
    public void hideCountLabel(int position) {
        countLabel.setVisibility(View.GONE);
        if (position != 0 && !item.isCameraItem()) {
            if (noBigView) {
                bigView.setVisibility(View.GONE);
            } else {
                bigView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are reduced to the width, so the tile is measured as a square. Example: a 240
        // px column width measures the frame and its children at 240 x 240, whatever height the
        // parent offers.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int columWidth = getMeasuredWidth();
        int rowHeight = getMeasuredHeight();

        int nQuadraticMeasuredSpec = MeasureSpec.makeMeasureSpec(columWidth, MeasureSpec.EXACTLY);

        // This call re-measures the children and replaces the dimension set above with the square
        // size.
        super.onMeasure(nQuadraticMeasuredSpec, nQuadraticMeasuredSpec);
    }

    //设置相关的数据信息
    public void setDataItem(final ImageMediaItem photoItem, final int position, final PhotoGridAdapter.OnItemActionListener listener1, List<ImageMediaItem> selectedPhotos, int columWidth, int rowHeight) {
        // A null item leaves the view and its earlier listeners unchanged.
        if (photoItem == null) {
            return;
        }

        // A recycled tile may still show the previous bitmap until Glide finishes, so it is
        // cleared first.
        clearThumbnail();
        this.listener = listener1;
        this.item = photoItem;

        // The camera layout needs both conditions; a camera item at any other position is drawn as
        // a normal photo.
        if (position == 0 && photoItem.isCameraItem()) {
            //设置为相机图片
            thumbnailView.setBackgroundColor(Color.parseColor("#3E3E3E"));
            // INVISIBLE rather than GONE keeps the thumbnail's space in the layout under the
            // camera icon.
            thumbnailView.setVisibility(INVISIBLE);
            Glide.with(getContext()).asBitmap().load(R.drawable.item_photo_camera).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(cameraView);
            cameraView.setVisibility(VISIBLE);
            bigView.setVisibility(View.GONE);


        } else {//设置为普通图片
            cameraView.setVisibility(View.GONE);
            thumbnailView.setVisibility(View.VISIBLE);
            if (noBigView) {
                bigView.setVisibility(View.GONE);
            } else {
                bigView.setVisibility(View.VISIBLE);
            }

            Glide.with(getContext()).asBitmap().load(item.getContentUri())
                    .apply(new RequestOptions().centerCrop()).into(thumbnailView);

            // The badge is only refreshed for photos; the camera tile keeps no count.
            updateSelectedCount(selectedPhotos, position);
        }

        // Listeners are replaced on each bind so that clicks report this tile's current position.
        cameraView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener1 != null) {
                    listener1.onSelectRequested(position);
                }

            }
        });
        thumbnailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener1 != null) {
                    listener1.onSelectRequested(position);
                }
            }
        });
        bigView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener1 != null) {
                    listener1.onPreviewRequested(position);
                }


            }
        });
    }

    /**
     * INVISIBLE keeps the selection view's space, so the layout does not shift when it toggles.
     */
    public void setSelectViewVisable(boolean visable) {

        if (visable)
            findViewById(R.id.imgSelectView).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.imgSelectView).setVisibility(View.INVISIBLE);
    }

    public ImageMediaItem getmItem() {
        return item;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }
}
