package com.norrerel.watlas.widget.widget.emptyview;

/**
 * Told of clicks on an EmptyView's text, image or button, with the state it shows.
 */
public interface IEmptyViewClickListener {
    void onTextClicked(EmptyType type);

    void onImgClicked(EmptyType type);

    void onButtonClicked(EmptyType type);
}
