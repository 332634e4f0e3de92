/*
 * Shows a fixed list of ImageViews as ViewPager pages. Each page's key object is the ImageView
 * itself: it is added to the container on instantiate and removed on destroy.
 */
package com.selvito.kaola.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<ImageView> images;

    public ImagePagerAdapter(ArrayList<ImageView> mData){
        this.images = mData;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView as the key, so an identity comparison is enough to
        // match a page to its view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = images.get(position);
        container.addView(img);
        return img;
    }
}
