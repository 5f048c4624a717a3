package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.activity.SearchCinemaActivity;
import com.quanonix.ticket.app.ui.activity.SelectFilmShowActivity;
import com.quanonix.ticket.biz.model.CinemaMo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The cinema search as the cinema list opens it ("cinemaVoList"): typing keeps the cinemas whose
 * name or address holds the text, or says that none does, and a cinema opens its show times as
 * the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCinemaScreenTest {

    private static CinemaVo cinema(String id, String name, String address) {
        CinemaMo mo = new CinemaMo();
        mo.cinemaLinkId = id;
        mo.cinemaName = name;
        mo.address = address;
        return new CinemaVo(mo);
    }

    @Test
    public void typingFiltersAndACinemaOpensItsShows() {
        ArrayList<CinemaVo> cinemas = new ArrayList<>();
        cinemas.add(cinema("c1", "人民广场影城", "黄浦区西藏中路"));
        cinemas.add(cinema("c2", "五角场影城", "杨浦区淞沪路"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCinemaActivity.class)
                .putExtra("cinemaVoList", cinemas);
        SearchCinemaActivity search = Robolectric.buildActivity(SearchCinemaActivity.class, intent).setup().get();
        ListView list = search.findViewById(R.id.lv_search_cinema);
        assertEquals(2, list.getAdapter().getCount());

        ((EditText) search.findViewById(R.id.et_search_cinema)).setText("淞沪");
        assertEquals(1, list.getAdapter().getCount());

        search.onClickCinema(0);
        Intent shows = shadowOf(search).getNextStartedActivity();
        assertEquals(SelectFilmShowActivity.class.getName(), shows.getComponent().getClassName());
        assertEquals("c2", ((CinemaVo) shows.getSerializableExtra("selectCinema")).getCinemaLinkId());
        // the chosen cinema, which the goods and order pages after the shows read
        assertEquals("c2", AppCache.getCinemaVo().getCinemaLinkId());

        // a key that no cinema holds says so
        ((EditText) search.findViewById(R.id.et_search_cinema)).setText("万达");
        assertEquals(0, list.getAdapter().getCount());
        TextView none = search.findViewById(R.id.tv_search_cinema_empty);
        assertEquals(search.getString(R.string.no_found_cinema_list), none.getText().toString());
        CinemaScreenTest.assertShown(none);
    }
}
