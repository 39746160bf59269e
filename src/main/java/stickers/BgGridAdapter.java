/*
 * Feeds a grid of square background thumbnails for one GroupRes. Each cell is sized to a quarter
 * of the screen width. Its image is loaded by Glide from a name built from the group's icon prefix
 * and the 1-based position. The cell count comes from the group's item count, and getItem reads
 * the group's resource list at the same index.
 */
package stickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.GroupRes;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import org.obvivex.sysresource.resource.WBRes;

import display.DensityUtil;

public class BgGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null; getCount then reports no cells and getView binds no image.
     */
    GroupRes group;

    public BgGridAdapter(Context context,GroupRes group) { super();
        this.context = context;
        this.group = group;
    }

    @Override
    public WBRes getItem(int position) {
        return (WBRes) group.getResources().get(position);
    }

    @Override
    public int getCount() {
        if(group!=null) {
            return group.getItemCount();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = null;
        ViewHolder holder = null;
        if(view==null) {
            // Inflating against parent without attaching still gives v layout params from the
            // parent, which the sizing below edits in place.
            v = LayoutInflater.from(context).inflate(R.layout.view_bg_grid_item,parent,false);
            holder = new ViewHolder();
            holder.image = (ImageView) v.findViewById(R.id.img_main);
            holder.bgView = v.findViewById(R.id.iv_bg);

            int width = DensityUtil.getScreenWidth(context);
            // The cell is a square a quarter of the screen wide. For example, a 1080 px screen
            // gives 270 px cells and 45 px image margins (1080 / 24), leaving a 180 px image.
            int size = width / 4;
            v.getLayoutParams().height = size;
            v.getLayoutParams().width = size;

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
            params2.setMargins(width/24,width/24,width/24,width/24);

            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) holder.bgView.getLayoutParams();
            params1.setMargins(10,10,10,10);
            v.setTag(holder);

        }else {
            v = view;
            holder = (ViewHolder) v.getTag();
            // Clears the recycled cell's previous thumbnail so it does not show while the new one
            // loads.
            holder.image.setImageBitmap(null);
        }
        if(group!=null) {
            int count = group.getItemCount();
            String prefix = group.getIconPrefix();
            if(position<count) {
                // Positions are 0-based but names are 1-based: position 0 with prefix p gives
                // p1.png.
                String thumb_name = prefix+String.valueOf(position+1)+ ".png";
                RequestBuilder gb = Glide.with(context).asBitmap();
                BaseRequestOptions options = new RequestOptions();
                options.dontAnimate();
                options.placeholder(R.drawable.stickers_liblist_item_icon_default);
                gb.load(thumb_name).apply(options).into(holder.image);
            }
        }

        return v;
    }

    class ViewHolder {
        ImageView image;
        View bgView;
    }
}
