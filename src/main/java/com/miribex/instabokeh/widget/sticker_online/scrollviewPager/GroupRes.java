/*
 * Data record for one sticker group: its source type, identifiers, download and icon locations,
 * item count, display text and the list of member resources that the adapters read. A second block
 * of setters takes other names (setUniqid, setDataZip, setThumbs and more) and forwards them to
 * the primary setters, so both naming schemes fill the same fields. copy builds a new instance
 * from most scalar fields. The copy leaves out type, status, name, category, banner, tagline and
 * the resource and item lists.
 */
package com.miribex.instabokeh.widget.sticker_online.scrollviewPager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

public class GroupRes extends WBRes {
    private Context context;
    /**
     * Chooses the loading path in the adapters: ASSERT groups read bitmaps through asset loaders,
     * while ONLINE and SDCARD groups go through Glide. loadStickers turns an ONLINE group into
     * SDCARD once its zip is unpacked.
     */
    private GroupType type;
    /**
     * Passed to item click listeners with each picked sticker; setUniqid sets it to the same value
     * as folderName.
     */
    private String groupId;

    /**
     * Member WBRes entries. For ASSERT groups, StickerAdapter indexes this list by cell position,
     * and loadStickers clears it and refills it from the unpacked files.
     */
    private List resources=new ArrayList<>();
    public int sortOrder;
    private String localPath;
    /**
     * The number of cells StickerAdapter shows, and for downloads the exact number of files the
     * unpacked folder must hold to be kept.
     */
    private int itemCount;
    private String iconUrl;
    private String downloadUrl;
    private int iconWidth    = 0;
    /**
     * Stays null unless a usable prefix is set. StickerAdapter builds each cell URL as prefix +
     * (position+1) + ".png".
     */
    private String iconPrefix= null;
    /**
     * loadStickers sets this to 2 after a download is unpacked; setDownloadState also writes here.
     */
    private int status 		 =0;
    private int versionCode  =0;
    private String version   ="0";
    private int sortWeight   = 0;
    /**
     * Names both the downloaded zip and its unpacked folder inside the sticker cache directory.
     */
    String folderName		 = "";
    int    fileSize  	     = 0;
    int    height 	 	     = 0;
    int    maxCount          =0;
    int    flag              =0;
    int    selectedIndex     =-1;
    String extraPath 	     ="";
    private String previewUrl;
    String subtitle 		="";
    String title 			="";
    String description 		="";
    String author 			="";
    String summary 		="";
    String category     	="";
    String name         	="";
    String banner       	="";
    String tagline        	="";

    public enum GroupType
    {
        ASSERT,
        ONLINE,
        SDCARD,
    }

    public GroupType getType() {
        return type;
    }

    /**
     * Child list kept apart from resources; getChildren and setChildren read and write this list.
     */
    List items=new ArrayList<>();
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
    public String getGroupId() {
        return groupId;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public List getItems() {
        return items;
    }


    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getBanner() {
        return banner;
    }


    /**
     * Null, empty and the literal text "null" are ignored and the earlier value is kept; if "null"
     * were stored, cell URLs would come out as "null1.png".
     */
    public void setIconPrefix(String iconPrefix) {
        if (iconPrefix!=null&&!iconPrefix.isEmpty())
        {
           if(!"null".equals(iconPrefix)){
            this.iconPrefix = iconPrefix;
           }
        }
    }

    public String getCategory() {
        return category;
    }
    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getHeight() {
        return height;
    }

    public int getFlag() {
        return flag;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getVersion() {
        return version;
    }

    public int getSortWeight() {
        return sortWeight;
    }

    public List getResources() {
        return resources;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public String getAuthor() {
        return author;
    }

    public String getSummary() {
        return summary;
    }

    public String getExtraPath() {
        return extraPath;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIconPrefix() {
        return iconPrefix;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getDescription() {
        return description;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setType(GroupType type) {
        this.type = type;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Overrides the inherited accessor so that WBRes callers get this group's own name field.
     */
    @Override
    public String getName() {
        return name;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setBanner(String banner) {
        this.banner = banner;
        // a material's banner is the preview the library shows
        this.previewUrl = banner;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void setName(String name) {
        this.name=name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSortWeight(int sortWeight) {
        this.sortWeight = sortWeight;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Appends without a duplicate check; loadStickers clears the list before refilling it.
     */
    public void addResource(WBRes res)
    {
        resources.add(res);
    }


    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Copies field by field through the setters, so setIconPrefix filters the prefix again.
     * Because the copy comes from the no-arg constructor, its type is null and its resources and
     * items are fresh empty lists.
     */
    public GroupRes copy()
    {
        GroupRes groupRes=new GroupRes();
        groupRes.setFolderName(getFolderName());
        groupRes.setSortWeight(getSortWeight());
        groupRes.setVersion(getVersion());
        groupRes.setFileSize(getFileSize());
        groupRes.setHeight(getHeight());
        groupRes.setSortOrder(getSortOrder());
        groupRes.setVersionCode(getVersionCode());
        groupRes.setIconWidth(getIconWidth());
        groupRes.setMaxCount(getMaxCount());
        groupRes.setFlag(getFlag());
        groupRes.setSelectedIndex(getSelectedIndex());
        groupRes.setSubtitle(getSubtitle());
        groupRes.setTitle(getTitle());
        groupRes.setDescription(getDescription());
        groupRes.setExtraPath(getExtraPath());
        groupRes.setGroupId(getGroupId());
        groupRes.setIconFileName(getIconFileName());
        groupRes.setIconUrl(getIconUrl());
        groupRes.setPreviewUrl(getPreviewUrl());
        groupRes.setDownloadUrl(getDownloadUrl());
        groupRes.setAuthor(getAuthor());
        groupRes.setItemCount(getItemCount());
        groupRes.setSummary(getSummary());
        groupRes.setIconPrefix(getIconPrefix());
        return groupRes;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setExtraPath(String extraPath) {
        this.extraPath = extraPath;
    }

    public String getSubtitle() {
        return subtitle;
    }

    // The manager's names for the fields above (the adapters read those), and the server's
    // fields that nothing here reads.
    private int listPosition;
    private String materialId, dataSize, isLock, minVersion, maxVersion, updateTime;
    private int isHot, isNew, isRec, isHBanner, isHCell, isPaid;

    public GroupType getGroupType() { return type; }
    public void setGroupType(GroupType type) { this.type = type; }
    public List getImageList() { return resources; }
    public void addImage(WBRes res) { addResource(res); }
    /**
     * The server's data count becomes itemCount, which sets how many cells are shown.
     */
    public void setDataNumber(int dataNumber) { setItemCount(dataNumber); }
    /**
     * Download state shares the status field, the same one loadStickers sets to 2.
     */
    public void setDownloadState(int state) { setStatus(state); }
    /**
     * Returns folderName, which equals groupId only after both were set through setUniqid.
     */
    public String getUniqid() { return folderName; }

    /** The uniqid names the group's folder and is its id in every list. */
    public void setUniqid(String uniqid) {
        setFolderName(uniqid);
        setGroupId(uniqid);
    }

    public void setDataZip(String dataZip) { setDownloadUrl(dataZip); }
    /**
     * Thumbs go through setIconPrefix, so empty values and "null" are dropped.
     */
    public void setThumbs(String thumbs) { setIconPrefix(thumbs); }
    /**
     * Reads and writes the inherited icon file name, which GroupTabAdapter loads as the tab icon.
     */
    public String getIcon() { return getIconFileName(); }
    public void setIcon(String icon) { setIconFileName(icon); }
    public List getChildren() { return items; }
    public void setChildren(List children) { setItems(children); }
    public int getListPosition() { return listPosition; }
    /**
     * setPosition writes listPosition, not sortOrder.
     */
    public void setPosition(int position) { this.listPosition = position; }
    public int getSortNum() { return sortOrder; }
    public void setSortNum(int sortNum) { setSortOrder(sortNum); }
    /**
     * The server id is stored in category, not in groupId.
     */
    public void setId(String id) { setCategory(id); }
    public void setGroupName(String groupName) { setName(groupName); }
    /**
     * A group icon becomes the banner and, through setBanner, the preview URL too.
     */
    public void setGroupIcon(String groupIcon) { setBanner(groupIcon); }
    /**
     * setGroupDesc and setDesc both write description, so whichever is called last wins.
     */
    public void setGroupDesc(String groupDesc) { setDescription(groupDesc); }
    public void setDesc(String desc) { setDescription(desc); }
    public void setAssetDir(String assetDir) { setExtraPath(assetDir); }
    public void setImage(String image) { setIconUrl(image); }
    /**
     * isMBanner is stored in versionCode, which copy carries over.
     */
    public void setIsMBanner(int isMBanner) { setVersionCode(isMBanner); }
    public void setMaterialId(String materialId) { this.materialId = materialId; }
    public void setDataSize(String dataSize) { this.dataSize = dataSize; }
    public void setIsLock(String isLock) { this.isLock = isLock; }
    public void setIsHot(int isHot) { this.isHot = isHot; }
    public void setIsNew(int isNew) { this.isNew = isNew; }
    public void setIsRec(int isRec) { this.isRec = isRec; }
    public void setIsHBanner(int isHBanner) { this.isHBanner = isHBanner; }
    public void setIsHCell(int isHCell) { this.isHCell = isHCell; }
    public void setIsPaid(int isPaid) { this.isPaid = isPaid; }
    public void setMinVersion(String minVersion) { this.minVersion = minVersion; }
    public void setMaxVersion(String maxVersion) { this.maxVersion = maxVersion; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }

    public GroupRes() {
    }

    public GroupRes(Context context) {
        this.context = context;
    }

}
