/*
 * Hosts a tab pager: an effect list page, plus an enhance page when isShowEnhancePage returns
 * true. Two tab labels switch pages and swap their text style and underline visibility. onCreate
 * sets the layout, then intiView binds views and listeners, then initData builds the fragments and
 * adapter. That order is required because initData uses vp_content, which intiView assigns. Item
 * clicks from the fragments arrive through onItemClick, which preloads a reward ad if a manager
 * exists, logs the click, and then calls openGallery. Several protected methods return fixed
 * values or do nothing here, so a subclass can replace them.
 */
package com.garnobex.ai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ads3.RewardAdManager;

import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.fragments.AIEffectListFragment;
import com.garnobex.ai.fragments.EnhanceShowFragment;
import com.garnobex.ai.fragments.ItemClickCallBack;
import com.garnobex.ai.utis.FlurryEventUtils;
import prefs.PrefHelper;
import com.garnobex.ai.widgt.NoScrollViewPager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

public class AIEffectListActivity extends FragmentActivityTemplate implements ItemClickCallBack {
    /**
     * Pages in order: index 0 is the effect list, and index 1 is the enhance page only when it was
     * added in initData. The adapter reads this list directly.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    NoScrollViewPager vp_content;

    AIEffectListFragment fragment1;
    EnhanceShowFragment fragment2;

    TextView effect_btn, enhanse_btn;
    View line_effct, line_enhance;

    /**
     * Returns null here, so onItemClick and onResume skip ad loading.
     */
    protected RewardAdManager getRewardAdManager(){
        return null;
    }

    /**
     * Logs the back event and then finishes. Only the on-screen back icon routes here; the
     * hardware back key is logged in onKeyDown instead.
     */
    protected void backImpl() {
        FlurryEventUtils.sendFlurryEvent("ai_effect_waterfull", "df", "ai_page_back");
        finish();
    }

    protected boolean isShowEnhancePage(){
        return true;
    }

    /**
     * Must run after intiView, because it assigns an adapter to vp_content, which is only set
     * there.
     */
    protected void initData() {
        fragment1 = new AIEffectListFragment();
        fragmentList.add(fragment1);

        // When this is false, the list holds one fragment, so page index 1 does not exist.
        if (isShowEnhancePage()) {
            fragment2 = new EnhanceShowFragment();
            fragmentList.add(fragment2);
        }

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        };
        vp_content.setAdapter(fragmentPagerAdapter);
        vp_content.setCurrentItem(0);

    }

    /**
     * The starting state marks the effect tab as selected with its underline visible, and the
     * enhance tab as unselected. This matches page 0, which initData selects.
     */
    protected void intiView() {
        vp_content = findViewById(R.id.vp_content);
        ((ImageView) findViewById(R.id.effect_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backImpl();
            }
        });
        effect_btn = findViewById(R.id.effect_btn);
        effect_btn.setTextAppearance(R.style.tab_test_select);
        line_effct = findViewById(R.id.line_effct);
        line_effct.setVisibility(View.VISIBLE);
        effect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_content.setCurrentItem(0);
                FirebaseAnalytics.getInstance(AIEffectListActivity.this).logEvent("aieffect_lab_click", null);
                effect_btn.setTextAppearance(R.style.tab_test_select);
                line_effct.setVisibility(View.VISIBLE);
                enhanse_btn.setTextAppearance(R.style.tab_test_unselect);
                line_enhance.setVisibility(View.GONE);
            }
        });
        enhanse_btn = findViewById(R.id.enhanse_btn);
        enhanse_btn.setTextAppearance(R.style.tab_test_unselect);
        line_enhance = findViewById(R.id.line_enhance);
        line_enhance.setVisibility(View.GONE);
        // Selecting page 1 is only valid when the enhance fragment exists. The visibility check at
        // the end of this method hides this button otherwise.
        enhanse_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_content.setCurrentItem(1);
                FlurryEventUtils.sendFlurryEvent("ai_effect_waterfull", "df", "ai_page_enhance");
                FirebaseAnalytics.getInstance(AIEffectListActivity.this).logEvent("aieffect_enhance_click", null);
                effect_btn.setTextAppearance(R.style.tab_test_unselect);
                line_effct.setVisibility(View.GONE);
                enhanse_btn.setTextAppearance(R.style.tab_test_select);
                line_enhance.setVisibility(View.VISIBLE);
            }
        });
        // Uses the same condition as initData, so the tab is shown exactly when the second page
        // exists.
        if (isShowEnhancePage()) {
            enhanse_btn.setVisibility(View.VISIBLE);
        } else {
            enhanse_btn.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before intiView looks up views, and intiView must run before
        // initData uses vp_content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_effect_list);
        intiView();
        initData();
        FlurryEventUtils.sendFlurryEvent("ai_effect_waterfull", "df", "ai_page_show");
        FirebaseAnalytics.getInstance(AIEffectListActivity.this).logEvent("aieffect_show", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty here, so in this class an item click only preloads an ad and logs.
     */
    public void openGallery(AIEffectBeanMaterial material) {
    }

    /**
     * Starts a reward ad load before opening the gallery, but only when getRewardAdManager
     * supplies a manager. The Flurry event name appends the material's group name to
     * "ai_effect_click_".
     */
    @Override
    public void onItemClick(AIEffectBeanMaterial material) {

        RewardAdManager rewardAdManager = getRewardAdManager();
        if(rewardAdManager != null){
            rewardAdManager.loadAd(this,null);
        }

        FlurryEventUtils.sendFlurryEvent("ai_effect_click_" + material.getGroup_name(), material.getName(), "click");
        openGallery(material);
    }

    /**
     * Returns true when nothing non-empty is stored under the material name in the
     * "AIBoxGalleryTips" preference file. Any exception while reading yields false.
     */
    protected boolean isAIBoxFirstOpenGallery(AIEffectBeanMaterial material) {
        try {
            String savetag = PrefHelper.get(AIEffectListActivity.this, "AIBoxGalleryTips", material.getName());
            if (TextUtils.isEmpty(savetag)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Requests an ad load again on every resume whenever a manager is available, in addition to
     * the load in onItemClick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RewardAdManager rewardAdManager = getRewardAdManager();
        if(rewardAdManager != null){
            rewardAdManager.loadAd(this,null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Only logs the back press. Returning the superclass result keeps the default back handling,
     * so backImpl is not called on this path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FlurryEventUtils.sendFlurryEvent("ai_effect_waterfull", "df", "ai_page_back");
        }
        return super.onKeyDown(keyCode, event);

    }
}
