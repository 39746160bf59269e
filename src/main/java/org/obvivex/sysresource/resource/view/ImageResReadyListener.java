/*
 * Reacts to an image resource finishing its load after a download by reporting the change to the
 * selector's resource-changed listener and then marking the adapter row loaded. It reads all of
 * its state through the ResourceDownloadListener that created it.
 */
package org.obvivex.sysresource.resource.view;

import org.obvivex.sysresource.resource.WBImageRes;

class ImageResReadyListener implements WBImageRes.ImageResListener {
	private final ResourceDownloadListener downloadListener;

	public ImageResReadyListener(ResourceDownloadListener resourceDownloadListener) {
		this.downloadListener = resourceDownloadListener;
	}

	@Override
	public void onReady() {
		// The resource is reported with the data source's current count and the clicked position.
		downloadListener.selector.resourceChangedListener.onResourceChanged(downloadListener.res, "..", downloadListener.selector.dataSource.getCount(), downloadListener.position);
		// The adapter row is marked only after the change is reported.
		downloadListener.selector.adapter.notifyItemLoaded(downloadListener.index);
	}

	@Override
	public void onFallback(String location) {
		// On fallback too the listener is told the resource changed, and the row is then marked
		// loaded.
		downloadListener.selector.resourceChangedListener.onResourceChanged(downloadListener.res, "..", downloadListener.selector.dataSource.getCount(), downloadListener.position);
		downloadListener.selector.adapter.notifyItemLoaded(downloadListener.index);
	}
}
