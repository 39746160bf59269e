/*
 * Describes one light overlay drawn from an image resource. Besides the name and file names it
 * inherits, it keeps a blend mode, opacity, brightness, softness and tag name. toFilterParams
 * turns a LightRes into BlendLayerParams for the GPU blend filter, carrying over only the names
 * and the blend mode.
 */
package com.miribex.instabokeh.resource;

import android.content.Context;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import blend.BlendLayerParams;

public class LightRes extends WBImageRes
{
    /**
     * Seven of the nine modes map to a GPUFilterType of matching name in toFilterParams.
     */
    public enum LightMode
    {
        MULTIPLY,
        SCREEN,
        OVERLAY,
        LIGHTEN,
        DARKEN,
        BLEND_HARD_LIGHT,
        BLEND_SOFT_LIGHT,
        LINEAR_BURN,
        COLOR_BURN
    }

    /**
     * Defaults are 255 for opacity and brightness and 20 for softness; the setters store any int
     * unchanged.
     */
    private int opacity = 255;
    private String tagName;
    private LightMode lightMode;
    private int brightness = 255;
    private int softness = 20;

    /**
     * Both the icon and the image are marked as ASSERT locations, so their files are looked up
     * among the app assets. Opacity, brightness and softness are not copied; a caller that needs
     * them reads them from the LightRes.
     */
    public static BlendLayerParams toFilterParams(Context context, LightRes lightRes) {
        BlendLayerParams blendLayerParams = new BlendLayerParams();
        blendLayerParams.setContext(context);
        blendLayerParams.setName(lightRes.getName());
        blendLayerParams.setIconFileName(lightRes.getIconFileName());
        blendLayerParams.setIconType(WBRes.LocationType.ASSERT);
        blendLayerParams.setImageFileName(lightRes.getImageFileName());
        blendLayerParams.setImageType(WBRes.LocationType.ASSERT);
        // Each branch tests one mode, so a light set to SCREEN reaches the fourth branch and gets
        // BLEND_SCREEN.
        if (lightRes.getLightMode() == LightMode.BLEND_HARD_LIGHT) {
            blendLayerParams.setFilterType(GPUFilterType.BLEND_HARD_LIGHT);
        } else if (lightRes.getLightMode() == LightMode.BLEND_SOFT_LIGHT) {
            blendLayerParams.setFilterType(GPUFilterType.BLEND_SOFT_LIGHT);
        } else if (lightRes.getLightMode() == LightMode.MULTIPLY) {
            blendLayerParams.setFilterType(GPUFilterType.BLEND_MULTIPLY);
        } else if (lightRes.getLightMode() == LightMode.SCREEN) {
            blendLayerParams.setFilterType(GPUFilterType.BLEND_SCREEN);
        } else if (lightRes.getLightMode() == LightMode.OVERLAY) {
            // LIGHTEN, DARKEN and a null mode set no filter type and keep the params' default.
            blendLayerParams.setFilterType(GPUFilterType.BLEND_OVERLAY);
        } else if (lightRes.getLightMode() == LightMode.LINEAR_BURN) {
            blendLayerParams.setFilterType(GPUFilterType.BLEND_LINEAR_BURN);
        } else if (lightRes.getLightMode() == LightMode.COLOR_BURN) {
            blendLayerParams.setFilterType(GPUFilterType.BLEND_COLOR_BURN);
        }
        return blendLayerParams;
    }

    /** Gives the light the context its icon and image are read with. */
    public void prepare(Context context) {
        setContext(context);
    }

    public int getOpacity() {
        return this.opacity;
    }

    public LightMode getLightMode() {
        return this.lightMode;
    }

    public int getBrightness() {
        return this.brightness;
    }

    public int getSoftness() {
        return this.softness;
    }

    public void setOpacity(int i) {
        this.opacity = i;
    }

    public void setTagName(String str) {
        this.tagName = str;
    }

    public void setLightMode(LightMode lightMode) {
        this.lightMode = lightMode;
    }

    public void setBrightness(int i) {
        this.brightness = i;
    }

    public void setSoftness(int i) {
        this.softness = i;
    }
}
