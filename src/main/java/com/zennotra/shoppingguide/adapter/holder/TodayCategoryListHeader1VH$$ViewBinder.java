/*
 * Binds the single field toCategoryDesc of TodayCategoryListHeader1VH to the ImageView with id
 * image_category_list_header1. Binding fails with an error naming that field if the view is absent
 * or not an ImageView; unbind clears the field.
 */
package com.zennotra.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app77700.R;

public class TodayCategoryListHeader1VH$$ViewBinder<T extends TodayCategoryListHeader1VH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.toCategoryDesc = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_category_list_header1, "field 'toCategoryDesc'"), R.id.image_category_list_header1, "field 'toCategoryDesc'");
    }

    @Override
    public void unbind(T target) {
        target.toCategoryDesc = null;
    }
}
