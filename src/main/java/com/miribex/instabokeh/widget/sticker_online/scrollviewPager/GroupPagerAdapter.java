/*
 * Builds one RecyclerView grid page for each non-null GroupRes up front and hands those pages to a
 * ViewPager. Each page gets its own StickerAdapter, which is added to holders together with its
 * page in pages, so index i in both lists refers to the same group. instantiateItem attaches the
 * prebuilt page and asks its adapter to rebind every cell. destroyItem detaches the page and has
 * its adapter release the images, and recycleHolders does that release for all pages at once.
 * ASSERT groups get five columns and 15 dp of top padding; other groups get four columns.
 */
package com.miribex.instabokeh.widget.sticker_online.scrollviewPager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import display.DensityUtil;

public class GroupPagerAdapter extends PagerAdapter {
    /**
     * Prebuilt page views indexed by pager position; getCount returns its size.
     */
    private List pages=new ArrayList();
    /**
     * The StickerAdapter for each page, added in the same step as its page so the two lists stay
     * index-aligned.
     */
    private List holders=new ArrayList();
    private List groups;
    private int currentPosition=0;

    public GroupPagerAdapter(Context context, List groups) {
        this.context = context;
        this.groups=groups;
        // A null entry in groups gets no page, so pager positions count only non-null groups:
        // groups [A, null, B] yield two pages, with B at position 1.
        for(int i=0;i<this.groups.size();i++)
        {
            RecyclerView page=new RecyclerView(this.context);
            // Nested scrolling is turned off, so the grid does not take part in nested scrolling
            // with the pager's parents.
            page.setNestedScrollingEnabled(false);
            // The page fills the width, and its height wraps the grid's content.
            FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            page.setLayoutParams(params);
            GroupRes gr=(GroupRes) groups.get(i);
            if(gr!=null) {
                StickerAdapter stickerAdapter = new StickerAdapter(this.context, (GroupRes) groups.get(i));
                page.setAdapter(stickerAdapter);
                // The column count matches the cell width StickerAdapter computes, which is screen
                // width / 5 for ASSERT and / 4 otherwise, so a row exactly fills the screen.
                if(gr.getType()==GroupRes.GroupType.ASSERT)
                {
                    page.setPadding(0,DensityUtil.dip2px(context,15),0,0);
                    GridLayoutManager gm=new GridLayoutManager(this.context,5);
                    page.setLayoutManager(gm);
                }
                else
                {
                    GridLayoutManager gm=new GridLayoutManager(this.context,4);
                    page.setLayoutManager(gm);
                }

                holders.add(stickerAdapter);
                pages.add(page);
            }
        }
    }

    public void recycleHolders()
    {
        if(holders!=null)
        {
            Iterator it=holders.iterator();
            while (it.hasNext())
            {
                StickerAdapter holder=(StickerAdapter) it.next();
                if(holder!=null)
                {
                    holder.recycleBitmaps();
                }
            }
        }
    }
    public List getHolders()
    {
        return holders;
    }
    public void setCurrentPosition(int position)
    {
        currentPosition=position;
    }

    private Context context;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Positions past the page list are ignored.
        if (position >= pages.size()) {
            return;
        }
        View view= (View) pages.get(position);
        container.removeView(view);
        // The page's bitmaps are released when it leaves the pager; instantiateItem rebinds them
        // when it comes back.
        if(holders.get(position)!=null)
        {
            ((StickerAdapter)holders.get(position)).recycleBitmaps();
        }

    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are reused, not rebuilt: the same view object is added each time its position
        // comes into range.
        View view=(View) pages.get(position);
        container.addView(view);
        // Rebinding every cell reloads the images whose drawables destroyItem cleared.
        if(holders.get(position)!=null)
        {
            ((StickerAdapter)holders.get(position)).notifyItemRangeChanged(0,((StickerAdapter)holders.get(position)).getItemCount());
        }
        return pages.get(position);
    }
}
