/*
 * Feeds the row of group tabs. Each cell shows one group's icon, and tapping a cell reports its
 * position to a GroupSelectListener, marks it as selected and redraws every cell so the old and
 * new selection repaint. ASSERT tabs decode their icon from assets once and keep it in iconCache,
 * keyed by file name. SDCARD tabs with resources, and ONLINE tabs without resources, load their
 * icon through Glide with a placeholder. setSelected moves the selection from outside code without
 * calling the listener.
 */
package com.miribex.instabokeh.widget.sticker_online.scrollviewPager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instabokeh.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bitmap.BitmapFileLoader;

public class GroupTabAdapter extends RecyclerView.Adapter {

    /**
     * Stored as given, not copied; it is read on every bind and count.
     */
    private List groups;
    /**
     * Holds bitmaps loaded for ASSERT tabs; each icon file is decoded once and reused on later
     * binds.
     */
    private List bitmaps=new ArrayList();
    /**
     * Maps an icon file name to its decoded Bitmap; a recycled entry is decoded again on the next
     * bind.
     */
    private Map iconCache=new HashMap();
    public interface GroupSelectListener
    {
        void onGroupSelected(int groupPos);
    }


    public void recycleBitmaps()
    {
        if(bitmaps!=null&&bitmaps.size()>0)
        {
            for(int i=0;i<bitmaps.size();i++)
            {
                Bitmap bmp=(Bitmap) bitmaps.get(i);
                if(bmp!=null)
                {
                    if(!bmp.isRecycled())
                    {
                    }
                }
            }

        }


    }


    class GroupHolder extends RecyclerView.ViewHolder {

        int cellSize;
        ImageView image;
        FrameLayout container;
        ImageView selectTag;
        public GroupHolder(View itemView)
        {
            super(itemView);

            image=(ImageView) itemView.findViewById(R.id.img_main);
            container=(FrameLayout) itemView.findViewById(R.id.ly_root_container);
            selectTag=(ImageView) itemView.findViewById(R.id.view_tag_select_bottom);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs first with the tapped layout position; after that the
                    // selection moves and every cell rebinds.
                    if(listener!=null) listener.onGroupSelected(getLayoutPosition());
                    selectedIndex=getLayoutPosition();
                    // A full refresh is needed because both the previously selected cell and the
                    // new one change background.
                    notifyDataSetChanged();
                }
            });
        }

        public void bindData(List groups,final int position)
        {
            // Empty or out-of-range input leaves the cell as it was, including any image from a
            // previous bind.
            if (groups==null||groups.size()==0||position<0||position>=groups.size())
            {
                return;
            }

            GroupRes group=(GroupRes) groups.get(position);
            if(group==null)
            {
                return;
            }

            // Margins scale with cellSize: cellSize/24 left and right and cellSize/72 top and
            // bottom, so 144 px gives 6 and 2.
            ViewGroup.MarginLayoutParams ip=(FrameLayout.LayoutParams) image.getLayoutParams();
            ip.setMargins(cellSize/24,cellSize/72,cellSize/24,cellSize/72);

            // The loader depends on both the resource list and the type: ASSERT and SDCARD load
            // only with resources, and ONLINE only without. Any other combination sets no image.
            if(group.getResources()!=null&&group.getResources().size()>0) {
                if(group.getType()==GroupRes.GroupType.ASSERT)
                {
                    Bitmap bmp=null;
                    if(group.getIconFileName()!=null)
                    {
                        bmp=(Bitmap) iconCache.get(group.getIconFileName());
                        // Decodes only on a cache miss or when the cached bitmap was recycled. A
                        // failed decode, or a null icon name, leaves bmp null, and
                        // setImageBitmap(null) then clears the image.
                        if(bmp==null||bmp.isRecycled())
                        {
                            bmp= BitmapFileLoader.loadFromAssets(context.getResources(),group.getIconFileName());
                            if(bmp!=null&&!bmp.isRecycled())
                            {
                                bitmaps.add(bmp);
                                iconCache.put(group.getIconFileName(),bmp);
                            }
                        }
                    }
                    image.setImageBitmap(bmp);
                }
                else if(group.getType()==GroupRes.GroupType.SDCARD)
                {
                    // The same placeholder drawable is shown while loading and on error.
                    RequestBuilder requestBuilder = Glide.with(context).load(group.getIconFileName());
                    ((RequestBuilder) requestBuilder.placeholder(R.drawable.sticker_tabar_position).error(R.drawable.sticker_tabar_position)).into(image);
                }
            }
            else
            {
                if(group.getType()==GroupRes.GroupType.ONLINE)
                {
                    RequestBuilder requestBuilder = Glide.with(context).load(group.getIconFileName());
                    ((RequestBuilder) requestBuilder.placeholder(R.drawable.sticker_tabar_position).error(R.drawable.sticker_tabar_position)).into(image);
                }
            }

            if (selectedIndex == position) {
                container.setBackgroundColor(Color.parseColor("#1B1B1B"));
                selectTag.setVisibility(View.INVISIBLE);
            } else {
                container.setBackgroundColor(Color.parseColor("#272727"));
                selectTag.setVisibility(View.INVISIBLE);
            }

        }

    }


    /**
     * Starts on the first tab; a tap or setSelected changes it.
     */
    private int selectedIndex=0;
    private Context context;
    private GroupSelectListener listener;

    public GroupTabAdapter(Context context,List groups) {
        this.context = context;
        this.groups=groups;
    }

    public void bindHolder(GroupHolder holder,int pos)
    {
        holder.bindData(groups,pos);
    }

    public void setListener(GroupSelectListener listener) {
        this.listener = listener;
    }

    public void setSelected(int index) {
        // Unlike a tap, this does not notify the listener.
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (groups!=null&&groups.size()>0)
        {
            return groups.size();
        }
        else
        {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GroupHolder.
        bindHolder((GroupHolder)holder,position);
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached; RecyclerView attaches
        // the view itself.
        View item= LayoutInflater.from(context).inflate(R.layout.view_bg_group_item,parent,false);
        GroupHolder holder=new GroupHolder(item);
        return holder;
    }



}
