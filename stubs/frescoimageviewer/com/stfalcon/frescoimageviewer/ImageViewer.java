/*
 * Stand-in for stfalcon's FrescoImageViewer (com.stfalcon.frescoimageviewer.ImageViewer): a
 * full-screen dialog that shows the images of the given URLs one page each, swiped sideways,
 * loaded with Fresco (the app initializes Fresco before it opens one).
 */
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Shows the images full screen in a black dialog, one ViewPager page each, each loaded from
 * String.valueOf of its item into a Fresco view scaled to fit; pages don't zoom or swipe away,
 * unlike the library's viewer.
 */
public class ImageViewer<T> {

    private final Dialog dialog;

    private ImageViewer(Builder<T> builder) {
        final Context context = builder.context;
        final List<T> images = builder.images;
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(context);
                image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                image.setImageURI(String.valueOf(images.get(position)));
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(pager);
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images;
        }

        public ImageViewer<T> show() {
            ImageViewer<T> viewer = new ImageViewer<>(this);
            viewer.dialog.show();
            return viewer;
        }
    }
}
