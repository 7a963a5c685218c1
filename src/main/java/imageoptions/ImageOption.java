package imageoptions;

import com.bumptech.glide.request.RequestOptions;

/**
 * Display options of an image request.
 */
public class ImageOption {
    public static final ImageOption DEFAULT_OPTION = new ImageOption(new RequestOptions().centerInside());
    public final RequestOptions options;

    public ImageOption(RequestOptions options) {
        this.options = options;
    }
}
