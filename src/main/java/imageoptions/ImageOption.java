package imageoptions;

import com.bumptech.glide.request.RequestOptions;

// Display options of an image request.
public class ImageOption {
    public static final RequestOptions DEFAULT_OPTION = new RequestOptions().centerInside();
}
