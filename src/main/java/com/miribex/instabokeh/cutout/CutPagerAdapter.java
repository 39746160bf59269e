/*
 * Pages a ViewPager over a fixed list of prebuilt Views. instantiateItem adds the view at a
 * position and returns that same view as the page key, so isViewFromObject can compare the two by
 * identity.
 */
package com.miribex.instabokeh.cutout;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CutPagerAdapter extends PagerAdapter {
    private List items;
    public CutPagerAdapter(List list){
        this.items=list;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the list's view at this position, which is the same object instantiateItem
        // added.
        container.removeView((View) items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    //做了两件事，第一：将当前视图添加到container中，第二：返回当前View
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) items.get(position));
        return items.get(position);
    }

    //来判断显示的是否是同一个视图，这里我们将两个参数相比较返回即可
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
