package imageloading;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import imageoptions.ImageOption;

/**
 * One image request over Glide: load a URL, set the disk cache and options, then into a view.
 */
public class ImageLoader {
    public final Activity activity;
    public RequestBuilder<Drawable> request;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    public RequestOptions options = new RequestOptions();

    public ImageLoader(Activity activity) {
        this.activity = activity;
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(activity);
    }

    public ImageLoader load(String url) {
        request = Glide.with(activity).load(url);
        return this;
    }

    public void applyOption(ImageOption option) {
        options = options.apply(option.options);
    }

    public void into(ImageView view) {
        request.diskCacheStrategy(diskCacheStrategy).apply(options).into(view);
    }
}
