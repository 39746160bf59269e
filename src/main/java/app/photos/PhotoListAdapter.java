/*
 * Backs a ListView in which each position is a bucket, a List of ImageMediaItem. Each row shows a
 * bucket title from nameProvider, the bucket's item count, and a Glide thumbnail that is
 * center-cropped and given 5 dp rounded corners. setData must supply buckets before the list asks
 * for a count. Every created ViewHolder is kept, so that clearImages can blank all thumbnails.
 */
package app.photos;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import mediaload.MediaLoadResult;

import org.obvivex.photoselector.R;
import org.obvivex.photoselector.service.ImageMediaItem;

public class PhotoListAdapter extends BaseAdapter {
    /**
     * Each ViewHolder is added here once, when its row is first inflated, and is never removed.
     * That keeps recycled rows reachable by clearImages.
     */
    private List holders = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * Index 0 of each bucket is the representative item, and index 1 serves as a fallback when
     * index 0 lacks a name or an id.
     */
    List buckets;
    MediaLoadResult nameProvider;

    private ListView listView;

    public PhotoListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public static void loadThumbnail(Context context, ImageMediaItem item, ImageView view) {
        RequestOptions options = new RequestOptions().transform(new RoundedCornersTransformation(5));
        Glide.with(context)
                .asBitmap()
                .load(item.getContentUri())
                .apply(options)
                .into(view);
    }

    public void clearImages() {
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = (ViewHolder) holders.get(i);
            holder.thumbnail.setImageBitmap(null);
        }
    }

    /**
     * Example: when nameProvider returns null for a bucket with two or more items, the display
     * name of item 1 is used instead. A single-item bucket gives null.
     */
    public String getBucketName(int pos) {
        String name = nameProvider.getBucketName(pos);
        if (name == null && ((List) buckets.get(pos)).size() > 1) {
            name = ((ImageMediaItem) ((List) buckets.get(pos)).get(1)).getBucketDisplayName();
        }
        return name;
    }

    public void setData(MediaLoadResult nameProvider, List buckets) {
        this.nameProvider = nameProvider;
        this.buckets = buckets;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        // Throws if setData has not been called yet, because buckets is still null.
        return buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A null id gives 0, and any other id is parsed as a long, so a non-numeric id throws
        // NumberFormatException.
        if (((ImageMediaItem) ((List) buckets.get(position)).get(0)).getId() == null) {
            return 0;
        }
        return Long.parseLong(((ImageMediaItem) ((List) buckets.get(position)).get(0)).getId());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle, and its three child views
        // are looked up once and cached in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_list_bucket, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.img);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.info = (TextView) convertView.findViewById(R.id.info);
            convertView.setTag(holder);
            holders.add(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If any step below throws, the row keeps whatever a recycled view last showed.
        try {
            ImageMediaItem item = (ImageMediaItem) ((List) buckets.get(position)).get(0);
            // throws when the first item is missing, leaving the row unfilled
            item.getId();
            // The title comes straight from nameProvider, without the index-1 fallback that
            // getBucketName applies.
            String image_path = nameProvider.getBucketName(position);
            holder.title.setText(image_path);
            // The count includes every item in the bucket, the representative at index 0 included.
            int size = ((List) buckets.get(position)).size();
            holder.info.setText(String.valueOf(size));
            // Example: a bucket [id "", id "42"] loads the thumbnail of item 1; a bucket [id "7",
            // ...] or a single-item bucket loads item 0.
            loadThumbnail(context, (item == null || TextUtils.isEmpty(item.getId())) && ((List) buckets.get(position)).size() >= 2 ? (ImageMediaItem) ((List) buckets.get(position)).get(1) : item, holder.thumbnail);
        } catch (Exception e) {
        }

        return convertView;
    }

    final class ViewHolder {
        public TextView title;
        public TextView info;
        public ImageView thumbnail;
    }
}
