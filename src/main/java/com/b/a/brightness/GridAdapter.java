/*
 * Feeds a GridView from a list of GridItem objects, inflating grid_item cells. Each cell and its
 * button are tagged with their item, so one shared click listener can tell which item was pressed.
 * The iconImageView is shown only for items that the owning MenuActivity reports as unavailable.
 * release drops the list, inflater, view and listener references.
 */
package com.b.a.brightness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.sdk.base.core.Releasable;
import com.framework.impl.common.Logger;

import java.util.List;

final class GridAdapter extends BaseAdapter implements Releasable {
    public GridAdapter(final MenuActivity owner, GridView gridView, List items, View.OnClickListener clickListener) {
        super();
        this.owner = owner;
        if (gridView == null) {
            Logger.debug(this, "Illegal Argument");
        }
        this.gridView = gridView;
        inflater = LayoutInflater.from(gridView.getContext());
        this.items = items;
        this.clickListener = clickListener;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int pos) {
        // Returns the position itself, not the GridItem; code that needs the item reads it from
        // the view tag or the list.
        return pos;
    }

    public final long getItemId(int pos) {
        return pos;
    }

    public final View getView(int pos, View view, ViewGroup parent) {
        // Out-of-range positions yield null instead of throwing.
        if (pos < 0 || pos >= items.size()) {
            return null;
        }
        Context context = parent.getContext();
        GridItem item = (GridItem)items.get(pos);
        FrameLayout ln = (FrameLayout)view;
        // A recycled cell passed in is reused and bound again below; a new one is inflated only
        // when none is passed.
        if (ln == null) {
            ln = (FrameLayout)inflater.inflate(R.layout.grid_item, null);
        }
        ln.setTag(item);
        ln.setOnClickListener(clickListener);
        Button button = (Button)ln.findViewById(R.id.gridTextView);
        if (button != null) {
            button.setTag(item);
            button.setOnClickListener(clickListener);
            Drawable drawable = item.getIcon().resolveDrawable(context);
            // The icon is placed above the button text only when it resolves to a drawable.
            if (drawable != null) {
                button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            button.setText(item.getTitle());
        }
        ImageView iconView = (ImageView)ln.findViewById(R.id.iconImageView);
        if (iconView != null) {
            iconView.setVisibility(owner.isItemAvailable(item) ? View.GONE : View.VISIBLE);
        }
        return ln;
    }

    @Override
    public final void release() {
        clickListener = null;
        items = null;
        inflater = null;
        gridView = null;
    }

    final MenuActivity owner;
    private GridView gridView = null;
    private LayoutInflater inflater = null;
    private List items = null;
    private View.OnClickListener clickListener = null;
}
