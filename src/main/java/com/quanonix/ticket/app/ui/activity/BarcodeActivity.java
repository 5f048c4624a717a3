/*
 * Runs the coupon barcode scanner on top of BarcodeBaseActivity and passes each decoded text to a
 * CouponScanViewModel. onCreate sets the content view, builds the switch callback, registers the
 * preview surface and builds the text spans, and only then constructs the view model. That order
 * matters because the callback and the three spans go into the view model's constructor and would
 * be null if built later. The callback's left action restarts the camera preview, and its right
 * action goes back through the view model.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;

import androidx.databinding.DataBindingUtil;

import com.google.zxing.Result;
import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.CouponScanViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.binding.ActionBarBinding;
import com.quanonix.ticket.common.barcode.BarcodeBaseActivity;
import com.quanonix.ticket.common.util.AppUtils;

public class BarcodeActivity extends BarcodeBaseActivity {

    private CouponScanViewModel viewModel;
    private ActionBarBinding viewBinding;
    private SwitchLayoutCallBack switchCallback;
    /**自定义字体大小*/
    private AbsoluteSizeSpan largeSizeSpan;
    private AbsoluteSizeSpan smallSizeSpan;
    private ForegroundColorSpan colorSpan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_barcode);
        initDecodeCallback();
        addDecodeFormats();
        initViewModel(savedInstanceState,getIntent());
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }

    /**
     * 初始化切换布局的回调
     */
    private void initDecodeCallback() {
        switchCallback = new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
                restartPreview();
            }

            @Override
            public void onClickRight() {
                viewModel.clickBack();
            }
        };
    }


    /**
     * 初始化 ViewModel
     *
     */
    private void initViewModel(Bundle savedInstanceState, Intent intent) {
        viewModel=new CouponScanViewModel(savedInstanceState, intent,switchCallback, largeSizeSpan, smallSizeSpan, colorSpan);
        viewModel.attach(this);
        viewBinding.setVm(viewModel);
    }




    /**
     * 注册预览回调并初始化文字样式
     */
    private void addDecodeFormats() {
        // Registers this activity as the SurfaceHolder callback for the preview surface.
        viewBinding.surfaceView.getHolder().addCallback(this);

        // Large and small text sizes of 16 and 13 dp, converted to pixels for the current display.
        largeSizeSpan = new AbsoluteSizeSpan(AppUtils.getInstance().dp2px(16, this));
        smallSizeSpan = new AbsoluteSizeSpan(AppUtils.getInstance().dp2px(13, this));
        colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.import_text));
    }

    @Override
    public void onPause() {
        // Any loading dialog is dismissed each time the scanner pauses.
        DialogManager.getInstance().dismissLoading();
        super.onPause();
    }


    @Override
    public Point getPreviewSize() {
        // The preview is sized to the full display width and height in pixels.
        DisplayMetrics metrics = AppUtils.getAppDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    @Override
    public void onBarcodeDecoded(Result rawResult) {
        // Decoded results that arrive before the view model exists are dropped.
        if (viewModel != null) {
            viewModel.onCodeScanned(rawResult.getText());
        }
    }
}
