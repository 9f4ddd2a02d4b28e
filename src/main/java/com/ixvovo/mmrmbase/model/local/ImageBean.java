package com.ixvovo.mmrmbase.model.local;

/**
 * The two images of a search option: the drawable (or image url) names shown normally and when
 * selected.
 */
public class ImageBean {
    private String normal;
    private String selected;

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
