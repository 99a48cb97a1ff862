/*
 * Pages through a list of image strings, with one inflated picture view per page, and Glide loads
 * each string into that page's ImageView. instantiateItem adds the page view to the container and
 * returns it as the page key. destroyItem removes that same view again. isViewFromObject can
 * therefore match pages by identity.
 */
package com.gardelia.aiteacher.adapter.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.gardelia.aiteacher.R;

import java.util.List;

public class HomeworkPicturePagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> dataList;

    public HomeworkPicturePagerAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked for a position.
        return dataList == null ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the view is added by hand below; a view that already has a
        // parent cannot be added again.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_homework_picture, container, false);
        ImageView imageView = view.findViewById(R.id.iv_content);
        Glide.with(context).load(dataList.get(position)).into(imageView);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned, hence the cast.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
