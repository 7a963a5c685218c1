/*
 * Serves as an ExoPlayer creator for PlaybackException and as an extractor source that returns a
 * ContainerExtractor, and it writes GraphQL selections into query builders. c() builds a node
 * lookup by the current item's ID and fills its selection from FieldDefinitions.DEFAULT. e()
 * writes a Collection fragment with title and image fields. onResult ignores its arguments.
 */
package app.adapter;

import android.net.Uri;
import android.os.Bundle;

import services.ResultCallback;

import container.ContainerExtractor;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.Bundleable;
import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2.g8_2;
import com.shopify.buy3.b_2.h8_2;
import com.shopify.buy3.b_2.i2_2;
import com.shopify.buy3.b_2.j6_2;
import com.shopify.buy3.b_2.k6_2;
import com.shopify.buy3.b_2.w4_2;

import extractors.ExtractorSource;
import extractors.ExtractorSourceDefaults;

import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Query;

import query.FieldDefinitions;

import java.util.Map;

public final class PlaybackExceptionCreator implements Bundleable.Creator, ExtractorSource,
        k6_2, h8_2, ResultCallback {
    public static final PlaybackExceptionCreator KIND_ONE = new PlaybackExceptionCreator(1);
    public static final PlaybackExceptionCreator KIND_TWO = new PlaybackExceptionCreator(2);
    public static final PlaybackExceptionCreator KIND_THREE = new PlaybackExceptionCreator(3);
    public static final PlaybackExceptionCreator KIND_NINE = new PlaybackExceptionCreator(9);

    /**
     * kind is neither stored nor used, so the four constants above behave the same.
     */
    public PlaybackExceptionCreator(int kind) {
    }

    /**
     * Appends node(id:<value>){...} to the builder. It requires
     * BelritoApplication.instance.currentItem to be non-null.
     */
    @Override
    public void c(g8_2 query) {
        ID id = BelritoApplication.instance.currentItem.getId();
        query.b("node");
        query.a.append("(id:");
        // The ID text goes through Query.appendQuotedString rather than being appended raw, so it
        // lands as a quoted string argument.
        Query.appendQuotedString(query.a, id.toString());
        query.a.append(')');
        query.a.append('{');
        // The j6_2 is built over query.a, so the DEFAULT selection is written inside the braces
        // appended on either side.
        new j6_2(query.a).d(FieldDefinitions.DEFAULT);
        query.a.append('}');
    }

    @Override
    public void e(j6_2 node) {
        node.c("Collection");
        i2_2 collection = new i2_2(node.a);
        collection.b("title");
        collection.b("image");
        // sb is the same builder as node.a, so every append here lands in one buffer.
        StringBuilder sb = node.a;
        sb.append('{');
        w4_2 image = new w4_2(sb);
        image.d();
        image.b("id");
        sb.append('}');
        // This closing brace has no matching '{' in this method, so it relies on what
        // node.c("Collection") wrote.
        node.a.append('}');
    }

    @Override
    public void onResult(boolean bl, Object[] objectArray) {
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The whole Bundle is passed to the PlaybackException constructor.
        return new PlaybackException(bundle);
    }

    @Override
    public Extractor[] createExtractors() {
        // A new extractor array is returned on each call.
        return new Extractor[]{new ContainerExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorSourceDefaults.createExtractors(this, uri, map);
    }
}
