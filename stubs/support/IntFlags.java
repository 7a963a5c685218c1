package support;

import android.util.SparseBooleanArray;

/** Stand-in for ExoPlayer's FlagSet: a set of int flags. */
public final class IntFlags {
    public final SparseBooleanArray flags;

    /** The second argument is unused. */
    public IntFlags(SparseBooleanArray flags, Object unused) {
        this.flags = flags;
    }
}
