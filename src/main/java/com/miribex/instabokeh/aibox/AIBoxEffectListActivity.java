/*
 * Specializes the AI effect list screen for this app. It supplies the reward ad manager stored
 * under "ai_reward" and can jump straight to the enhance tab when the launching intent asks for
 * it. When the list asks to open the gallery, it starts AIPhotoSelector with the chosen material
 * and two flags: whether to show the first-time gallery tips, and that this is a fresh pick rather
 * than a reselect.
 */
package com.miribex.instabokeh.aibox;

import android.content.Intent;
import android.os.Bundle;

import app.ads3.RewardAdManager;

import com.miribex.instabokeh.R;
import com.garnobex.ai.activity.AIEffectListActivity;
import com.garnobex.ai.beans.AIEffectBeanMaterial;

import prefs.PrefHelper;

public class AIBoxEffectListActivity extends AIEffectListActivity {
    @Override
    protected RewardAdManager getRewardAdManager() {
        return RewardAdManager.getInstance("ai_reward");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tab switch runs after super.onCreate, so the button already exists. It reuses the
        // button's click handling instead of selecting the tab directly. An absent "effect_tab"
        // reads as 0, and only the value 1 triggers the click.
        if (getIntent() != null){
            int effectTab = getIntent().getIntExtra("effect_tab", 0);
            if (effectTab == 1){
                findViewById(R.id.enhanse_btn).performClick();
            }
        }
    }

    @Override
    public void openGallery(AIEffectBeanMaterial material) {
        super.openGallery(material);

        Intent intent = new Intent(AIBoxEffectListActivity.this, AIPhotoSelector.class);
        intent.putExtra("ai_material", material);
        //for GalleryTips diplay
        if (isAIBoxFirstOpenGallery(material) && material.getAi_face_num() > 0) {
            // The tips flag goes to the selector only when isAIBoxFirstOpenGallery holds and the
            // material needs at least one face. Before that, "true" is stored for the material's
            // name under "AIBoxGalleryTips". If the store throws, the error is ignored and the
            // selector is still told to show the tips.
            try {
                PrefHelper.put(AIBoxEffectListActivity.this, "AIBoxGalleryTips", material.getName(), "true");
            } catch (Exception e) {

            }

            intent.putExtra("AIBoxFirstOpenGallery", true);
        } else {
            intent.putExtra("AIBoxFirstOpenGallery", false);
        }
        // False marks a first pick from the list. The processing screen sends true when the user
        // goes back to choose another photo.
        intent.putExtra("reselect", false);

        startActivity(intent);
    }
}
