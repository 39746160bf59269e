/*
 * Runs a minimum-display timer (task A) alongside an AI image process (task B) and holds B's
 * outcome back until the timer has fired, so the caller's success or error callback never arrives
 * before the minimum time. doTaskA starts a ProcessingTimerNew whose timeout marks A done, and
 * doTaskB starts an AIProcess whose callbacks mark B done and store its result. Both paths end in
 * doActionWithControl, which reports only once A is complete and B has a final state. The cancel
 * methods use the timer and process objects created by doTaskA and doTaskB, so those must run
 * first.
 */
package com.garnobex.ai.view;

import android.app.Activity;
import android.graphics.Bitmap;

import com.garnobex.ai.beans.AIEffectBeanMaterial;

import org.cyvirix.aiimage.AIImageError;

/**
 * 描述： AI效果处理需要的同步timer定时响应
 * Tip：因为两个任务都是相互独立的，用了一个控制同步响应，要保证成功和失败至少需要一个等到任务都做完，另外一个可以立即响应
 */
public class AIProcessingMinTimer {
    /**
     * Task states: A only ever moves from idle to OK, while B ends as OK or FAIL depending on
     * which process callback arrives.
     */
    private static final int TASK_IDLE = -1;
    private static final int TASK_COMPLETE_OK = 1;
    private static final int TASK_COMPLETE_FAIL = 2;

    private int mTaskAState = TASK_IDLE;
    private int mTaskBState = TASK_IDLE;

    /**
     * Replaced on each doTaskA call; cancelTaskA and cancelTaskB remove only the timer currently
     * held here.
     */
    private ProcessingTimerNew mTimerProcess;
    private Activity mActivity;
    private AIProcess mAIProcess;
    private AIEffectBeanMaterial mAIEffectBeanMaterial;

    // logic data
    private Bitmap mOutPutBmp;
    /**
     * Kept in fields because the timer and process callbacks fire later and read the listeners
     * from here rather than from the start arguments.
     */
    private ProcessAListener mProcessAListener;
    private ProcessBListener mProcessBListener;
    private AIImageError mAIImageError;
    /**
     * Last result from task B, stored so the timer timeout can replay it if B finished first.
     */
    private long mProcesseId;
    private boolean mIsCancel;


    public AIProcessingMinTimer(Activity activity, AIEffectBeanMaterial int_mAIEffectBeanMaterial){
        mActivity = activity;
        mAIEffectBeanMaterial = int_mAIEffectBeanMaterial;
    }

    /**
     * Starts the timer first, so its start callback fires synchronously before any process work
     * begins.
     */
    public void startAllTasks(ProcessAListener processAListener,
                              ProcessBListener processBListener,
                              AIProcess aiProcess,
                              Bitmap srcImageBmp){
        doTaskA(processAListener);
        doTaskB(srcImageBmp, processBListener);
    }

    public void cancelAllTask(){
        cancelTaskA();
        cancelTaskB();
    }

    public void cancelTaskA(){
        mTimerProcess.removeTimer();
    }

    /**
     * Removing the timer as well stops a pending timeout from reporting B's stored result; if the
     * timer had not fired yet, A stays idle, so later B callbacks are held back too.
     */
    public void cancelTaskB(){
        mAIProcess.cancelEnhanceProcess();
        mTimerProcess.removeTimer();
    }

    public void doTaskA(ProcessAListener processAListener){
        mProcessAListener = processAListener;
        // Resetting to idle makes a restarted timer hold results back again even if a previous run
        // had already completed.
        mTaskAState = TASK_IDLE; // reset
        mTimerProcess = new ProcessingTimerNew();
        mTimerProcess.setTimerStateListener(new ProcessingTimerNew.OnTimerStateListener() {
            @Override
            public void onTimerStart() {
                if (mProcessAListener != null)
                    mProcessAListener.timerStart();
            }

            @Override
            public void onTimeOut() {
                // Task A is marked done before the check runs. If B already finished, its stored
                // result goes out now; otherwise B's own callback reports it later. B reports on
                // another thread, so each side sets its state and checks under one lock, and the
                // result goes out once.
                synchronized (AIProcessingMinTimer.this) {
                    mTaskAState = TASK_COMPLETE_OK;
                    if (mProcessAListener != null)
                        mProcessAListener.timerFinish();
                    doActionWithControl(mProcessBListener, mOutPutBmp, mAIImageError, mProcesseId, mIsCancel);
                }
            }
        });

        // Default minimum of 2 seconds, replaced by the remote config value under this key when it
        // parses as an integer; for example, a value of 3 delays the timeout to 3000 ms.
        mTimerProcess.setupTimer(2,"AI_Processing_MinTime");
    }

    /**
     * Not synchronized itself; both callers invoke it while holding this object's lock. It returns
     * silently while B is still idle, so a timeout that fires first leaves delivery to B's
     * callback.
     */
    public void doActionWithControl(ProcessBListener processBListener, Bitmap outPutBmp, AIImageError aiImageError, long processeId, boolean isCancel){
        if(mTaskAState != TASK_COMPLETE_OK)
            return;
        if(mTaskBState == TASK_COMPLETE_OK){
            if(processBListener != null){
                processBListener.onSucess(outPutBmp, processeId, isCancel);
            }
        }else if(mTaskBState == TASK_COMPLETE_FAIL){
            if(processBListener != null){
                processBListener.onError(aiImageError, processeId, isCancel);
            }
        }
    }

    /**
     * Stores the error and ids before the check, so a timeout that fires later replays exactly
     * this failure.
     */
    private synchronized void onProcessFail(AIImageError outErrorCode, long processeId, boolean isCancel) {
        mTaskBState = TASK_COMPLETE_FAIL;
        mAIImageError = outErrorCode;
        mProcesseId = processeId;
        mIsCancel = isCancel;
        doActionWithControl(mProcessBListener, mOutPutBmp, outErrorCode, processeId, isCancel);
    }

    /**
     * Mirrors onProcessFail for success: the bitmap is kept in mOutPutBmp so the timeout can
     * replay it later.
     */
    private synchronized void onProcessSuc(Bitmap mGroundBmp, long processeId, boolean isCancel) {
        mTaskBState = TASK_COMPLETE_OK;
        mOutPutBmp = mGroundBmp;
        mProcesseId = processeId;
        mIsCancel = isCancel;
        doActionWithControl(mProcessBListener, mGroundBmp, mAIImageError, processeId, isCancel);
    }

    public void doTaskB(Bitmap bitmap, ProcessBListener processBListener) {
        mProcessBListener = processBListener;
        mTaskBState = TASK_IDLE; //reset
        mAIProcess = new AIProcess(mActivity, new AIProcess.EnhanceProcessListener(){

            @Override
            public void onImageProcessFailed(AIImageError outErrorCode, long processeId, boolean isCancel) {
                onProcessFail(outErrorCode, processeId, isCancel);
            }

            @Override
            public void onImageProcessed(Bitmap mGroundBmp, long processeId, boolean isCancel) {
                onProcessSuc(mGroundBmp, processeId, isCancel);
            }
        }, mAIEffectBeanMaterial);
        // Right after startProcess returns, the B listener, when set, is told the process's
        // current error code synchronously, separate from the later success or error callbacks.
        mAIProcess.startProcess(bitmap);
        if(mProcessBListener != null) {
            mProcessBListener.onInstantError(mAIProcess.getEnhanceImageErrorCode());
        }
    }

    /**
     * Timer start and finish notifications, both called from the timer path set up in doTaskA.
     */
    public interface ProcessAListener {
        void timerStart();

        void timerFinish();
    }

    /**
     * onSucess and onError are delivered only through doActionWithControl; onInstantError comes
     * straight from doTaskB.
     */
    public interface ProcessBListener {

        void onSucess(Bitmap outPutBmp, long processeId, boolean isCancel);

        void onError(AIImageError aiImageError, long processeId, boolean isCancel);

        void onInstantError(AIImageError.AIImageErrorCode aiImageErrorCode);
    }

}
