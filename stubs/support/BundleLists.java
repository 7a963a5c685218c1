package support;

import android.os.Bundle;

import java.util.ArrayList;

/** Stand-in for ExoPlayer's BundleUtil: the list of Bundles stored under a key, or null. */
public final class BundleLists {
    public static ArrayList<Bundle> getBundles(Bundle bundle, String key) {
        return bundle.getParcelableArrayList(key);
    }
}
