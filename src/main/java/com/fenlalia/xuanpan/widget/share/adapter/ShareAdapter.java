/*
 * Supplies the share grid with two entries, each pairing an icon with a localized label, inflated
 * from the share_item layout.
 */
package com.fenlalia.xuanpan.widget.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalia.xuanpan.R;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> itemNames = new ArrayList<>();
    /**
     * Indexed by position alongside itemNames, so the two must stay the same length and order.
     * getCount follows itemNames, so a name without a matching icon would throw in getView.
     */
    private int[] shareIcons = {
            R.drawable.share_friends,
            R.drawable.share_wechat_friend
    };

    public ShareAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        itemNames.add(context.getResources().getString(R.string.share_friends));
        itemNames.add(context.getResources().getString(R.string.share_weChat_friend));
    }

    @Override public int getCount() {
        return itemNames.size();
    }

    /**
     * The grid's click listener uses only the position, so no item object or id is provided.
     */
    @Override public Object getItem(int position) {
        return null;
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates share_item only when there is none.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.share_item, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.share_icon);
        TextView itemName = (TextView) convertView.findViewById(R.id.share_title);
        imageView.setImageResource(shareIcons[position]);
        itemName.setText(itemNames.get(position));
        return convertView;
    }
}
