/*
 * The enhance effect is the first material whose ai_type is "sr" in the manager's held list. If it
 * is already there, the button opens it at once; otherwise the button starts a load and tries
 * again in that load's callback. openEnhance does the final hand-off to the host activity in both
 * cases.
 */
package com.garnobex.ai.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.online.OnlineAIMaterialManager;

import java.util.List;

/**
 * Enhance page: its button hands the online list's enhance effect (ai_type "sr") to the activity,
 * loading the list first when it is not there yet.
 */
public class EnhanceShowFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_enhance_open, container, false);
        root.findViewById(R.id.btn_enhance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineAIMaterialManager manager = OnlineAIMaterialManager.getInstance(getContext());
                // The held list is never null, so this is a plain scan; an empty list, or one
                // without an "sr" entry, sends the tap to a fresh load.
                if (findEnhance(manager.getResList()) != null) {
                    openEnhance(manager.getResList());
                } else {
                    manager.loadResList(new OnlineAIMaterialManager.OnResListLoadListener() {
                        @Override
                        public void onResListLoaded(List<AIEffectBeanMaterial> list) {
                            // If the reloaded list still holds no "sr" entry, or the fragment has
                            // gone, the tap ends with nothing opened.
                            openEnhance(list);
                        }
                    });
                }
            }
        });
        return root;
    }

    private void openEnhance(List<AIEffectBeanMaterial> list) {
        AIEffectBeanMaterial enhance = findEnhance(list);
        // isAdded guards the late path from the load callback, where the fragment may already be
        // detached.
        if (enhance != null && isAdded() && getActivity() instanceof ItemClickCallBack) {
            ((ItemClickCallBack) getActivity()).onItemClick(enhance);
        }
    }

    private static AIEffectBeanMaterial findEnhance(List<AIEffectBeanMaterial> list) {
        // The first match wins, so with two "sr" materials the one earlier in server order is
        // used.
        for (AIEffectBeanMaterial material : list) {
            if ("sr".equals(material.getAi_type())) {
                return material;
            }
        }
        return null;
    }
}
