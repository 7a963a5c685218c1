package models;

import java.io.Serializable;

/**
 * An image or video of a product's gallery.
 */
public class Media implements Serializable {
    public String mediaId;
    public String url;
    public boolean video;

    public String getMediaId() {
        return mediaId;
    }
}
