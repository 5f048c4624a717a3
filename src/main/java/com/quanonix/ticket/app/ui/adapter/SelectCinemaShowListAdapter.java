/*
 * Fills one ListView row per CinemaVo: the name, distance and address, then one padded TextView
 * for each ScheduleVo of that cinema. Rows are recycled through convertView, so each bind clears
 * the schedule container, rebuilds its children and attaches new listeners. Those listeners
 * capture the current position, cinema and schedule. Clicks leave only through the two callback
 * interfaces given to the constructor.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.listener.ICinemaListAdapterCallBack;
import com.quanonix.ticket.app.ui.listener.ICinemaListScheduleAdapterCallBack;

import java.util.List;

/**
 * Rows of the cinemas that show a film: name, distance and address, then the cinema's nearest show
 * times of the chosen date (the last one may be a "more" entry). A tap on the cinema reports its
 * position; a tap on a show time reports the cinema and the schedule.
 */
public class SelectCinemaShowListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Not final, because refreshAdapter replaces it; a null list is allowed and getCount treats it
     * as empty.
     */
    private List<CinemaVo> cinemas;
    private final ICinemaListAdapterCallBack cinemaCallBack;
    private final ICinemaListScheduleAdapterCallBack scheduleCallBack;

    public SelectCinemaShowListAdapter(Context context, List<CinemaVo> cinemas,
                                       ICinemaListAdapterCallBack cinemaCallBack,
                                       ICinemaListScheduleAdapterCallBack scheduleCallBack) {
        this.inflater = LayoutInflater.from(context);
        this.cinemas = cinemas;
        this.cinemaCallBack = cinemaCallBack;
        this.scheduleCallBack = scheduleCallBack;
    }

    /** Only the reference is swapped; the caller notifies. */
    public void refreshAdapter(List<CinemaVo> cinemas) {
        this.cinemas = cinemas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never asks getView for a row.
        return cinemas != null ? cinemas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return cinemas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id follows the row's place in the list rather than
        // the cinema.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled row of this layout; only a fresh row is inflated.
        // Passing false leaves attaching the row to the ListView, while parent still supplies its
        // layout params.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_select_cinema_show, parent, false);
        }
        final CinemaVo cinema = cinemas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_cinema_name)).setText(cinema.getName());
        ((TextView) convertView.findViewById(R.id.tv_cinema_distance)).setText(cinema.getDistance());
        ((TextView) convertView.findViewById(R.id.tv_cinema_address)).setText(cinema.getAddress());
        // The listener is replaced on each bind, so a recycled row reports its current position
        // and not the one it was first built for.
        convertView.findViewById(R.id.layout_cinema).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cinemaCallBack.onClickCinemaItemBtn(position);
            }
        });

        LinearLayout schedules = convertView.findViewById(R.id.layout_schedules);
        // A recycled row still holds the previous cinema's schedule views, and clearing them first
        // keeps the lists from adding up.
        schedules.removeAllViews();
        List<ScheduleVo> list = cinema.getScheduleVoList();
        if (list != null) {
            // Converts 8dp to pixels: a density of 2.0 gives 16px, and 1.5 gives 12px; the cast
            // truncates any fraction.
            int pad = (int) (8 * convertView.getResources().getDisplayMetrics().density);
            for (final ScheduleVo schedule : list) {
                TextView item = new TextView(convertView.getContext());
                item.setPadding(pad, pad, pad, pad);
                // A "more" entry shows the fixed string instead of a time. Its click still passes
                // that ScheduleVo to the callback, which has to tell the two cases apart itself.
                item.setText(schedule.isMoreSchedule()
                        ? convertView.getResources().getString(R.string.select_cinema_show_more)
                        : schedule.getShowShowTime());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scheduleCallBack.onClickScheduleItemBtn(cinema, schedule);
                    }
                });
                schedules.addView(item);
            }
        }
        return convertView;
    }
}
