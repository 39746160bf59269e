package com.garnobex.ai.beans;

import java.io.Serializable;

/**
 * One AI effect of the online list: its title, group, icon (with the icon's size, which sets the
 * cell's height), the server's effect type ("sr" = enhance) and how many faces it needs.
 */
public class AIEffectBeanMaterial implements Serializable {
    /**
     * Kept fixed so serialized copies stay readable across compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * The snake-case names follow the server's JSON keys; parseResList copies each key over by
     * hand.
     */
    private String group_name;
    private String icon;
    private int icon_w;
    private int icon_h;
    /**
     * The value "sr" marks the enhance effect; EnhanceShowFragment looks for exactly that string.
     */
    private String ai_type;
    /**
     * This is 0 when the server leaves the key out, since parsing uses optInt; icon_w and icon_h
     * default the same way.
     */
    private int ai_face_num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIcon_w() {
        return icon_w;
    }

    public void setIcon_w(int icon_w) {
        this.icon_w = icon_w;
    }

    public int getIcon_h() {
        return icon_h;
    }

    public void setIcon_h(int icon_h) {
        this.icon_h = icon_h;
    }

    public String getAi_type() {
        return ai_type;
    }

    public void setAi_type(String ai_type) {
        this.ai_type = ai_type;
    }

    public int getAi_face_num() {
        return ai_face_num;
    }

    public void setAi_face_num(int ai_face_num) {
        this.ai_face_num = ai_face_num;
    }
}
