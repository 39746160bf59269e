package com.garnobex.ai.fragments;

import com.garnobex.ai.beans.AIEffectBeanMaterial;

/**
 * Implemented by the activity that holds the effect pages; both pages hand a tapped effect to it.
 */
public interface ItemClickCallBack {
    /**
     * Called on the main thread, always with a non-null material.
     */
    void onItemClick(AIEffectBeanMaterial material);
}
