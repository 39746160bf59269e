/*
 * Builds a two-column staggered grid and asks the shared list manager to load the effect list.
 * Only when that load answers on the main thread is an adapter made and attached, so the grid
 * stays empty until then. A tapped effect goes to the host activity if it implements
 * ItemClickCallBack.
 */
package com.garnobex.ai.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garnobex.ai.R;
import com.garnobex.ai.adapters.AIEffectListAdapter;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.online.OnlineAIMaterialManager;

import java.util.List;

/**
 * Effects page: the online effects in two columns, shown once the list has loaded; a tapped
 * effect goes to the activity (ItemClickCallBack).
 */
public class AIEffectListFragment extends Fragment {
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ai_effect_list, container, false);
        recyclerView = root.findViewById(R.id.ai_recyclerview);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // A load is started on every view creation, and its answer comes later, possibly after the
        // fragment has left its activity.
        OnlineAIMaterialManager.getInstance(getContext()).loadResList(new OnlineAIMaterialManager.OnResListLoadListener() {
            @Override
            public void onResListLoaded(List<AIEffectBeanMaterial> list) {
                // If the fragment was detached while the load ran, building an adapter with
                // getContext() and touching the grid is skipped.
                if (!isAdded()) {
                    return;
                }
                AIEffectListAdapter adapter = new AIEffectListAdapter(getContext());
                adapter.setEffectItemClickListener(new AIEffectListAdapter.EffectItemClickListener() {
                    @Override
                    public void onItemClicked(int position, AIEffectBeanMaterial bean) {
                        // A null bean, or a host that is not an ItemClickCallBack, makes the tap
                        // do nothing.
                        if (bean != null && getActivity() instanceof ItemClickCallBack) {
                            ((ItemClickCallBack) getActivity()).onItemClick(bean);
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        });
        return root;
    }
}
