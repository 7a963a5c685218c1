/*
 * Wraps one Glide request for an activity. with() creates the loader, and load() must come before
 * applyOption() or into() because both use the request it builds. applyOption() layers options
 * onto that request, and into() applies the disk cache strategy and starts loading into the view.
 */
package imageloading;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

// One image request over Glide.
public class ImageLoader {
    public final Activity activity;
    public RequestBuilder<Drawable> request;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;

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

    public void applyOption(RequestOptions option) {
        request = request.apply(option);
    }

    public void into(ImageView view) {
        request.diskCacheStrategy(diskCacheStrategy).into(view);
    }
}
