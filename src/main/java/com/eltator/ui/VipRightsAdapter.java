/*
 * Fills a grid with VIP rights: each cell shows an icon, a title and a status text. Cells are
 * inflated once and reuse their views through a holder stored in the cell's tag. setData swaps in
 * a new list and triggers a redraw.
 */
package com.eltator.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltator.gamesdk.net.model.VipRightsBean;
import com.eltator.gamesdk.utils.TwUtils;

import java.util.List;

public class VipRightsAdapter extends BaseAdapter {

    private Context context;
    private List<VipRightsBean.Data> vipRights;

    public VipRightsAdapter(Context context, List<VipRightsBean.Data> vipRights) {
        this.context = context;
        this.vipRights = vipRights;
    }

    /**
     * Replaces the list reference; getCount and getView read it on every call, so
     * notifyDataSetChanged picks up the new rows.
     */
    public void setData(List<VipRightsBean.Data> vipRights) {
        this.vipRights = vipRights;
        notifyDataSetChanged();
    }

    public  List<VipRightsBean.Data> getData() {
        return vipRights;
    }


    @Override
    public int getCount() {
        return vipRights.size();
    }

    @Override
    public Object getItem(int position) {
        return vipRights.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VipRightsViewHolder viewHolder;
        // A new cell is inflated and its views looked up once; a recycled cell returns its holder
        // from the tag, so no lookups are repeated.
        if (convertView == null) {
            viewHolder = new VipRightsViewHolder();

            convertView = LayoutInflater.from(context).inflate(TwUtils.addRInfo(context, "layout", "eltator_grid_item_vip_rights"), parent, false);
            viewHolder.icon =  convertView.findViewById(TwUtils.addRInfo(context , "id", "eltator_iv_icon"));
            viewHolder.title = convertView.findViewById(TwUtils.addRInfo(context,"id", "eltator_tv_title"));
            viewHolder.status = convertView.findViewById(TwUtils.addRInfo(context,"id", "eltator_tv_status"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VipRightsViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(vipRights.get(position).getTitle());
        // Only the exact string "true" counts as unlocked and shows the fixed unlocked label; any
        // other status, null included, shows the item's own text.
        if ("true".equals(vipRights.get(position).getStatus())) {
            viewHolder.status.setText("已解锁");
        } else {
            viewHolder.status.setText(vipRights.get(position).getText());
        }

        // The icon is loaded on every bind, so a recycled cell gets this position's image.
        Glide.with(context).load(vipRights.get(position).getIcon()).into(viewHolder.icon);

        return convertView;
    }

    public class VipRightsViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView status;
    }

    public interface VipRightsItemListener {
        void onVipRightSelected(String iconText, String descText);
    }
}
