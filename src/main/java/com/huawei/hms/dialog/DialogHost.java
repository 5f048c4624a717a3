package com.huawei.hms.dialog;

/**
 * The dialog owner that handles a press on any of its buttons.
 */
interface DialogHost {
    void handleClick();
}
