package com.quanonix.ticket.app.presenter.intent.builder;

import android.content.Intent;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

import java.util.ArrayList;

/**
 * Opens the photo grid: the photos, their urls, and the screen that opened it.
 */
public class PhotoPreviewIntent implements IntentKeyMapper {
    private ArrayList<String> photos;
    private ArrayList<String> photoUrls;
    private String sourceName;

    public static PhotoPreviewIntent of() {
        return new PhotoPreviewIntent();
    }

    public PhotoPreviewIntent setPhotos(ArrayList<String> photos) {
        this.photos = photos;
        return this;
    }

    public PhotoPreviewIntent setPhotoUrls(ArrayList<String> photoUrls) {
        this.photoUrls = photoUrls;
        return this;
    }

    public PhotoPreviewIntent setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("photos", photos);
        intent.putStringArrayListExtra("photoUrls", photoUrls);
        intent.putExtra("sourceName", sourceName);
        return intent;
    }
}
