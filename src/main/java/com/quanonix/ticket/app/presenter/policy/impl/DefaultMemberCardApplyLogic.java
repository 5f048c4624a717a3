package com.quanonix.ticket.app.presenter.policy.impl;

import com.quanonix.ticket.app.presenter.policy.IMemberCardApplyLogic;

/**
 * A new application: location, cinema and grade are all chosen on the screen.
 */
public class DefaultMemberCardApplyLogic implements IMemberCardApplyLogic {
    @Override
    public boolean enableLocation() {
        return true;
    }

    @Override
    public boolean enableCinema() {
        return true;
    }

    @Override
    public boolean enableGrade() {
        return true;
    }
}
