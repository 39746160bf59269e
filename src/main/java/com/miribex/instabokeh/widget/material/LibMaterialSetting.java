/*
 * Hosts a full-screen pager of settings pages under a two-tab header, a stickers tab and a blur
 * tab, each with an underline bar that shows only for the selected tab. onCreate reads the
 * starting tab from the "index" extra. bindViews then wires the header and looks up the pager, and
 * initData must come after it because it attaches the adapter to that pager. Header clicks and
 * pager swipes both go through selectTab, which keeps the underline and the pager's page in step
 * via the shared currentIndex.
 */
package com.miribex.instabokeh.widget.material;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.miribex.instabokeh.R;

import java.util.ArrayList;
import java.util.List;

import pager.MaterialPagerAdapter;
import stickers.StickerSettingFragment;

public class LibMaterialSetting extends FragmentActivity implements View.OnClickListener {
    private Context context = null;
    private View backButton;
    private View stickersHeadButton;
    private View blurHeadButton;
    private View stickersSelectedBar;
    private View blurSelectedBar;
    private ViewPager materialPager = null;
    private int currentIndex = 0;

    /**
     * Hides both underline bars, then shows the one for index and moves the pager to that page
     * when the pager has been looked up. Any index other than 0 or 1 falls to the default branch,
     * which underlines stickers without moving the pager.
     */
    void selectTab(int index) {
        stickersSelectedBar.setVisibility(View.GONE);
        blurSelectedBar.setVisibility(View.GONE);
        switch (index) {
            case 0: {
                stickersSelectedBar.setVisibility(View.VISIBLE);
                if (materialPager != null) {
                    materialPager.setCurrentItem(index);
                }
            }
            break;
            case 1: {
                blurSelectedBar.setVisibility(View.VISIBLE);
                if (materialPager != null) {
                    materialPager.setCurrentItem(index);
                }
            }
            break;
            default:
                stickersSelectedBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    void bindViews() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        stickersHeadButton = findViewById(R.id.stickers_head);
        stickersHeadButton.setOnClickListener(this);
        blurHeadButton = findViewById(R.id.blur_head);
        blurHeadButton.setOnClickListener(this);
        stickersSelectedBar = findViewById(R.id.stickers_selected);
        blurSelectedBar = findViewById(R.id.blur_selected);
        materialPager = (ViewPager) findViewById(R.id.material_pager);
    }

    private StickerSettingFragment stickerFragment = null;
    private MaterialPagerAdapter pagerAdapter = null;
    /**
     * Pages shown by the pager; initData adds a single sticker settings fragment, so the adapter
     * has exactly one page.
     */
    private List fragments = new ArrayList();

    void initData() {
        stickerFragment = new StickerSettingFragment();
        fragments.add(stickerFragment);
        pagerAdapter = new MaterialPagerAdapter(getSupportFragmentManager(), fragments);
        materialPager.setAdapter(pagerAdapter);
        // With one page, any index of 1 or more is reset to 0; for example an "index" extra of 1
        // becomes 0, so the stickers tab is underlined and page 0 shown.
        if (currentIndex >= fragments.size()) {
            currentIndex = 0;
        }
        selectTab(currentIndex);
        materialPager.setCurrentItem(currentIndex);
        materialPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Swipes store the new page in currentIndex and reuse selectTab so the header follows
            // the visible page.
            @Override
            public void onPageSelected(int arg0) {
                currentIndex = arg0;
                selectTab(currentIndex);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed normally finishes the activity already; the isFinishing check keeps
        // finish from running a second time.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back) {
            onBackPressed();
        } else if (viewId == R.id.stickers_head) {
            currentIndex = 0;
            selectTab(currentIndex);
        } else if (viewId == R.id.blur_head){
            currentIndex = 1;
            selectTab(currentIndex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to be called before setContentView, otherwise the window rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_material_setting);
        context = this;
        // Defaults to tab 0 when the starter passes no "index" extra; LibMaterialsActivity passes
        // its own current tab here.
        currentIndex = getIntent().getIntExtra("index", 0);
        // bindViews must run before initData, which dereferences the materialPager that bindViews
        // assigns.
        bindViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
