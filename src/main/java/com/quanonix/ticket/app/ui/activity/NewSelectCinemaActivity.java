package com.quanonix.ticket.app.ui.activity;

/**
 * The cinema selection screen under the name that the presenters and the first start use; it is
 * CommonSelectCinemaActivity.
 */
public class NewSelectCinemaActivity extends CommonSelectCinemaActivity {
}
