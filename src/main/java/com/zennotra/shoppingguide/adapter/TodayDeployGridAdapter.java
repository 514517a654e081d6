/*
 * Backs a grid of category names in which each cell's position matches a page index, and the cell
 * at the page passed in is highlighted. Cells are inflated once and reused through convertView.
 */
package com.zennotra.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app77700.R;

import java.util.List;

// 今日展开分类格子：格子位置即页面位置，当前页为选中
public class TodayDeployGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> names;
    /**
     * Fixed at construction, so moving the highlight needs a new adapter.
     */
    private int currentPage;

    public TodayDeployGridAdapter(Context context, List<String> names, int currentPage) {
        this.context = context;
        this.names = names;
        this.currentPage = currentPage;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_today_deploy_grid, parent, false);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_today_deploy_grid_name);
        nameText.setText(names.get(position));
        // Selection is reset on every call, so a reused view never keeps the highlight of its
        // earlier position.
        nameText.setSelected(position == currentPage);
        return convertView;
    }
}
