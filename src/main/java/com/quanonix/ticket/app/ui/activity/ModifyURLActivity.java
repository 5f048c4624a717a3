/*
 * Debug screen for viewing and editing client configuration through DebugHelperProxy: channel
 * code, scm project, H5 URL and version text fields, a backend environment radio group, three
 * switches and a list of stored presets. onResume refills the fields, the radio group and the
 * switches from stored values and rebuilds the preset list, and tapping a preset copies its
 * strings into the fields. The selectedEnv field is shared by the radio listener, checkEnvRadio
 * and the save handler. Saving persists the fields and environment, writes the mapped EnvMode name
 * to the "watlas_debug" storage, clears H5 order data and starts WelcomeActivity, while switch
 * changes are persisted as soon as they happen.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.databinding.DataBindingUtil;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.service.network.EnvMode;
import com.norrerel.watlas.service.biz.storage.ISpStorage;
import com.norrerel.watlas.service.biz.storage.IStorageService;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.DebugHelperProxy;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.base.watlas.bridge.OrderParamStore;
import com.quanonix.ticket.app.presenter.vModel.CinemaItemVo;
import com.quanonix.ticket.binding.ActivityModifyUrlBinding;
import com.quanonix.ticket.common.util.ApkInstaller;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ModifyURLActivity extends TicketActivity<ActivityModifyUrlBinding> {

    /**
     * Preset map taken from DebugHelperProxy in each onResume; itemClickListener reads indexes 0
     * to 3 of a value as channel, scm, H5 URL and version, and index 4, when present, as the
     * environment.
     */
    private HashMap<String, String[]> urlMap;
    /**
     * Environment key, "TEST" until changed by the radio listener or by checkEnvRadio;
     * checkEnvRadio stores any non-empty string, so getEnvMode must handle keys outside the three
     * known ones.
     */
    private String selectedEnv = "TEST";

    /**
     * Local storage named "watlas_debug", looked up in onCreate and written only by the save
     * handler under DEBUG_ENV.
     */
    private ISpStorage spStorage;

    public AdapterModule<CinemaItemVo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener wiring below dereferences binding, so the layout has to be inflated first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_url);
        binding.setUrl("客户端配置切换");
        // The confirm slot only closes the screen, and the cancel slot is the one that saves.
        binding.setConfirmClickListener(backClickListener);
        binding.setCancelClickListener(saveClickListener);
        binding.setEnv(R.layout.listitem_normal);
        // Each switch persists its state on every change; when onResume calls setChecked with a
        // different value, the listener fires and writes back the value just read.
        binding.checkCanUse.setOnCheckedChangeListener(firstSwitchListener);
        binding.checkUseScm.setOnCheckedChangeListener(secondSwitchListener);
        binding.rgEnv.setOnCheckedChangeListener(envRadioListener);
        binding.checkUseH5Debug.setOnCheckedChangeListener(thirdSwitchListener);
        // Casts the registry entry for "watlas_storage" to IStorageService, so that service must
        // already be registered when this screen is created.
        spStorage = ((IStorageService) WatlasContext.getServiceRegistry().getService("watlas_storage"))
                .getSpStorage("watlas_debug", ISpStorage.SpStorageType.LOCAL);
    }

    /*
     * 获取服务环境
     */
    private EnvMode getEnvMode() {
        // Maps the key to a service environment: "TEST" gives DAILY, "PREPARE" gives PRE, and
        // "ONLINE" or any other string gives ONLINE.
        switch (selectedEnv) {
            case "TEST":
                return EnvMode.DAILY;
            case "PREPARE":
                return EnvMode.PRE;
            case "ONLINE":
                return EnvMode.ONLINE;
            default:
                return EnvMode.ONLINE;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Empty stored values leave the field as it is, so text already in it, typed or copied
        // from a preset, survives a pause and resume.
        setTextIfNotEmpty(DebugHelperProxy.getInstance().getChannelCode((TicketApplication) TicketApplication.getInstance()),
                binding.editC);
        setTextIfNotEmpty(DebugHelperProxy.getInstance().getScmProject((TicketApplication) TicketApplication.getInstance()),
                binding.editScm);
        setTextIfNotEmpty(DebugHelperProxy.getInstance().getH5Url((TicketApplication) TicketApplication.getInstance()),
                binding.editH);
        setTextIfNotEmpty(DebugHelperProxy.getInstance().getVersion((TicketApplication) TicketApplication.getInstance()),
                binding.editB);
        // Restores the stored environment key into selectedEnv and the matching radio button.
        checkEnvRadio(DebugHelperProxy.getInstance().getMtopEnv((TicketApplication) TicketApplication.getInstance()));
        binding.checkCanUse.setChecked(DebugHelperProxy.getInstance().getCanUse((TicketApplication) TicketApplication.getInstance()));
        binding.checkUseScm.setChecked(DebugHelperProxy.getInstance().isUseScm((TicketApplication) TicketApplication.getInstance()));
        binding.checkUseH5Debug.setChecked(DebugHelperProxy.getInstance().isUseH5Debug((TicketApplication) TicketApplication.getInstance()));
        // One item per preset key, each created with a false flag; the order follows HashMap
        // iteration, so it is not the insertion order.
        List<CinemaItemVo> list = new ArrayList<>();
        urlMap = DebugHelperProxy.getInstance().getMap();
        Set<String> set = urlMap.keySet();
        for (String s : set) {
            list.add(new CinemaItemVo(s, false));
        }
        // A new adapter is built on every resume, with the numeric arguments as given; the click
        // listener below is registered under 313.
        adapter = new AdapterModule<>(list, 291, 229);
        SparseArray<OnClickListener> sa = new SparseArray<>();
        sa.append(313, itemClickListener);
        adapter.setItemListeners(sa);
        binding.setAdapter(adapter);
    }

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    public View.OnClickListener saveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The save steps below run while holding the clicked view's monitor.
            synchronized(v) {
                // Passes the four fields in the order channel, scm, H5 URL, version.
                DebugHelperProxy.getInstance().save((TicketApplication) TicketApplication.getInstance(), binding.editC.getText().toString(),
                        binding.editScm.getText().toString(), binding.editH.getText().toString(),
                        binding.editB.getText().toString());
                DebugHelperProxy.getInstance().saveMtopEnv((TicketApplication) TicketApplication.getInstance(), selectedEnv);
                AppUtils.getInstance().showToast(ModifyURLActivity.this, "success");

                // Stores the envName of the mapped mode, for example "PREPARE" becomes
                // EnvMode.PRE's name.
                spStorage.set("DEBUG_ENV", getEnvMode().envName);

                //清除订单数据
                OrderParamStore.clearH5Data();
                // Order data is cleared before WelcomeActivity is started.
                ApkInstaller.startActivity(WelcomeActivity.class);
            }
        }
    };

    public OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(int position) {
            String[] cacheStrings = null;
            // The list holds one item per map key, so the position is compared with the map size;
            // the key is then read from the list view's adapter item at that position.
            if (urlMap != null && urlMap.size() > position) {
                cacheStrings = urlMap.get(((CinemaItemVo) binding.listView.getAdapter().getItem(position)).key);
            }
            // An array needs at least four entries to fill the fields and five to change the
            // environment; a four-entry preset fills the fields and leaves the radio selection
            // alone.
            if (!AppUtils.getInstance().isEmpty(cacheStrings) && cacheStrings.length > 3) {
                binding.editC.setText(cacheStrings[0]);
                binding.editScm.setText(cacheStrings[1]);
                binding.editH.setText(cacheStrings[2]);
                binding.editB.setText(cacheStrings[3]);
            }

            if (!AppUtils.getInstance().isEmpty(cacheStrings) && cacheStrings.length > 4) {
                checkEnvRadio(cacheStrings[4]);
            }
        }
    };

    public CompoundButton.OnCheckedChangeListener firstSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            DebugHelperProxy.getInstance().saveCheck((TicketApplication) TicketApplication.getInstance(), isChecked);
        }
    };

    public CompoundButton.OnCheckedChangeListener secondSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            DebugHelperProxy.getInstance().saveUseScm((TicketApplication) TicketApplication.getInstance(), isChecked);
        }
    };


    public CompoundButton.OnCheckedChangeListener thirdSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            DebugHelperProxy.getInstance().saveUseH5Debug((TicketApplication) TicketApplication.getInstance(), isChecked);
        }
    };

    public RadioGroup.OnCheckedChangeListener envRadioListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // Ids other than the three buttons leave selectedEnv unchanged.
            switch (checkedId) {
                case R.id.amu_rb_env_test:
                    selectedEnv = "TEST";
                    break;
                case R.id.amu_rb_env_online:
                    selectedEnv = "ONLINE";
                    break;
                case R.id.amu_rb_env_prepare:
                    selectedEnv = "PREPARE";
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Writes text into the field only when AppUtils reports it non-empty.
     */
    private void setTextIfNotEmpty(String text, EditText editText) {
        if (!AppUtils.getInstance().isEmpty(text)) {
            editText.setText(text);
        }
    }

    /**
     * An empty key keeps the current selection; a non-empty unknown key is still stored in
     * selectedEnv but checks no button, so saving maps it to ONLINE.
     */
    private void checkEnvRadio(String env) {
        if (AppUtils.getInstance().isEmpty(env)) {
            return;
        }
        selectedEnv = env;
        switch (env) {
            case "TEST":
                binding.rbEnvTest.setChecked(true);
                break;
            case "PREPARE":
                binding.rbEnvPrepare.setChecked(true);
                break;
            case "ONLINE":
                binding.rbEnvOnline.setChecked(true);
                break;
            default:
                break;
        }
    }
}
