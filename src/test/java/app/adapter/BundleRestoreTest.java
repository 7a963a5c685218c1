/*
 * Checks that the app's Bundleable.Creator instances rebuild objects from Bundles built by the
 * shared bundle helper, and that they reject a Bundle whose leading value is not the one a creator
 * expects. Each test builds a Bundle by argument position, passes it to a creator's fromBundle,
 * casts the result and asserts on its fields. PlayerConfigFactoryTest imports the same helper, so
 * both files share its key scheme.
 */
package app.adapter;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.a0_2;
import com.google.android.exoplayer2.b0_2;
import com.google.android.exoplayer2.t_2;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.f_2;
import com.google.android.exoplayer2.y_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BundleRestoreTest {

    /** values[i] under key i in base 36; nulls left out. */
    public static Bundle bundle(Object... values) {
        // Each key is the argument's index written in base 36, so index 0 becomes "0" and index 10
        // becomes "a". A creator reading key "1" therefore sees the second argument. Values of any
        // type not listed below are skipped just like nulls, which leaves their key absent.
        Bundle b = new Bundle();
        for (int i = 0; i < values.length; i++) {
            String key = Integer.toString(i, 36);
            Object v = values[i];
            if (v instanceof Integer) b.putInt(key, (Integer) v);
            else if (v instanceof Float) b.putFloat(key, (Float) v);
            else if (v instanceof Boolean) b.putBoolean(key, (Boolean) v);
            else if (v instanceof int[]) b.putIntArray(key, (int[]) v);
            else if (v instanceof ArrayList) b.putParcelableArrayList(key, (ArrayList<Bundle>) v);
        }
        return b;
    }

    @Test
    public void ratingsRestoreAndRejectAnotherType() {
        // The leading value under key "0" is what each creator checks: 3 here, 2 for
        // TrackParamsBundleCreator.FIRST and 1 for VolumeBundleCreator. The loop below shows that
        // 4 in that slot makes each of them throw.
        assertTrue(((a0_2) FlagBundleCreator.FIRST.fromBundle(bundle(3, true, true))).thumbsUp);
        assertFalse(((a0_2) FlagBundleCreator.SECOND.fromBundle(bundle(3, false, true))).rated);
        // With only the leading value present, the restored object falls back to maxStars 5 and
        // starRating -1.
        y_2 stars = (y_2) TrackParamsBundleCreator.FIRST.fromBundle(bundle(2));
        assertEquals(5, stars.maxStars);
        assertEquals(-1f, stars.starRating, 0f);
        // Supplying 10 and 3.5f under keys "1" and "2" brings 3.5f back as the star rating.
        assertEquals(3.5f, ((y_2) TrackParamsBundleCreator.FIRST.fromBundle(bundle(2, 10, 3.5f))).starRating, 0f);
        assertEquals(42f, ((t_2) VolumeBundleCreator.MUTED.fromBundle(bundle(1, 42f))).percent, 0f);
        // When key "1" is absent, percent comes back as -1 rather than 0.
        assertEquals(-1f, ((t_2) VolumeBundleCreator.DEFAULT.fromBundle(bundle(1))).percent, 0f);
        // Three creators that expect different leading values must each throw
        // IllegalArgumentException when key "0" holds 4.
        for (Bundleable.Creator creator : new Bundleable.Creator[]{
                FlagBundleCreator.THIRD, TrackParamsBundleCreator.FIRST, VolumeBundleCreator.DEFAULT}) {
            assertThrows(IllegalArgumentException.class, () -> creator.fromBundle(bundle(4)));
        }
    }

    @Test
    public void trackSelectionsCommandsAndErrorsRestore() {
        // Here the value under key "0" is read back as maxVideoWidth rather than checked as a
        // leading kind value.
        assertEquals(640, ((f_2) TrackParamsBundleCreator.SECOND.fromBundle(bundle(640))).maxVideoWidth);
        // Keys "0", "1" and "2" come back as groupIndex, the track array and type, so 0, {2} and 3
        // are returned in that order.
        DefaultTrackSelector.SelectionOverride override = (DefaultTrackSelector.SelectionOverride)
                TrackSelectionBundleCreator.COMMANDS.fromBundle(bundle(0, new int[]{2}, 3));
        assertArrayEquals(new int[]{0, 2, 3}, new int[]{override.groupIndex, override.tracks[0], override.type});
        // Without a value under key "2", OVERRIDES throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> TrackSelectionBundleCreator.OVERRIDES.fromBundle(bundle(0, new int[]{1})));
        // The null track array leaves key "1" absent, and PARAMETERS then fails with
        // NullPointerException.
        assertThrows(NullPointerException.class,
                () -> TrackSelectionBundleCreator.PARAMETERS.fromBundle(bundle(0, null, 3)));
        // A creator built directly with 0 returns the very same Player.b_2.h object for an empty
        // Bundle, not an equal copy.
        TrackSelectionBundleCreator commandsCreator = new TrackSelectionBundleCreator(0);
        assertSame(Player.b_2.h, commandsCreator.fromBundle(new Bundle()));
        Bundle list = new Bundle();
        // The duplicate 3 in the list under key "0" collapses, so the restored flags hold two
        // entries, 3 and 1, with 3 set.
        list.putIntegerArrayList("0", new ArrayList<>(List.of(3, 1, 3)));
        SparseBooleanArray flags = ((Player.b_2) commandsCreator.fromBundle(list)).flags.flags;
        assertTrue(flags.size() == 2 && flags.get(3));
        // 4001 under key "0" comes back as the errorCode of the restored PlaybackException.
        assertEquals(4001, ((PlaybackException) PlaybackExceptionCreator.KIND_TWO.fromBundle(bundle(4001))).errorCode);
    }

    @Test
    public void timelineRestoresWithStoredOrIdentityOrder() {
        // Three empty window bundles with no period list and no order array give empty periods and
        // the identity shuffled order 0, 1, 2.
        ArrayList<Bundle> windows = new ArrayList<>(List.of(bundle(), bundle(), bundle()));
        b0_2.c_2 timeline = (b0_2.c_2) GraphQlFragmentCreator.FIRST.fromBundle(bundle(windows));
        assertTrue(timeline.periods.isEmpty());
        assertArrayEquals(new int[]{0, 1, 2}, timeline.shuffledOrder);
        // One period holding 2 under key "0" and a stored order of {2, 0, 1}: the period's
        // windowIndex is 2 and the order is kept exactly as given.
        ArrayList<Bundle> periods = new ArrayList<>(List.of(bundle(2)));
        timeline = (b0_2.c_2) GraphQlFragmentCreator.SECOND.fromBundle(bundle(windows, periods, new int[]{2, 0, 1}));
        assertEquals(2, ((b0_2.b_2) timeline.periods.get(0)).windowIndex);
        assertArrayEquals(new int[]{2, 0, 1}, timeline.shuffledOrder);
    }
}
