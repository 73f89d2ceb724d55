/*
 * Shows a swipeable banner strip. Each page is an inflated view whose image is fetched by URL from
 * the list item at that page's index. The view itself is the page key that the pager hands back to
 * isViewFromObject and destroyItem.
 */
package com.teldevo.a2zlearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.teldevo.a2zlearning.R;
import com.teldevo.a2zlearning.model.BannerSliderModel;

import java.util.List;

public class BannerSliderAdapter extends PagerAdapter {

    List<BannerSliderModel> bannerSliders;
    Context context;

    public BannerSliderAdapter(List<BannerSliderModel> bannerSliders, Context context) {
        this.bannerSliders = bannerSliders;
        this.context=context;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view= LayoutInflater.from(container.getContext()).inflate(R.layout.banner_slider_layout,container,false);
        ImageView imageView=view.findViewById(R.id.banner_image);
        String imgurl=bannerSliders.get(position).getImage();

        // Picasso scales the image to the view's bounds and crops it centrally, and shows the
        // placeholder until the download completes.
        Picasso.with(context).load(imgurl).fit().centerCrop().placeholder(R.drawable.placeholder).into(imageView);
        container.addView(view,0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return bannerSliders.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity comparison is enough because instantiateItem returns the page view itself as
        // its key.
        return view==object;
    }
}
