/*
 * Base activity that adds a data binding and a back-button listener on top of the skin-aware base,
 * and pushes the current skin and the listener into the layout by generated binding variable ids.
 */
package com.quanonix.ticket.app.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.common.base.TicketBaseActivity;

/**
 * Activity基类
 */
public class TicketActivity<VDB extends ViewDataBinding> extends TicketBaseActivity<Skin> {

    public VDB binding;
    public View.OnClickListener onClickBackListener;

    // 换肤
    @Override
    public void reBindSkin() {
        // Does nothing until a binding exists, so a skin change made before the binding is
        // assigned is not applied by this call.
        if(binding != null) {
            binding.setVariable(210, skin);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 返回按钮点击事件
        onClickBackListener = getClickBack();
        // Only a binding already assigned during super.onCreate gets the listener; when getVm
        // returns a view model, the listener is not bound here.
        if (binding != null && onClickBackListener != null) {
            if(getVm() !=null){
                //vm里面有clickback
                return;
            }
            binding.setVariable(80, onClickBackListener);
        }
    }

    /**
     * 获取返回按钮点击事件
     *
     * @return
     */
    public View.OnClickListener getClickBack(){
        if(onClickBackListener == null) {
            onClickBackListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            };
        }
        return onClickBackListener;
    }
}
