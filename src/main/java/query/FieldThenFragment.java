package query;

import com.shopify.buy3.b_2.k7_2;

/**
 * Appends the field and the closing char, then starts the inline fragment on value.
 */
public final class FieldThenFragment {
    public static void append(StringBuilder sb, String field, char end, k7_2 value, String type) {
        sb.append(field).append(end);
        value.c(type);
    }
}
