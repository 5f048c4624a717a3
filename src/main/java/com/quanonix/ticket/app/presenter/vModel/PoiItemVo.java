/*
 * Adapts an AMap PoiItem for display. Most getters read straight from the wrapped item, while
 * photo URLs, a distance label and a rating are cached by parsePoi each time an item is set
 * through the constructor or setPoiItem. The no-argument constructor leaves the item null, so
 * setPoiItem must be called before any getter that reads it.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiItemExtension;
import com.quanonix.ticket.R;
import com.quanonix.ticket.common.base.TicketBaseApplication;

import java.text.DecimalFormat;
import java.util.List;

public class PoiItemVo {

    PoiItem poiItem;
    String distanceText;
    /**
     * This is null, not an empty array, when the item has no photos.
     */
    String[] photoUrls;
    String rating;

    public PoiItemVo() {
    }

    public PoiItemVo(PoiItem poiItem) {
        this.poiItem = poiItem;

        parsePoi();
    }

    public void setPoiItem(PoiItem poiItem) {

        this.poiItem = poiItem;
        parsePoi();
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public String[] getPhotoUrls() {
        return photoUrls;
    }

    public String getTitle() {

        return poiItem.getTitle();
    }

    public String getSnippet() {

        return poiItem.getSnippet();
    }

    public String getTypeDesc() {

        return poiItem.getTypeDes();
    }

    public String getDistanceText() {

        return distanceText;
    }

    public String getRating() {

        return rating;
    }

    public String getTel() {

        return poiItem.getTel();
    }

    public String getFirstPhotoUrl() {

        // Returns null when there are no photos.
        if (null != photoUrls && photoUrls.length > 0) {
            return photoUrls[0];
        }

        return null;
    }

    /**
     * The photo URLs, for rows that show the first image.
     */
    public String[] getImages() {
        return photoUrls;
    }

    public String getName() {
        return poiItem.getTitle();
    }

    public String getDescription() {
        return poiItem.getSnippet();
    }

    /**
     * The opening time from the item's extension; null when the item has none.
     */
    public String getTime() {
        PoiItemExtension poiExtension = poiItem.getPoiExtension();
        return poiExtension == null ? null : poiExtension.getOpentime();
    }

    /**
     * The cached values are reset first, so reusing this object through setPoiItem never carries a
     * previous item's photos or rating over.
     */
    void parsePoi() {
        photoUrls = null;
        rating = null;
        List<Photo> photos = poiItem.getPhotos();
        if (null != photos && !photos.isEmpty()){

            int len = photos.size();
            photoUrls = new String[len];

            for (int i = 0; i < len; i++) {
                photoUrls[i] = photos.get(i).getUrl();
            }
        }

        // A distance of zero or less keeps the localized unknown label. Under 1000 metres the
        // label is the number of metres, for example 850 gives "850M". Otherwise it is kilometres
        // with at most one decimal, for example 2300 gives "2.3KM" and 5000 gives "5KM".
        distanceText = TicketBaseApplication.getStr(R.string.unknown);
        int distance = poiItem.getDistance();
        if (distance > 0) {
            if (distance < 1000) {

                distanceText = distance + "M";
            } else {

                DecimalFormat decimalFormat = new DecimalFormat("##.#");

                distanceText = decimalFormat.format(1.0*distance/1000) + "KM";
            }

        }


        PoiItemExtension poiExtension = poiItem.getPoiExtension();
        if (null  != poiExtension) {

            // The rating stays null when the item has no extension.
            rating = poiExtension.getmRating();
        }

    }


}
