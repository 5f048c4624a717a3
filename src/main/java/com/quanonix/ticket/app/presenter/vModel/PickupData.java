package com.quanonix.ticket.app.presenter.vModel;

/**
 * Where and when goods are picked up: place (with hall, row and column for delivery to a seat),
 * fulfil type and time. Travels as JSON to and from the H5 pickers.
 */
public class PickupData {
    public boolean changeFlag;
    public String place;
    public String hallId;
    public String row;
    public String column;
    public String fulfillType;
    public String fulfillTime;
    public String fulfillTimePost;
}
