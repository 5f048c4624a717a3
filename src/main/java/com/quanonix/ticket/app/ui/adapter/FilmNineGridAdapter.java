/*
 * Adapts a list of films to a grid whose cells show a poster image and the film name. Cells are
 * recycled: each bind sets the image ratio, the poster or default image and the name again. The
 * film list is held by reference; after refreshAdapter the caller must ask the grid to redraw.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.widget.SmartImageView;
import com.quanonix.ticket.common.util.ImageLoader;

import java.util.List;

/**
 * Films as a grid of posters with their names.
 */
public class FilmNineGridAdapter extends BaseAdapter {

    /** Width to height of a poster. */
    private static final float POSTER_RATIO = 0.7f;

    private final LayoutInflater inflater;
    /**
     * May be null; getCount then returns 0 and no cell is requested.
     */
    private List<FilmSimpleVo> films;

    public FilmNineGridAdapter(Context context, List<FilmSimpleVo> films) {
        this.inflater = LayoutInflater.from(context);
        this.films = films;
    }

    /** Only the reference is swapped; the caller notifies. */
    public void refreshAdapter(List<FilmSimpleVo> films) {
        this.films = films;
    }

    @Override
    public int getCount() {
        return films != null ? films.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return films.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled cell is offered.
            convertView = inflater.inflate(R.layout.grid_item_film, parent, false);
        }
        FilmSimpleVo film = films.get(position);
        SmartImageView image = convertView.findViewById(R.id.film_grid_item_image);
        // Applied on every bind because a cell can be reused; the SmartImageView uses it to size
        // the poster.
        image.setRatio(POSTER_RATIO);
        // With no poster URL, the default drawable is set directly instead of being loaded through
        // Picasso.
        if (!TextUtils.isEmpty(film.getPoster())) {
            ImageLoader.getInstance().getPicasso().load(film.getPoster())
                    .placeholder(R.drawable.image_default2).into(image);
        } else {
            image.setImageResource(R.drawable.image_default2);
        }
        ((TextView) convertView.findViewById(R.id.film_grid_item_name)).setText(film.getFilmName());
        return convertView;
    }
}
