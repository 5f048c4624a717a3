package com.quanonix.ticket.app.presenter.vModel;

import androidx.databinding.ObservableBoolean;

import java.util.ArrayList;
import java.util.List;

/**
 * A member level on sale: its name and number, its rights, its price options by validity, and
 * whether the user may buy it and has chosen it.
 */
public class CardLevelVo {
    public int levelId;
    private String levelName;
    private int levelNumber;
    private String rights;
    private final List<ItemPriceModel> priceItems = new ArrayList<>();
    public final ObservableBoolean available = new ObservableBoolean(true);
    public final ObservableBoolean selected = new ObservableBoolean(false);

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public void setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public List<ItemPriceModel> getPriceItems() {
        return priceItems;
    }
}
