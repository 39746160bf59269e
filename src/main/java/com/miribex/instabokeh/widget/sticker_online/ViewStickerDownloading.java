/*
 * Shows a download dialog with an ad container, a status line, a rounded progress bar, a spinner
 * and an apply button, and reports back through one DownloadListener. The constructor inflates and
 * wires the views, then checks the network once. The host calls setProgress to advance the bar,
 * which shows the spinner and hides apply, and setTextString to swap them back.
 */
package com.miribex.instabokeh.widget.sticker_online;

import app.download.NetworkUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.widget.sticker_online.online.RoundedRectProgressBar;

public class ViewStickerDownloading extends LinearLayout {
    private Context context=null;
    private FrameLayout adContainer;
    private TextView statusText;
    private RoundedRectProgressBar progressBar;
    private ProgressBar spinner;
    private TextView applyButton;
    //network state flag, default true
    private boolean networkNormal =true;
    public ViewStickerDownloading(Context context) {
        super(context);
        this.context=context;
        bindViews();
        checkNetwork();
    }
    //check the connection of network
    public void checkNetwork()
    {
        // When no network is available a toast is shown and networkNormal is cleared; the shown
        // code never sets it back to true, so once cleared it stays false for this view.
        if (NetworkUtils.isNetworkAvailable(getContext())){//detect the network is good or not
        }
        else{
            Toast.makeText(context, "please open the network!", Toast.LENGTH_SHORT).show();
            networkNormal =false;//false if network is having anyproblem
        }
    }
    public void bindViews(){
        //inflate the downloading layout view_sticker_download_dialog
        LayoutInflater.from(context).inflate(R.layout.view_sticker_download_dialog,this,true);
        //initialized and identify the UI elements
        adContainer=(FrameLayout)findViewById(R.id.adnativeLayout);
        statusText = (TextView)findViewById(R.id.download_status);
        statusText.setText("DownLoading");
        progressBar = (RoundedRectProgressBar)findViewById(R.id.download_progress);
        // When the bar reports completion, the status text changes and the listener's
        // onDownloadComplete fires.
        progressBar.setonProgressListner(new RoundedRectProgressBar.OnProgressListener(){
            @Override
            public void onComplete() {
                statusText.setText("Download Completed!");
                if(listener!=null)
                    listener.onDownloadComplete();
            }
        });
        // The close button fires the same onDownloadComplete, so the listener cannot tell a close
        // from a finished download.
        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                    listener.onDownloadComplete();
            }
        });
        spinner = (ProgressBar)findViewById(R.id.progress_bar);
        applyButton = (TextView) findViewById(R.id.apply);
        applyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                    listener.onApplyClick();
            }
        });
    }
    public void removeContent(){
        // Empties the ad container, detaching whatever views were placed in it.
        adContainer.removeAllViews();
    }

    public void resetProgress(){
        progressBar.startAnimation();
    }
    /**
     * Each progress update shows the spinner and hides apply, undoing setTextString.
     */
    public void setProgress(int progress){
        progressBar.setProgress(progress);
        spinner.setVisibility(View.VISIBLE);
        applyButton.setVisibility(View.GONE);
    }

    /**
     * Only swaps visibility back: the spinner is hidden and apply is shown.
     */
    public void setTextString(String text){
        spinner.setVisibility(View.GONE);
        applyButton.setVisibility(View.VISIBLE);
    }

    /**
     * Reflects the check made at construction unless checkNetwork is called again.
     */
    public boolean getIsNetWorkNormal(){
        return networkNormal;
    }

    private DownloadListener listener=null;

    /**
     * Both callbacks are optional; a completion or click is dropped while no listener is set.
     */
    public interface DownloadListener{
        void onDownloadComplete();
        void onApplyClick();
    }

    public void setOnApplyClicked(DownloadListener listener){
        this.listener=listener;
    }



}
