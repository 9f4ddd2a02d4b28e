package com.ixvovo.mmrmnetwork.model;

/**
 * An image the server points at; url is "" when none is set; width and height in pixels, 0 when
 * not given.
 */
public class FeatureImage {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    // A CMS page's images: type "image" is a picture, any other type a YouTube video.
    private String type;
    private String youtube_video_id;
    private String youtube_video_link;

    public String getType() {
        return type == null ? "" : type;
    }

    public String getYoutube_video_id() {
        return youtube_video_id == null ? "" : youtube_video_id;
    }

    public String getYoutube_video_link() {
        return youtube_video_link == null ? "" : youtube_video_link;
    }
}
