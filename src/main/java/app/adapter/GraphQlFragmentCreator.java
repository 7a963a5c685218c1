/*
 * Writes GraphQL selection text into shared StringBuilders and also serves as an ExoPlayer
 * Bundleable.Creator and extractor source. The query methods append fragments and braces to the
 * builder held by the object passed in, and helper objects are built over that same builder, so
 * all output lands in one buffer in call order. fromBundle rebuilds a b0_2.c_2 from two nested
 * bundle lists and an optional order array. Each createExtractors() call returns a new
 * single-element array.
 */
package app.adapter;

import android.net.Uri;
import android.os.Bundle;

import common.EdgeNodeDefinition;

import com.google.android.exoplayer2.b0_2;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.Bundleable;
import com.google.common.collect.j0_2;
import com.google.common.collect.r_2;
import com.shopify.buy3.b_2.b4_2;
import com.shopify.buy3.b_2.k7_2;
import com.shopify.buy3.b_2.o7_2;
import com.shopify.buy3.b_2.p7_2;
import com.shopify.buy3.b_2.w7_2;

import extractors.ExtractorSource;
import extractors.ExtractorSourceDefaults;

import query.FieldPair;
import query.FieldPairEnd;
import query.FieldThenFragment;
import query.FragmentThenField;

import stream.StreamExtractor;

import support.BundleLists;

import java.util.Map;

public final class GraphQlFragmentCreator implements Bundleable.Creator, ExtractorSource, p7_2 {

    public static final GraphQlFragmentCreator FIRST = new GraphQlFragmentCreator(1);
    public static final GraphQlFragmentCreator SECOND = new GraphQlFragmentCreator(5);
    public static final GraphQlFragmentCreator THIRD = new GraphQlFragmentCreator(8);

    @Override
    public void a(o7_2 addresses) {
        // This emits pageInfo with the two page flags, then edges with cursor and node. Every '{'
        // appended in this method has its '}' appended here too.
        addresses.b("pageInfo");
        addresses.a.append('{');
        FieldPair.append(addresses.a, "hasPreviousPage", ',', "hasNextPage");
        addresses.a.append('}');
        addresses.b("edges");
        addresses.a.append('{');
        // root is the same builder as addresses.a, so the writes through root and through
        // addresses.a interleave in one buffer.
        StringBuilder root = addresses.a;
        root.append("cursor");

        EdgeNodeDefinition addressFields = new EdgeNodeDefinition();
        root.append(',');
        root.append("node");
        root.append('{');
        // EdgeNodeDefinition writes the node's fields through a w7_2 built over the same builder,
        // between the braces added on either side.
        addressFields.define(new w7_2(root));
        root.append('}');
        addresses.a.append('}');
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new StreamExtractor()};
    }

    /**
     * Two inline fragments are written one after the other. Some closing braces come from the char
     * arguments passed to FieldThenFragment, FieldPairEnd and FragmentThenField, so changing those
     * characters changes the nesting.
     */
    public void defineDiscountApplication(b4_2 discount) {
        discount.c("DiscountCodeApplication");
        StringBuilder root = discount.a;
        FieldPairEnd.append(root, "applicable", ',', "targetType", ',');
        FieldPairEnd.append(root, "targetSelection", ',', "allocationMethod", ',');
        root.append("value");

        root.append('{');
        k7_2 value = new k7_2(root);
        // The first fragment lists PricingPercentageValue before MoneyV2, and the second lists
        // MoneyV2 before PricingPercentageValue.
        value.c("PricingPercentageValue");
        FieldThenFragment.append(root, "percentage", '}', value, "MoneyV2");
        FieldPairEnd.append(root, "currencyCode", ',', "amount", '}');
        root.append('}');
        discount.a.append('}');
        discount.c("AutomaticDiscountApplication");
        root = discount.a;
        // This fragment starts with title where the first one starts with applicable; the
        // remaining fields are the same.
        FieldPairEnd.append(root, "title", ',', "targetType", ',');
        FieldPairEnd.append(root, "targetSelection", ',', "allocationMethod", ',');
        root.append("value");

        root.append('{');
        value = new k7_2(root);
        value.c("MoneyV2");
        FieldPairEnd.append(root, "amount", ',', "currencyCode", '}');
        FragmentThenField.append(value, "PricingPercentageValue", root, "percentage", '}');
        root.append('}');
        discount.a.append('}');
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Each list is built by b0_2.a from the bundles stored under its key, using the creator
        // passed with it.
        r_2 playbackPropertiesList = b0_2.a(b0_2.d_2.A, BundleLists.getBundles(bundle, b0_2.s(0)));
        r_2 timelinePeriodList = b0_2.a(b0_2.b_2.n, BundleLists.getBundles(bundle, b0_2.s(1)));
        int[] shuffledOrder = bundle.getIntArray(b0_2.s(2));

        // With no stored order, the identity order is used, sized from the j field of the first
        // list. For example, j = 3 gives {0, 1, 2}. The cast needs that list to be a j0_2.
        if (shuffledOrder == null) {
            shuffledOrder = new int[((j0_2) playbackPropertiesList).j];
            for (int i = 0; i < shuffledOrder.length; i++) {
                shuffledOrder[i] = i;
            }
        }
        return new b0_2.c_2(playbackPropertiesList, timelinePeriodList, shuffledOrder);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // This delegates to the shared default, passing this object, which supplies the
        // no-argument createExtractors().
        return ExtractorSourceDefaults.createExtractors(this, uri, map);
    }

    public final int kind;

    public GraphQlFragmentCreator(int kind) {
        this.kind = kind;
    }
}
