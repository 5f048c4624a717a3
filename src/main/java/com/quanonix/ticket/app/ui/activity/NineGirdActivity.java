/*
 * Shows the image URLs in the intent's "photoList" as a three-column grid of center-cropped
 * thumbnails loaded with Picasso. A tap opens PagerImageActivity with the tapped index. The pager
 * gets "photoLargeList" when the intent carries it, and otherwise the same thumbnail list. The
 * header's back click finishes the activity.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.ui.widget.SmartImageView;
import com.quanonix.ticket.binding.FilmStillsBindingBase;
import com.quanonix.ticket.common.util.ImageLoader;

import java.util.ArrayList;

/**
 * A film's stills (or actor posters) as a grid of three columns ("photoList"). A tap opens the
 * large pictures ("photoLargeList", else the same list) at that picture.
 */
public class NineGirdActivity extends TicketActivity<ViewDataBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before the base onCreate, so the binding exists when the base
        // class runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_night_gird);
        super.onCreate(savedInstanceState);
        // the header's back, which the grid's binding hands to its include
        ((FilmStillsBindingBase) binding).setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ArrayList<String> photos = getIntent().getStringArrayListExtra("photoList");
        ArrayList<String> large = getIntent().getStringArrayListExtra("photoLargeList");
        // Without a large list the thumbnails are reused. Tapping index 2 then opens the pager at
        // the third URL of "photoList" itself.
        final ArrayList<String> pages = large != null ? large : photos;

        GridView grid = binding.getRoot().findViewById(R.id.gridview_film_stills);
        // Three columns are set in code; the cells size themselves to the column width through the
        // image ratio below.
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A missing "photoList" yields an empty grid rather than a crash. getItem and
                // getView are only asked for positions below this count, so they never touch a
                // null list.
                return photos == null ? 0 : photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when the grid offers one. Every cell this adapter
                // returns is a SmartImageView, so the cast holds.
                SmartImageView image = convertView != null ? (SmartImageView) convertView : new SmartImageView(parent.getContext());
                // Ratio and scale type are set on reused cells as well as new ones, so every cell
                // looks the same.
                image.setRatio(1f);
                image.setScaleType(SmartImageView.ScaleType.CENTER_CROP);
                // Picasso cancels an earlier request on the same ImageView, so a recycled cell
                // does not end up showing the image of its previous position.
                ImageLoader.getInstance().getPicasso().load(photos.get(position)).into(image);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the chosen list and the tapped index. For example, a tap on the fifth cell
                // passes position 4, and the pager opens on its fifth page.
                startActivity(new Intent(NineGirdActivity.this, PagerImageActivity.class)
                        .putStringArrayListExtra("photoLargeList", pages)
                        .putExtra("position", position));
            }
        });
    }
}
