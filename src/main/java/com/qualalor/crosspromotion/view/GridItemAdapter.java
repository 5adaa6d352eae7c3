/*
 * Adapts one page of the app list to a grid of at most nine cells. It uses the controller's
 * pageIndex and shared apps list. getView binds a cell to the app at pageIndex*9+position and
 * shows its name and icon. It also shows the download badge, theme tag and hot or new markers, and
 * sets a click listener that opens or downloads the app.
 */
package com.qualalor.crosspromotion.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qualalor.crosspromotion.AppInfoData;
import com.qualalor.crosspromotion.R;
import com.squareup.picasso.Picasso;

class GridItemAdapter extends BaseAdapter
{
    final CrossPromotionGridCtr gridCtr;

    private LayoutInflater inflater;

    private Activity activity;

    public GridItemAdapter(final CrossPromotionGridCtr gridCtr, final Activity activity)
    {
        this.gridCtr = gridCtr;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount()
    {
        int gridSize = gridCtr.apps.size();
        // Example: with 20 apps, page 0 gives 20 >= 9, so 9 cells. Page 2 gives 20 >= 27 as false,
        // so 20 - 18 = 2 cells.
        return gridSize >= (gridCtr.pageIndex + 1) * 9 ? 9 : gridSize - gridCtr.pageIndex * 9;
    }

    @Override
    public Object getItem(final int position)
    {
        // Turns the cell position into an index in the full list by skipping nine apps for each
        // earlier page.
        return gridCtr.apps.get(gridCtr.pageIndex * 9 + position);
    }

    @Override
    public long getItemId(final int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup group)
    {
        ItemViewHolder holder = null;

        // The holder is created once for each inflated view and kept as its tag. Recycled views
        // get their holder back from the tag instead of calling findViewById again.
        if (view == null)
        {
            holder = new ItemViewHolder(this);
            view = inflater.inflate(R.layout.cross_promotion_view_item, null);
            holder.icon = view.findViewById(R.id.app_image_icon);
            holder.name = view.findViewById(R.id.app_text_name);
            holder.download = view.findViewById(R.id.image_download);
            holder.themeTag = view.findViewById(R.id.tag_theme);
            holder.hot = view.findViewById(R.id.image_hot);
            holder.newTag = view.findViewById(R.id.image_new);
            view.setTag(holder);
        }
        else
        {
            holder = (ItemViewHolder) view.getTag();
        }

        final AppInfoData item = (AppInfoData) getItem(position);
        if (null != item)
        {
            holder.name.setText(item.getLocalName());

            // Each marker is set in both branches, so a recycled cell never keeps the state of the
            // app it showed before.
            if (item.installed)
            {
                holder.download.setVisibility(View.GONE);
            }
            else
            {
                holder.download.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind, so a recycled cell acts on its current app.
            holder.icon.setOnClickListener(new ItemClickListener(this, item));

            if (item.iconUrl != null)
            {
                // Picasso shows the default drawable while the icon loads and if the load fails.
                Picasso.with(this.activity).load(item.iconUrl)
                        .placeholder(R.drawable.cross_promotion_default)
                        .error(R.drawable.cross_promotion_default).into(holder.icon);
            }

            if (item.isTheme)
            {
                holder.themeTag.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.themeTag.setVisibility(View.GONE);
            }

            // Hot and new are two checks of one state value, so at most one of the two markers is
            // visible.
            int type = item.getPromotionState();
            if (type == AppInfoData.STATE_HOT)
            {
                holder.hot.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.hot.setVisibility(View.GONE);
            }

            if (type == AppInfoData.STATE_NEW)
            {
                holder.newTag.setVisibility(View.VISIBLE);
                // The controller supplies the new-tag image.
                holder.newTag.setBackgroundResource(this.gridCtr.getNewTagResource());
            }
            else
            {
                holder.newTag.setVisibility(View.GONE);
            }
        }

        return view;
    }
}
