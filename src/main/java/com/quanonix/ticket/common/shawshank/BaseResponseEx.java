package com.quanonix.ticket.common.shawshank;

import java.io.Serializable;

/**
 * The data part of a business answer: {"bizCode":0,"bizAlertMsg":"..","bizValue":{..}}; the
 * listener of the request gets bizValue.
 */
public class BaseResponseEx<V> implements Serializable {
    public V bizValue;
}
