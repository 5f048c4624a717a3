package com.huawei.updatesdk.support.dialog;

import android.content.Context;

import com.huawei.updatesdk.sdk.service.common.log.impl.UpdateSdkLog;

/**
 * 不执行任何操作的对话框实现
 */
class NoOpAlertDialog extends BaseAlertDialog
{

    /**
     * Constructor
     * 
     * @param activity Context
     * @param title 标题
     * @param btnMsg 按钮消息
     */
    public NoOpAlertDialog(Context activity, String title, CharSequence btnMsg)
    {
        super(activity, title, btnMsg);
    }

    /**
     * Only writes a log entry, under a tag that differs from this class's name; the dialog takes
     * no action.
     */
    @Override
    public void doNothing(){
        UpdateSdkLog.log("DumbBaseAlertDialog", "nothing to do");
    }

}
