package com.quanonix.ticket.app.presenter.intent.builder;

import android.content.Intent;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

import java.util.ArrayList;

/**
 * Opens the photo grid or pager: the photos, their large urls, the screen that opened it and the
 * photo to open at.
 */
public class PhotoPreviewIntent implements IntentKeyMapper {
    private ArrayList<String> photos;
    private ArrayList<String> photoUrls;
    private String sourceName;
    private int position;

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

    /** The photo the pager opens at. */
    public PhotoPreviewIntent setPosition(int position) {
        this.position = position;
        return this;
    }

    public PhotoPreviewIntent setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("photoList", photos);
        intent.putStringArrayListExtra("photoLargeList", photoUrls);
        intent.putExtra("sourceName", sourceName);
        intent.putExtra("position", position);
        return intent;
    }
}
