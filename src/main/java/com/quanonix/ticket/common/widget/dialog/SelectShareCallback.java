package com.quanonix.ticket.common.widget.dialog;

/**
 * Choices of the share dialog that its caller handles.
 */
public interface SelectShareCallback {
    void close();

    void clickWeiBo();

    void clickOther();
}
