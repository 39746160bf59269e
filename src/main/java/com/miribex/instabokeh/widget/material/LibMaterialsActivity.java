/*
 * Shows the online material library in a full-screen pager under a three-tab header for stickers,
 * blur and filter. onCreate reads the launch extras mode, index and group_name and keeps the
 * requested index as initialIndex. bindViews then styles the tab labels and wires clicks, and
 * initData builds one sticker library fragment with those values as arguments and attaches it to
 * the pager. currentIndex is shared by header clicks, the pager listener and the settings button,
 * which forwards it to LibMaterialSetting. When a child started with request code 272 returns OK,
 * its "uniqid" becomes this activity's result and the activity finishes.
 */
package com.miribex.instabokeh.widget.material;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.miribex.instabokeh.R;

import java.util.ArrayList;
import java.util.List;

import pager.MaterialPagerAdapter;

public class LibMaterialsActivity extends FragmentActivity implements View.OnClickListener {
    private Context context = null;
    private View materialBackButton;
    private View materialSettingButton;
    private View stickersHeadButton;
    private View filterHeadButton;
    private View blurHeadButton;
    private View stickersSelectedBar;
    private View blurSelectedBar;
    private View filterSelectedBar;
    private ViewPager materialPager;
    private TextView stickerText;
    private TextView filterText;
    private TextView blurText;
    private int currentIndex = 0;
    private int initialIndex = 0;

    /**
     * Clears every underline and label selection, then marks only the tab for index and moves the
     * pager there when it exists. Indexes outside 0..2 underline stickers but leave all labels
     * unselected and the pager unchanged.
     */
    void selectTab(int index) {
        stickersSelectedBar.setVisibility(View.GONE);
        blurSelectedBar.setVisibility(View.GONE);
        filterSelectedBar.setVisibility(View.GONE);

        stickerText.setSelected(false);
        filterText.setSelected(false);
        blurText.setSelected(false);

        switch (index) {
            case 0: {
                stickerText.setSelected(true);
                stickersSelectedBar.setVisibility(View.VISIBLE);
                if (materialPager != null) {
                    materialPager.setCurrentItem(index);
                }
            }
            break;
            case 1: {
                blurText.setSelected(true);
                blurSelectedBar.setVisibility(View.VISIBLE);
                if (materialPager != null) {
                    materialPager.setCurrentItem(index);
                }
            }
            break;
            case 2: {
                filterText.setSelected(true);
                filterSelectedBar.setVisibility(View.VISIBLE);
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
        materialBackButton = findViewById(R.id.material_back);
        materialBackButton.setOnClickListener(this);
        materialSettingButton = findViewById(R.id.material_setting);
        materialSettingButton.setOnClickListener(this);

        filterText = (TextView) findViewById(R.id.filter_txt);
        blurText = (TextView) findViewById(R.id.blur_txt);
        stickerText = (TextView) findViewById(R.id.sticker_txt);
        // Label colors, paired by position with the state sets built just below.
        int[] colors = new int[]{
                Color.parseColor("#da4254"),
                Color.parseColor("#da4254"),
                Color.parseColor("#333333")
        };
        // ColorStateList uses the first state set the view matches. A pressed enabled label or a
        // selected enabled label takes the first color, and the empty last set matches everything
        // else with the third color. Because selectTab toggles setSelected on the labels, this is
        // what recolors the active tab.
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_selected};
        states[2] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        stickerText.setTextColor(colorStateList);
        filterText.setTextColor(colorStateList);
        blurText.setTextColor(colorStateList);

        stickersHeadButton = findViewById(R.id.stickers_head);
        stickersHeadButton.setOnClickListener(this);
        blurHeadButton = findViewById(R.id.blur_head);
        blurHeadButton.setOnClickListener(this);
        filterHeadButton = findViewById(R.id.filter_head);
        filterHeadButton.setOnClickListener(this);

        stickersSelectedBar = findViewById(R.id.stickers_selected);
        blurSelectedBar = findViewById(R.id.blur_selected);
        filterSelectedBar = findViewById(R.id.filter_selected);
        // Runs before materialPager is looked up on the next line, so the pager is still null here
        // and only the bars and labels reflect currentIndex.
        selectTab(currentIndex);
        materialPager = (ViewPager) findViewById(R.id.material_pager);
    }

    private com.miribex.instabokeh.widget.sticker_online.online.StickerLibFragment onlineStickerFragment = null;
    private List fragments = new ArrayList();

    /**
     * Same default of 1 that onCreate uses when the "mode" extra is missing; initData hands it to
     * the fragment.
     */
    private int mode = 1;
    /**
     * Replaced in onCreate by the "group_name" extra, which is null when the starter omits it.
     */
    String groupName = "";

    void initData() {
        // The fragment receives the launch values through its arguments: mode, the requested tab
        // as init_index, and group_name.
        Bundle arguments = new Bundle();
        arguments.putInt("mode", mode);
        arguments.putInt("init_index", initialIndex);
        arguments.putString("group_name", groupName);
        onlineStickerFragment = new com.miribex.instabokeh.widget.sticker_online.online.StickerLibFragment();
        onlineStickerFragment.setArguments(arguments);
        fragments.add(onlineStickerFragment);
        MaterialPagerAdapter pagerAdapter =
                new MaterialPagerAdapter(getSupportFragmentManager(), fragments);
        materialPager.setAdapter(pagerAdapter);
        // Only one page exists, so any index of 1 or more is reset to 0 for the pager. For example
        // an "index" extra of 2 still reaches the fragment as init_index 2 while the pager shows
        // page 0. selectTab is not called again here, so the header keeps what bindViews drew.
        if (currentIndex >= fragments.size()) {
            currentIndex = 0;
        }
        materialPager.setCurrentItem(currentIndex);
        materialPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with request code 272 is handled; other codes and cancelled results
        // fall through untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 272: {
                    // The child's "uniqid" is copied into a fresh intent so that whoever started
                    // this activity receives it as the result.
                    String uniqID = data.getStringExtra("uniqid");
                    Intent intent = new Intent();
                    intent.putExtra("uniqid", uniqID);
                    setResult(RESULT_OK, intent);
                    if (!isFinishing()) {
                        finish();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Backing out also reports RESULT_OK, but with an empty intent, so it differs from a pick
        // only by the missing "uniqid" extra.
        setResult(RESULT_OK, new Intent());
        if (!isFinishing()) {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.material_back) {
            onBackPressed();
        } else if (viewId == R.id.material_setting) {
            // Opens the settings screen on the same tab index that is selected here.
            Intent intent = new Intent(this, LibMaterialSetting.class);
            intent.putExtra("index", currentIndex);
            startActivity(intent);
        } else if (viewId == R.id.stickers_head) {
            currentIndex = 0;
            selectTab(currentIndex);
        } else if (viewId == R.id.blur_head) {
            currentIndex = 1;
            selectTab(currentIndex);
        } else if (viewId == R.id.filter_head) {
            currentIndex = 2;
            selectTab(currentIndex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        setContentView(R.layout.activity_material_lib);
        Intent intent = getIntent();
        // The extras are read before bindViews and initData because both use currentIndex, and
        // initData also needs mode and groupName.
        mode = intent.getIntExtra("mode", 1);
        currentIndex = intent.getIntExtra("index", 0);
        groupName = intent.getStringExtra("group_name");
        // Keeps the requested tab before initData can reset currentIndex to 0, so the fragment
        // still gets the original value.
        initialIndex = currentIndex;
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
