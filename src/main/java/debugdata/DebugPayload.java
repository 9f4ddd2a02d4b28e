package debugdata;

/**
 * What a received push carried, kept for the debug toolkit: title, body, link and image URL.
 */
public class DebugPayload {
    private final String title;
    private final String body;
    private final String link;
    private final String image;

    public DebugPayload(String title, String body, String link, String image) {
        this.title = title;
        this.body = body;
        this.link = link;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
