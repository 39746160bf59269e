package com.garnobex.ai.interfaces;

/**
 * Clicks of the AI pages (photo, processing stop dialog, result), handled by their controller.
 */
public interface AIViewClickListener {
    void onAIPicShowBackClick();

    void onReselectPic();

    void onBtnVerifyClick();

    void onAIResultSaveClick();

    void onAIResultBackConfirm();

    void onAIProcessStopConfirm();

    /**
     * Down and up are separate calls, so a handler can act for as long as the press lasts.
     */
    void onAIResultContactTouchDown();

    void onAIResultContactTouchUp();
}
