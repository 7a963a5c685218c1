/*
 * Builds one ImageView page per Media in the gallery list, loading each from its url through
 * ImageLoader. Video pages post a VideoClickEvent on the default EventBus when tapped, and whoever
 * subscribes to it opens the video. Each page view is also the key returned to the ViewPager, so
 * instantiateItem, isViewFromObject and destroyItem all rely on that one object.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import events.VideoClickEvent;
import imageloading.ImageLoader;
import models.Media;

// The product gallery; tapping a video asks for it full screen.
public class ProductDetailImagePagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final List<Media> mediaList;

    public ProductDetailImagePagerAdapter(Activity activity, List<Media> mediaList) {
        this.activity = activity;
        this.mediaList = mediaList;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This is an identity check, which works because instantiateItem returns the page view
        // itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Media media = mediaList.get(position);
        ImageView page = new ImageView(activity);
        ImageLoader.with(activity).load(media.url).into(page);
        if (media.video) {
            // The event carries the media and its page position; image pages get no click
            // listener.
            page.setOnClickListener(view -> EventBus.getDefault().post(new VideoClickEvent(media, position)));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view drops the page made by instantiateItem for that position.
        container.removeView((View) object);
    }
}
