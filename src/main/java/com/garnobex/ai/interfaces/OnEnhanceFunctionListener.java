package com.garnobex.ai.interfaces;

import android.graphics.Bitmap;

/**
 * What a controller reports to its screen: the result to keep, and the pages the user goes to.
 */
public interface OnEnhanceFunctionListener {
    /**
     * Gives the screen the finished bitmap; the other calls only move between pages.
     */
    void onEnhanceApplySuccess(Bitmap result);

    void onEnhanceProcessCanced();

    void onSaveButtonClick();

    void onReselectPic();

    void onBackToAIList();

    void onAiRetryPageShow();

    void onAiSuccPageShow();
}
