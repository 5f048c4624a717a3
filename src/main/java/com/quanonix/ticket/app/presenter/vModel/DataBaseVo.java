package com.quanonix.ticket.app.presenter.vModel;

/**
 * The JSON envelope handed to H5 pages around one piece of data.
 */
public class DataBaseVo<T> {
    public T data;
}
