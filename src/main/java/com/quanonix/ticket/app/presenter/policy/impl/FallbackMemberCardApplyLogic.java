package com.quanonix.ticket.app.presenter.policy.impl;

import com.quanonix.ticket.app.presenter.policy.IMemberCardApplyLogic;

/**
 * Applying again for a card the user holds: its cinema and grade come with the intent and stay fixed.
 */
public class FallbackMemberCardApplyLogic implements IMemberCardApplyLogic {
    @Override
    public boolean enableLocation() {
        return false;
    }

    @Override
    public boolean enableCinema() {
        return false;
    }

    @Override
    public boolean enableGrade() {
        return false;
    }
}
