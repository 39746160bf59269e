/*
 * Back-button handler for MainActivity: requests an ad at the "back" point, then runs the
 * inherited back behaviour.
 */
package com.miribex.instabokeh.activity;

import android.view.View;

import com.miribex.instabokeh.levelpart.InterstitialAdUtil;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

class BackClickListener extends FragmentActivityTemplate.BackListener {

    final MainActivity activity;

    BackClickListener(MainActivity activity) {
        // BackListener is an inner class, so the activity is given as its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InterstitialAdUtil.showAdForPoint(activity, "back");
        super.onClick(v);
    }
}
