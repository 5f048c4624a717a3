/*
 * Runs the adapter's one-time startup. The first init call on the shared instance creates an
 * Orange-backed config controller, registers its update listener, passes it to AdapterConfig, and
 * then starts DmInsight. Later init calls do nothing.
 */
package com.alibaba.motu.loader;

import android.content.Context;
import android.util.Log;

import com.alibaba.motu.crashreportadapter.AdapterConfig;
import com.alibaba.motu.loader.config.OrangeConfigController;
import com.taobao.android.dm.insight.DmInsight;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdapterLoader {


    /**
     * Lazy holder: the single instance is created thread-safely on the first getInstance call.
     */
    private static class InstanceHolder{
        private static final AdapterLoader instance = new AdapterLoader();
    }


    public static AdapterLoader getInstance(){
        return InstanceHolder.instance;
    }


    AtomicBoolean started = new AtomicBoolean(false);

    private AdapterLoader(){}

    public void init(Context ctx){


        // Only the caller that flips started from false to true runs setup; concurrent or later
        // callers return at once.
        if(started.compareAndSet(false,true)){
            Log.e("MotuAdapter", "load start");

            OrangeConfigController controller = new OrangeConfigController();
            controller.registerConfigListener();
            //将controller设置到AdapterConfig中去
            AdapterConfig.getInstance().setConfigListener(controller);

            try{
                Log.w("MotuAdapter", "dm insight start");
                DmInsight.getInstance().start();
                Log.w("MotuAdapter", "dm insight end");

            }catch(Exception e){
                e.printStackTrace();
            }

            Log.e("MotuAdapter", "load end");

        }

    }
}
