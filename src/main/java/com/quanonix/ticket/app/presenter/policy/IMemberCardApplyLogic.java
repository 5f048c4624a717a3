package com.quanonix.ticket.app.presenter.policy;

/**
 * Which choices the member card apply screen leaves open.
 */
public interface IMemberCardApplyLogic {
    boolean enableLocation();

    boolean enableCinema();

    boolean enableGrade();
}
