/*
 * Carries a film id, a date string, a selected cinema and a film object between screens as Intent
 * extras. A sender fills the shared data object with the chained setters or withData and calls
 * buildIntent or toBundle. The receiver rebuilds it with readIntent, fromBundle or the static
 * extract methods. The key strings in buildIntent and readIntent are duplicated literals and must
 * stay identical, or the value is lost.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

 @SuppressWarnings("unchecked")
public final class FilmSelectIntent implements IntentKeyMapper {

    /**
     * Shared state for every setter and for readIntent. withData stores the caller's reference
     * rather than a copy.
     */
    private FilmSelectIntentdata data = new FilmSelectIntentdata();

    public static FilmSelectIntent of() {
        return new FilmSelectIntent();
    }

    public static FilmSelectIntent fromData(FilmSelectIntentdata data) {
        return new FilmSelectIntent().withData(data);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public FilmSelectIntent fromBundle(Bundle bundle) {
        if(bundle == null) {
            return this;
        }

        // A null bundle is ignored and leaves current values in place. Otherwise the bundle is
        // wrapped in a blank Intent so readIntent does the reading.
        return readIntent(new Intent().putExtras(bundle));
    }

    public static FilmSelectIntentdata extractData(Bundle bundle) {
        return new FilmSelectIntent().fromBundle(bundle).getData();
    }

    public FilmSelectIntent withData(FilmSelectIntentdata data) {
        this.data = data;
        return this;
    }

    public static FilmSelectIntentdata extractIntentData(Intent i) {
        return new FilmSelectIntent().readIntent(i).getData();
    }

    @Override
    public Intent buildIntent() {
        Intent i = new Intent();
        i.putExtra("filmId", data.filmId);
        i.putExtra("date", data.date);
        i.putExtra("selectCinema", data.selectCinema);
        i.putExtra("film", data.film);
        return i;
    }

    public FilmSelectIntent readIntent(Intent intent) {
        if(intent == null) {
            return this;
        }

        // Strings come from getStringExtra, which returns null when the key is missing. The two
        // object fields go through IntentUtils.getExtra with their expected classes.
        data.filmId = intent.getStringExtra("filmId");
        data.date = intent.getStringExtra("date");
        data.selectCinema = IntentUtils.getExtra(intent,"selectCinema", CinemaVo.class);
        data.film = IntentUtils.getExtra(intent,"film", FilmSimpleVo.class);
        return this;
    }

    public FilmSelectIntentdata getData() {
        return data;
    }

	public FilmSelectIntent setFilmId(String filmId) {
		this.data.filmId = filmId;
		return this;
	}

	public FilmSelectIntent setDate(String date) {
		this.data.date = date;
		return this;
	}

	public FilmSelectIntent setSelectCinema(CinemaVo selectCinema) {
		this.data.selectCinema = selectCinema;
		return this;
	}

	public FilmSelectIntent setFilm(FilmSimpleVo film) {
		this.data.film = film;
		return this;
	}

}
