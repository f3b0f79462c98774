/*
 * Feeds a ViewPager with banner pages that seem to repeat without end. The page count is reported
 * as Integer.MAX_VALUE, and each pager position is wrapped onto the banner list with the modulo of
 * its size. Each page is inflated, its image is loaded with Glide, and a tap is forwarded to the
 * listener as the list item and its wrapped index.
 */
package fragment;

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
import com.belvabex.R;

import java.util.List;

import model.response.BannerLoginData;

class HomeBannerPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private ImageLoader imageLoader;
    private List<BannerLoginData> sliderImg;
    /**
     * Receives each banner tap; it must be non-null, because the click handler calls it directly.
     */
    private OnItemClickListener listener;
    public interface OnItemClickListener {
        void onClick(BannerLoginData item, int position);
    }

    public HomeBannerPagerAdapter(List<BannerLoginData> sliderImg, Activity context, OnItemClickListener listener)
    {
        this.sliderImg = sliderImg;
        this.context = context;
        this.listener=listener;
    }
    /**
     * Position 7 with 3 banners gives 7 % 3 = 1, so the page shows the second banner.
     */
    public Object instantiateItem(ViewGroup container, final int position )
    {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated without a parent and then added to the pager below, which is the
        // container's required role here.
        View view = layoutInflater.inflate(R.layout.banner_custom_layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // Caches images on disk and in memory, so the same banner reappearing at wrapped positions
        // is loaded quickly. A failed load shows the catalogue icon.
        Glide
                .with(context)

                .load(sliderImg.get(position%sliderImg.size()).getImageName())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .error(R.mipmap.catalogue_icon)
                .into(imageView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the wrapped list index, not the large pager position.
                listener.onClick(sliderImg.get(position%sliderImg.size()),position%sliderImg.size());
            }
        });
        ViewPager vp = (ViewPager) container;
        vp.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the same view that instantiateItem returned as the page key.
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }
    @Override
    public int getCount() {
        // A huge count lets the user keep swiping forward, and the modulo in instantiateItem wraps
        // each position back onto the list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object for a page is its own view, so the two are matched by identity.
        return view == object;
    }
}
