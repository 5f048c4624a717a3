package com.quanonix.ticket.app.presenter.vModel;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * A view value object over one biz model; subclasses derive what the screens show from mo.
 */
public class BaseVo<T> extends BaseObservable implements Serializable {
    public T mo;

    public BaseVo(T mo) {
        this.mo = mo;
    }

    public T getMo() {
        return mo;
    }
}
