/*
 * Handles the outcome of downloading one online image resource for the selector. On success it
 * stores the resolved local path on the resource and loads it, handing off to
 * ImageResReadyListener. On error it marks the adapter row failed.
 */
package org.obvivex.sysresource.resource.view;

import org.obvivex.sysresource.resource.WBImageRes;

import download.DownloadTask;

class ResourceDownloadListener implements DownloadTask.DownloadListener {
	final WBImageRes res;
	final WBViewScrollSelectorBase selector;
	 final int position;
	 final int index;

	public ResourceDownloadListener(WBViewScrollSelectorBase wbViewScrollSelectorBase, WBImageRes res, int postion, int index) {
		this.selector = wbViewScrollSelectorBase;
		this.res = res;
		this.position = postion;
		this.index = index;

	}

	@Override
	public void onLoaded(String filepath) {
		// In the base selector resolveLocation returns the path unchanged, but subclasses may map
		// it.
		String localpath = selector.resolveLocation(filepath);

		res.setLocalPath(localpath);
		res.load(selector.getContext(), new ImageResReadyListener(this));

	}

	@Override
	public void onError(Exception e) {
		selector.adapter.notifyItemFailed(index);
	}
}
