/*
 * Shows films as list rows, filling each recycled row from its FilmSimpleVo. The list and the skin
 * are held by reference, so the caller swaps them in and then asks the view to redraw.
 * refreshOneFilm instead changes the held films in place and redraws by itself. Taps on a row's
 * buy button report the row position to the callback, and the caller looks up the film.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.listener.IFilmListAdapterCallBack;
import com.quanonix.ticket.common.skin.SkinHelper;
import com.quanonix.ticket.common.util.ImageLoader;

import java.util.List;

/**
 * Film rows of the hot and coming lists: poster, name, rating, the two info lines and the buy
 * button, whose tap goes to the callback with the row's position and whose colours follow the skin.
 */
public class FilmListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * May be null; getCount then reports 0, so getItem and getView are never asked for a row.
     */
    private List<FilmSimpleVo> films;
    private final IFilmListAdapterCallBack callBack;
    /**
     * May be null, in which case the buy button keeps its own background and text colours.
     */
    private Skin skin;

    public FilmListAdapter(Context context, List<FilmSimpleVo> films, IFilmListAdapterCallBack callBack, Skin skin) {
        this.inflater = LayoutInflater.from(context);
        this.films = films;
        this.callBack = callBack;
        this.skin = skin;
    }

    /** Only the reference is swapped; the caller notifies. */
    public void refreshAdapter(List<FilmSimpleVo> films) {
        // The old list is not copied or cleared; the adapter reads the new list the next time a
        // row is drawn.
        this.films = films;
    }

    /**
     * 电影详情中点“想看”后，列表中同步此电影: every row of that film is marked wanted and redrawn.
     */
    public void refreshOneFilm(String filmId) {
        // With no list there is nothing to mark, but the redraw below still runs.
        if (films != null) {
            for (FilmSimpleVo film : films) {
                // filmId must be non-null, because equals is called on it. Every row with that id
                // is marked, not only the first one.
                if (filmId.equals(film.getFilmId())) {
                    film.updateAsWanted();
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    @Override
    public int getCount() {
        return films != null ? films.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Throws on a null list, but getCount returns 0 in that case, so the view does not call
        // this.
        return films.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row; a reused row has every field below
        // overwritten.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_film, parent, false);
        }
        FilmSimpleVo film = films.get(position);
        ImageView poster = convertView.findViewById(R.id.film_list_item_poster);
        // A film with no poster URL gets the default drawable directly instead of starting a load.
        if (!TextUtils.isEmpty(film.getPoster())) {
            ImageLoader.getInstance().getPicasso().load(film.getPoster())
                    .placeholder(R.drawable.image_default2).into(poster);
        } else {
            poster.setImageResource(R.drawable.image_default2);
        }
        ((TextView) convertView.findViewById(R.id.film_list_item_name)).setText(film.getFilmName());
        ((TextView) convertView.findViewById(R.id.film_list_item_rating)).setText(film.getRatingOrLikeNumber());
        ((TextView) convertView.findViewById(R.id.film_list_item_middle)).setText(film.getMiddleLine());
        ((TextView) convertView.findViewById(R.id.film_list_item_last)).setText(film.getLastLine());

        Button buy = convertView.findViewById(R.id.film_list_item_buy);
        buy.setVisibility(film.getBuyBtnVisibility());
        buy.setText(film.getBuyBtnText());
        // 0 means the film names no background, and the button keeps its current one. When a skin
        // is set, the skin selector below replaces this background anyway.
        if (film.getBuyBtnBackgroundRes() != 0) {
            buy.setBackgroundResource(film.getBuyBtnBackgroundRes());
        }
        if (skin != null) {
            SkinHelper.getInstance().setViewBackground(buy, skin.getSkinBtnDefaultSelectorModule());
            SkinHelper.getInstance().setTextColorSkin(buy, skin.getSkinBtnBuyColorSelectorModule());
        }
        // A new listener is attached on every bind so a recycled button reports the position of
        // the row it now shows.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickBuyTicketBtn(position);
            }
        });
        return convertView;
    }
}
