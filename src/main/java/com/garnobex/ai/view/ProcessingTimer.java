/*
 * Timer helper that posts a caller-supplied runnable on a Handler after a delay read from remote
 * config, telling the listener when the timer starts or is removed.
 */
package com.garnobex.ai.view;

import android.os.Handler;
import android.os.Message;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ProcessingTimer {
    protected OnTimerStateListener mTimerStateListener;

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs this object and runs posted work on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    };

    protected int getTimeOverTime(){
        int time = 15;
        try{
            String time_out = FirebaseRemoteConfig.getInstance().getString("AI_AD_LoadingTimeOut");
            // An empty or non-numeric value makes parseInt throw, and the catch keeps the default
            // of 15 seconds.
            if(time_out != null){
                time = Integer.parseInt(time_out);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return time;
    }


    /**
     * The listener hears onTimerRemoved even when processRunnable is null and nothing is removed.
     */
    public void removeTimer(Runnable  processRunnable){
        if(mTimerStateListener != null ){
            mTimerStateListener.onTimerRemoved();
        }

        if(processRunnable != null){
            mHandler.removeCallbacks(processRunnable);
        }
    }

    public void setupTimer(Runnable  processRunnable){
        if(mTimerStateListener != null ){
            mTimerStateListener.onTimerStart();
        }

        // Seconds are converted to milliseconds: a value of 15 posts the runnable 15000 ms later.
        mHandler.postDelayed(processRunnable, getTimeOverTime() * 1000);
    }

    public OnTimerStateListener getTimerStateListener() {
        return mTimerStateListener;
    }

    public void setTimerStateListener(OnTimerStateListener timerStateListener) {
        mTimerStateListener = timerStateListener;
    }

    public interface  OnTimerStateListener{
        void onTimerStart();
        void onTimeOut();
        void onTimerRemoved();
    }
}
