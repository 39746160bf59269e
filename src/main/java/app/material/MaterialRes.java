/*
 * Describes one downloadable material, adding metadata and file paths to WBRes. The setters fill
 * in its state first. Then downloadContent fetches the content archive to zipFilePath, and
 * downloadIcon fetches the icon, but only for ONLINE entries. unzipContent extracts the archive
 * under rootFileName/uniqueName/. The delete helpers remove the archive, the whole root tree, or
 * everything in the root except the icon and JSONInfo.txt. Two instances are equal when their
 * uniqueName values match.
 */
package app.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.obvivex.sysresource.resource.WBRes;

import qb.Downloader;
import zip.ZipUtil;

public class MaterialRes extends WBRes {
	/**
	 * Only the value ONLINE lets downloadContent proceed.
	 */
	private LocationType contentType;
	private String funName;
	private String rootFileName;
	private String materialJSONInfo;
	private String iconUriPath;
	private String contentUriPath;
	private String contentFilePath;
	private String materialUTC;
	private String materialID;
	private int contentOrder;
	private String contentMinVersion;
	private String contentHot;

	private String uniqueName;
	private String groupID;
	private String groupName;
	private String uniqueGroupName;
	private int groupOrder;
	private String groupIconUriPath;
	private String groupIconFilePath;
	/**
	 * Serves as both the download target in downloadContent and the source for unzipContent and
	 * deleteZipFile.
	 */
	private String zipFilePath;
	private Object[] extraArgs;
	/**
	 * Empties a directory and then deletes the path itself. A plain file is deleted too, because
	 * deleteSubDirectories returns false for a non-directory and File.delete removes files. A null
	 * path is ignored, and exceptions are printed rather than thrown.
	 */
	private void deleteDirectory(String filePath) {
		if (filePath == null)
			return;
		try {
			deleteSubDirectories(filePath);
			File file = new File(filePath);
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An inSampleSize of 2, for example, decodes at half the width and half the height. RGB_565
	 * stores 2 bytes per pixel and drops alpha. The method returns null when the file cannot be
	 * opened or the data cannot be decoded.
	 */
	private Bitmap decodeSampledBitmap(Context ctx, String filePath, int sampledSize) {
		Bitmap bitmap = null;
		try {
			InputStream imageInputStream = new FileInputStream(filePath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampledSize;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;

			Bitmap temp = BitmapFactory.decodeStream(imageInputStream, null, options);
			bitmap = temp;
			imageInputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Deletes the files directly inside the directory, and clears and removes each subdirectory,
	 * but leaves the directory itself in place. It returns true only when at least one
	 * subdirectory was found. It returns false for a missing path, a non-directory, or a directory
	 * holding only files.
	 */
	private boolean deleteSubDirectories(String filePath) {
		File filePathFile = new File(filePath);
		if (!filePathFile.exists())
			return false;
		if (!filePathFile.isDirectory())
			return false;
		String[] subFiles = filePathFile.list();
		boolean res = false;
		for (int i = 0; i < subFiles.length; i++) {
			File file;
			// Avoids a doubled separator: "a/" gives "a/b", and "a" also gives "a/b".
			if (filePath.endsWith(File.separator))
				file = new File(filePath + subFiles[i]);
			else
				file = new File(filePath + File.separator + subFiles[i]);

			if (file.isFile())
				file.delete();
			if (file.isDirectory()) {
				deleteSubDirectories(filePath + "/" + subFiles[i]);
				deleteDirectory(filePath + "/" + subFiles[i]);
				res = true;
			}
		}
		return res;
	}

	/**
	 * 删除资源根目录
	 */
	public void deleteRootDirectory() {
		deleteDirectory(rootFileName);
	}

	/**
	 * Each failed check (null context, a non-ONLINE type, a null URI) reports onDownloadFailed
	 * once, if a listener is given, and returns. The context is only checked, never passed on.
	 */
	public void downloadContent(final Context context, final Downloader.DownloadListener listener) {
		if (context == null) {
			if (listener != null)
				listener.onDownloadFailed();
			return;
		}
		LocationType type = contentType;
		if (type == LocationType.ONLINE) {
			// download next
		} else {
			if (listener != null)
				listener.onDownloadFailed();
			return;
		}
		String contentUriPath = getContentUriPath();
		if (contentUriPath == null) {
			if (listener != null)
				listener.onDownloadFailed();
			return;
		}
		Downloader downloader = new Downloader();
		downloader.download(contentUriPath, zipFilePath, listener);
	}

	/**
	 * Uses the same failure rules as downloadContent, but checks getIconType() and saves the file
	 * to getIconFileName().
	 */
	public void downloadIcon(final Context context, final Downloader.DownloadListener listener) {
		if (context == null) {
			if (listener != null)
				listener.onDownloadFailed();
			return;
		}

		if (getIconType() != LocationType.ONLINE) {
			if (listener != null)
				listener.onDownloadFailed();
			return;
		}

		if (getIconUriPath() == null) {
			if (listener != null)
				listener.onDownloadFailed();
			return;
		}
		
		Downloader downloader = new Downloader();
		downloader.download(iconUriPath, getIconFileName(), listener);
	}

	public String getContentFilePath() {
		return contentFilePath;
	}

	public String getContentUriPath() {
		return this.contentUriPath;
	}

	public String getFunName() {
		return this.funName;
	}

	public String getIconUriPath() {
		return this.iconUriPath;
	}

	public String getMaterialJSONInfo() {
		return this.materialJSONInfo;
	}

	public String getRootFileName() {
		return this.rootFileName;
	}

	public String getUniqueGroupName() {
		return uniqueGroupName;
	}

	public String getUniqueName() {
		return this.uniqueName;
	}

	/**
	 * Returns false when no path is set. Otherwise it is true for an existing directory or file.
	 */
	public boolean isContentExists() {
		if (getContentFilePath() == null)
			return false;
		File file = new File(contentFilePath);
		if (file.isDirectory())
			return true;
		else
			return file.exists();
	}

	public void setContentFilePath(String contentFilePath) {
		this.contentFilePath = contentFilePath;
	}

	public void setContentHot(String contentHot) {
		this.contentHot = contentHot;
	}

	public void setContentMinVersion(String contentMinVersion) {
		this.contentMinVersion = contentMinVersion;
	}

	public void setContentOrder(int contentOrder) {
		this.contentOrder = contentOrder;
	}

	public void setContentType(LocationType contentType) {
		this.contentType = contentType;
	}

	public void setContentUriPath(String contentUriPath) {
		this.contentUriPath = contentUriPath;
	}

	public void setFunName(String funName) {
		this.funName = funName;
	}

	@SuppressWarnings("unused")
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	@SuppressWarnings("unused")
	public void setGroupIconFilePath(String groupIconFilePath) {
		this.groupIconFilePath = groupIconFilePath;
	}

	@SuppressWarnings("unused")
	public void setGroupIconUriPath(String groupIconUriPath) {
		this.groupIconUriPath = groupIconUriPath;
	}

	@SuppressWarnings("unused")
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	@SuppressWarnings("unused")
	public void setGroupOrder(int groupOrder) {
		this.groupOrder = groupOrder;
	}

	/**
	 * Returns null when there is no icon file name or the file is missing on disk. An ONLINE icon
	 * is decoded here at full size in RGB_565, and any other type is left to WBRes.
	 */
	@Override
	public Bitmap getIconBitmap() {
		String thumbnailPath = getIconFileName();
		if (thumbnailPath == null)
			return null;
		File file = new File(thumbnailPath);
		if (file.exists()) {
			LocationType type = getIconType();
			if (type == LocationType.ONLINE)
				return decodeSampledBitmap(context, thumbnailPath, 1);// do not sample online thumbnail
			else
				return super.getIconBitmap();
		} else
			return null;
	}

	public void setIconUriPath(String iconUriPath) {
		this.iconUriPath = iconUriPath;
	}

	public void setMaterialID(String materialID) {
		this.materialID = materialID;
	}

	public void setMaterialJSONInfo(String materialJSONInfo) {
		this.materialJSONInfo = materialJSONInfo;
	}

	public void setMaterialUTC(String materialUTC) {
		this.materialUTC = materialUTC;
	}

	public void setRootFileName(String rootFileName) {
		this.rootFileName = rootFileName;
	}

	public void setUniqueGroupName(String uniqueGroupName) {
		this.uniqueGroupName = uniqueGroupName;
	}

	public void setUniqueName(String uniqueName) {
		this.uniqueName = uniqueName;
	}

	/**
	 * For example, rootFileName "/m" and uniqueName "a" extract into "/m/a/".
	 */
	public void unzipContent() {
		String unzipPath = rootFileName + "/" + uniqueName + "/";
		ZipUtil.unzip(zipFilePath, unzipPath);
	}

	/**
	 * Compares only uniqueName, which must be non-null on this object. Any object that is not a
	 * MaterialRes falls back to WBRes equality.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof MaterialRes) {
			MaterialRes another = (MaterialRes) o;
			return getUniqueName().equals(another.getUniqueName());
		}
		return super.equals(o);
	}

	/**
	 * Omits zipFilePath and extraArgs, and labels the output "WBMaterialRes".
	 */
	@Override
	public String toString() {
		return "WBMaterialRes [contentType=" + contentType + ", funName=" + funName
				+ ", rootFileName=" + rootFileName + ", materialJSONInfo=" + materialJSONInfo
				+ ", iconUriPath=" + iconUriPath + ", contentUriPath=" + contentUriPath
				+ ", contentFilePath=" + contentFilePath + ", materialUTC=" + materialUTC
				+ ", materialID=" + materialID + ", contentOrder=" + contentOrder
				+ ", contentMinVersion=" + contentMinVersion + ", contentHot=" + contentHot
				+ ", uniqueName=" + uniqueName + ", groupID=" + groupID + ", groupName="
				+ groupName + ", uniqueGroupName=" + uniqueGroupName + ", groupOrder="
				+ groupOrder + ", groupIconUriPath=" + groupIconUriPath + ", groupIconFilePath="
				+ groupIconFilePath + "]";
	}

	/**
	 * Stores the varargs array itself, not a copy.
	 */
	public void setExtraArgs(Object... args) {
		extraArgs = args;
	}

	public void setZipFilePath(String zipFilePath) {
		this.zipFilePath = zipFilePath;
	}

	/**
	 * Goes through deleteDirectory, which also removes plain files.
	 */
	public void deleteZipFile() {
		deleteDirectory(zipFilePath);
	}

	/**
	 * 删除根目录下除 icon 和 JSONInfo.txt 以外的所有内容
	 */
	public void clearUnusedFiles() {
		// Only entries directly under the root whose names are exactly "icon" or "JSONInfo.txt"
		// survive; every other file or directory is deleted. list() returns null when the root is
		// missing or is not a directory, and then nothing is deleted.
		try {
			File rootFile = new File(rootFileName);
			String rootFileNames[] = rootFile.list();
			if (rootFileNames != null) {
				for (String subName : rootFileNames) {
					if (!subName.equals("icon") && !subName.equals("JSONInfo.txt")) {
						deleteDirectory(rootFileName + "/" + subName);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
