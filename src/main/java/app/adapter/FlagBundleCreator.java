/*
 * Acts as a Bundleable.Creator and, through its other interfaces, as several small callbacks that
 * each forward their input to one fixed call. Restoring from a Bundle checks an int field and then
 * picks one of two a0_2 constructors according to a boolean flag. The remaining callbacks take no
 * part in restoring.
 */
package app.adapter;

import android.os.Bundle;

import com.google.android.exoplayer2.a0_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.util.a_2;
import com.shopify.buy3.b_2.j6_2;
import com.shopify.buy3.b_2.k6_2;
import com.shopify.buy3.b_2.l5_2;
import com.uxcam.internals.gu;

import dialog.ToggleListener;

import query.FieldDefinitions;

public final class FlagBundleCreator implements Bundleable.Creator, ToggleListener,
        k6_2, l5_2, gu.ab_2 {

    /**
     * kind is stored but never read by fromBundle(), so all three instances produce the same results.
     */
    public static final FlagBundleCreator FIRST = new FlagBundleCreator(0);
    public static final FlagBundleCreator SECOND = new FlagBundleCreator(1);
    public static final FlagBundleCreator THIRD = new FlagBundleCreator(11);

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The int at key a0_2.a(0) is compared with 3, using -1 when the key is absent, and the
        // result goes to a_2.a.
        a_2.a(bundle.getInt(a0_2.a(0), -1) == 3);
        // Both keys default to false, so a bundle without the key-1 flag always yields the
        // no-argument a0_2, and the key-2 value is read only when that flag is set.
        return bundle.getBoolean(a0_2.a(1), false) ? new a0_2(bundle.getBoolean(a0_2.a(2), false)) : new a0_2();
    }

    @Override
    public void e(j6_2 node) {
        // The node's selection always comes from the shared FieldDefinitions.DEFAULT.
        node.d(FieldDefinitions.DEFAULT);
    }

    @Override
    public void a(String errorMessage) {
        // The message is handed unchanged to gu.a.
        gu.a(errorMessage);
    }

    @Override
    public void onToggle(boolean status) {
    }

    public final int kind;

    public FlagBundleCreator(int kind) {
        this.kind = kind;
    }

}
