/*
 * Feeds a ViewPager with banner pages built from a list of BannerLoginData entries. Each page
 * inflates banner_custom_layout, and Glide loads the entry's image name into it, falling back to
 * catalogue_icon on error. Tapping any page opens a prompt to log in.
 */
package com.belvabex;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import model.response.BannerLoginData;

import util.GlobalClass;

class BannerPagerAdapter extends PagerAdapter {
    private List<BannerLoginData> sliderImg;
    private LayoutInflater layoutInflater;
    private Activity context;
    private ImageLoader imageLoader;

    public BannerPagerAdapter(List<BannerLoginData> sliderImg, Activity context) {
        this.sliderImg = sliderImg;
        this.context = context;
    }

    /**
     * Builds one page. The list must hold at least one entry, since the list size is the modulo
     * divisor. With 3 banners, position 7 gives 7 % 3 = 1, the second banner.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.banner_custom_layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        // Pages repeat endlessly, so wrap the position around the image list
        Glide.with(context).load(sliderImg.get(position % sliderImg.size()).getImageName())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .error(R.mipmap.catalogue_icon)
                .into(imageView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.InformationDialog("Please Login to Avail the Offer", context);
            }
        });
        ((ViewPager) container).addView(view, 0);
        // The inflated view is itself the key object, which is why isViewFromObject can compare by
        // identity.
        return view;
    }

    /**
     * Removes the page view that instantiateItem added and returned.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Integer.MAX_VALUE lets the user keep swiping without reaching an end, while instantiateItem
     * wraps positions back onto the real list.
     */
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
