/*
 * A frame layout that shows a data source's resources in a horizontal list and reports the user's
 * choice to a ResourceChangedListener. setDataAdapter has to run before any click, since it builds
 * the ResourceListAdapter and registers this view as the click handler. listView must be assigned
 * before that call. A click on an image resource goes through loadResource, which reports at once
 * for local or already downloaded resources. Otherwise it selects the row and starts a download
 * whose listener reports later.
 */
package org.obvivex.sysresource.resource.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import material.MaterialLoader;
import material.MaterialUrlProvider;
import resource.ResourceChangedListener;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.obvivex.sysresource.resource.widget.ResourceListAdapter;
import resource.ResourceDataSource;

public class WBViewScrollSelectorBase extends FrameLayout implements AdapterView.OnItemClickListener {

	protected WBHorizontalListView listView;

	protected ResourceListAdapter adapter;

	protected ResourceDataSource dataSource;

	public WBViewScrollSelectorBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void loadResource(String filepath, final WBImageRes res, final int postion) {
		// Resources that are not online skip the download and are reported right away.
		if (res.getLocationType() == WBRes.LocationType.ONLINE) {
			if (res.isDownloaded(getContext())) {
				resourceChangedListener.onResourceChanged(res, "..", dataSource.getCount(), postion);
			} else {
				// The row is marked selected before the download starts. The same position serves
				// as both the reported position and the adapter index.
				adapter.setSelectPosition(postion);
				MaterialLoader.load(filepath, new ResourceDownloadListener(this, res, postion, postion));
			}
		} else {
			resourceChangedListener.onResourceChanged(res, "..", dataSource.getCount(), postion);
		}
	}

	protected String resolveLocation(String location) {
		return location;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WBRes res = dataSource.getRes(position);
		if (res instanceof WBImageRes) {
			// For image resources, the image file name is used as the path to load.
			loadResource(((WBImageRes) res).getImageFileName(), (WBImageRes) res, position);
		} else {
			// Resources that are not images are reported directly, with no loading.
			resourceChangedListener.onResourceChanged(res, "..", dataSource.getCount(), position);
		}
	}

	/**
	 * 设置图片数据适配器
	 */
	public void setDataAdapter(ResourceDataSource adapter) {
		dataSource = adapter;
		int count = dataSource.getCount();
		// The resources are copied into an array, so the adapter's item set is fixed at this call.
		// A count of zero gives an empty list.
		WBRes[] imageSelects = new WBRes[count];
		for (int index = 0; index < count; index++) {
			WBRes s = dataSource.getRes(index);
			imageSelects[index] = s;
		}
		this.adapter = new ResourceListAdapter(getContext(), imageSelects);
		listView.setAdapter(this.adapter);
		// This view handles clicks, so every click reaches onItemClick.
		listView.setOnItemClickListener(this);

	}

	public void setWBMaterialUrlInterface(MaterialUrlProvider urlInterface) {
	}

	protected ResourceChangedListener resourceChangedListener;

	/**
	 * 设置图片选择监听事件
	 */
	public void setWBOnResourceChangedListener(ResourceChangedListener resourceChangedListener) {
		this.resourceChangedListener = resourceChangedListener;
	}

}
