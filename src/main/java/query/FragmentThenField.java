package query;

import com.shopify.buy3.b_2.k7_2;

/**
 * Starts the inline fragment on value, then appends the field and the closing char.
 */
public final class FragmentThenField {
    public static void append(k7_2 value, String type, StringBuilder sb, String field, char end) {
        value.c(type);
        sb.append(field).append(end);
    }
}
