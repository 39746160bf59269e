/*
 * A serializable material group that holds an icon string, a numeric id, a name, a sort number and
 * a list of CutRes materials, all read and written through plain accessors.
 */
package com.miribex.instabokeh.cutout;

import java.io.Serializable;
import java.util.List;

public class CutGroupRes implements Serializable{
    String icon;
    int id;
    String name;
    int sort_num;
    /**
     * The list is stored and returned by reference, so callers share it with this object.
     */
    List<CutRes> material;
    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public List<CutRes> getMaterial() {
        return material;
    }

    public String getName() {
        return name;
    }

    public int getSort_num() {
        return sort_num;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaterial(List<CutRes> material) {
        this.material = material;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }
}
