/*
 * One-shot timeout: setupTimer reports the start synchronously and posts the single mRunnable,
 * which calls onTimeOut after the configured delay unless removeTimer cancels it first.
 */
package com.garnobex.ai.view;

import android.os.Handler;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ProcessingTimerNew {
    protected OnTimerStateListener mTimerStateListener;

    private Handler mHandler = new Handler();
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if(mTimerStateListener != null){
                mTimerStateListener.onTimeOut();
            }
        }
    };

    /**
     * The remote value under the given key replaces the default only when it parses as an integer;
     * otherwise the caught exception leaves the default in place.
     */
    protected int getTimeOverTime(int i, String event){
        int time = i;
        try{
            String time_out = FirebaseRemoteConfig.getInstance().getString(event);
            if(time_out != null){
                time = Integer.parseInt(time_out);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return time;
    }

    public void removeTimer(){
        if(mRunnable != null){
            mHandler.removeCallbacks(mRunnable);
        }
    }

    public void setupTimer(int time_count, String event){
        if(mTimerStateListener != null ){
            mTimerStateListener.onTimerStart();
        }

        // The same runnable is posted on each call, so two setupTimer calls without a removeTimer
        // in between produce two timeouts.
        mHandler.postDelayed(mRunnable, getTimeOverTime(time_count, event) * 1000);
    }


    public void setTimerStateListener(OnTimerStateListener timerStateListener) {
        mTimerStateListener = timerStateListener;
    }

    public interface  OnTimerStateListener{
        void onTimerStart();
        void onTimeOut();
    }
}
