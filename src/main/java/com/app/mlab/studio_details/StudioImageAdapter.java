/*
 * Supplies the pages of the picture slider. For each page the pager requests, instantiateItem
 * inflates a page view, binds an image holder to it, loads that position's picture and adds the
 * view to the container. The view itself is returned as the page key, which both isViewFromObject
 * and destroyItem rely on.
 */
package com.app.mlab.studio_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.mlab.R;
import com.app.mlab.model.studio_details.StudioImageModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * Pages of the studio's pictures in the slider at the top of StudioDetailsActivity.
 */
public class StudioImageAdapter extends PagerAdapter {
    Context context;
    /**
     * Given at construction and read for every page; the page count follows its size.
     */
    List<StudioImageModel> studioImageList;

    public StudioImageAdapter(Context context, List<StudioImageModel> studioImageList) {
        this.context = context;
        this.studioImageList = studioImageList;
    }

    @Override
    public int getCount() {
        return studioImageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key from instantiateItem is the page view, so an identity comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_studio_pager_image, container, false);
        ViewHolder holder = new ViewHolder(view);
        holder.setDataToView(position);
        // The page is added here by hand because inflate used attachToRoot false.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so the cast holds and removing it
        // drops the page.
        container.removeView((View) object);
    }

    /**
     * A plain holder, not recycled: a new one is made for each page and used once.
     */
    public class ViewHolder {
        @BindView(R.id.iv_studio_pic)
        AppCompatImageView iv_studio_pic;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void setDataToView(int position) {
            // The same drawable shows while loading and when the load fails, so a bad URL still
            // displays the studio placeholder.
            Glide.with(context)
                    .load(studioImageList.get(position).getBusinessImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_studio_placeholder)
                    .error(R.drawable.ic_studio_placeholder)
                    .into(iv_studio_pic);
        }
    }
}
