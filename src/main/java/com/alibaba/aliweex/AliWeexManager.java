/*
 * Holds process-wide Weex setup. One lazily created AliWeexManager stores the Application and an
 * AdapterSet handed to init, and each adapter getter forwards to the matching slot of that set. An
 * AdapterSet is filled from outside this package only through its nested AdapterBuilder, whose
 * setters record adapters and whose build copies them into a new set. An adapter getter returns
 * null before init runs, and also when that slot was never set on the builder. init should run at
 * startup before any getter is used, because getApplicationContext dereferences the stored
 * Application without a check.
 */
package com.alibaba.aliweex;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.aliweex.adapter.IAliPayModuleAdapter;
import com.alibaba.aliweex.adapter.IConfigGeneratorAdapter;
import com.alibaba.aliweex.adapter.IEventModuleAdapter;
import com.alibaba.aliweex.adapter.IFestivalModuleAdapter;
import com.alibaba.aliweex.adapter.INavigationBarModuleAdapter;
import com.alibaba.aliweex.adapter.IPageInfoModuleAdapter;
import com.alibaba.aliweex.adapter.IShareModuleAdapter;
import com.alibaba.aliweex.adapter.IUserModuleAdapter;
import com.taobao.weex.adapter.ClassLoaderAdapter;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.b_2;

/**
 * Description:
 * <ul>
 *     <li>In the startup stage, set the corresponding adapters through the instance </li>
 *     <li>Capability of initializing the singleton creation</li>
 *     <li>Provide capability of inquiring existing adapters</li>
 * </ul>
 */
public class AliWeexManager {

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static AliWeexManager instance;

    /**
     * Null until init runs; every adapter getter below checks it before forwarding.
     */
    private AdapterSet adapters;
    /**
     * Marked non-null, yet it holds null until init or setApplication assigns it.
     */
    @NonNull
    private Application application;

    /**
     * Singleton production initialization
     * @return  instance
     */
    public static AliWeexManager getInstance() {
        // The outer check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating a manager.
        if (instance == null) {
            synchronized (AliWeexManager.class) {
                if (instance == null) {
                    instance = new AliWeexManager();
                }
            }
        }
        return instance;
    }


    @Deprecated
    public void setApplication(Application application) {
        // Only replaces the Application; the adapter set is left as it was.
        this.application = application;
    }

    /**
     * Setting Adapter
     */
    public void init(Application application, AdapterSet adapters) {
        // Calling init again replaces both the Application and the whole adapter set; new adapters
        // are not merged with earlier ones.
        this.application = application;
        this.adapters = adapters;
    }


    /**
     *
     * @return Application
     */
    public Application getApplication() {
        return this.application;
    }

    /** @see #getApplication() */
    public Context getApplicationContext() {
        // Throws a NullPointerException if neither init nor setApplication has stored an
        // Application yet.
        return application.getApplicationContext();
    }

    /*
     * Provide the capability for Adapter to check
     *
     */
    public b_2 getSdkHelper() {
        // Returns null while init has not run; each adapter getter that follows uses the same
        // fallback.
        if(adapters != null) {
            return adapters.getSdkHelper();
        }
        return null;
    }

    /**
     * The result is the adapter given to AdapterBuilder.setShareAdapter for the set passed to
     * init, or null if that setter was never called.
     */
    public IShareModuleAdapter getShareAdapter() {
        if(adapters != null) {
            return adapters.getShareAdapter();
        }
        return null;
    }


    public IUserModuleAdapter getUserAdapter() {
        if(adapters != null) {
            return adapters.getUserAdapter();
        }
        return null;
    }


    public IEventModuleAdapter getEventAdapter() {
        if(adapters != null) {
            return adapters.getEventAdapter();
        }
        return null;
    }


    public IPageInfoModuleAdapter getPageInfoAdapter() {
        if(adapters != null) {
            return adapters.getPageInfoAdapter();
        }
        return null;
    }


    public IAliPayModuleAdapter getAliPayAdapter() {
        if(adapters != null) {
            return adapters.getAliPayAdapter();
        }
        return null;
    }

    public IConfigGeneratorAdapter getConfigGeneratorAdapter() {
        if(adapters != null) {
            return adapters.getConfigGeneratorAdapter();
        }
        return null;
    }

    /**
     * A null result here has two possible causes that callers can't tell apart: init has not run,
     * or the builder slot was left unset.
     */
    public INavigationBarModuleAdapter getNavigationBarAdapter() {
        if(adapters != null) {
            return adapters.getNavigationBarAdapter();
        }
        return null;
    }

    public IConfigAdapter getConfigAdapter() {
        if(adapters != null) {
            return adapters.getConfigAdapter();
        }
        return null;
    }

    public IFestivalModuleAdapter getFestivalAdapter() {
        if(adapters != null) {
            return adapters.getFestivalAdapter();
        }
        return null;
    }

    public IWXImgLoaderAdapter getImgLoaderAdapter() {
        if(adapters != null) {
            return adapters.getImgLoaderAdapter();
        }
        return null;
    }

    /**
     * The HTTP and image-loader getters return Weex SDK adapter types, unlike most getters here,
     * which return interfaces from the aliweex adapter package.
     */
    public IWXHttpAdapter getHttpAdapter() {
        if(adapters != null) {
            return adapters.getHttpAdapter();
        }
        return null;
    }

    /**
     * The ClassLoaderAdapter set on the builder is returned unchanged, so a
     * ServiceClassLoaderAdapter or any other subclass can be supplied.
     */
    public ClassLoaderAdapter getClassLoaderAdapter() {
        if(adapters != null) {
            return adapters.getClassLoaderAdapter();
        }
        return null;
    }


    /**
     * The fields are package-private and the class has no public setters, so code outside this
     * package fills a set only through AdapterBuilder. Any slot the builder never set stays null.
     */
    public static class AdapterSet {
        IShareModuleAdapter shareAdapter;
        IUserModuleAdapter userAdapter;
        IEventModuleAdapter eventAdapter;
        IPageInfoModuleAdapter pageInfoAdapter;
        IAliPayModuleAdapter aliPayAdapter;
        IConfigGeneratorAdapter configGeneratorAdapter;
        INavigationBarModuleAdapter navigationBarAdapter;
        IConfigAdapter configAdapter;
        IFestivalModuleAdapter festivalAdapter;
        IWXImgLoaderAdapter imgLoaderAdapter;
        IWXHttpAdapter httpAdapter;
        b_2 sdkHelper;
        ClassLoaderAdapter classLoaderAdapter;

        IShareModuleAdapter getShareAdapter() {
            return shareAdapter;
        }

        IUserModuleAdapter getUserAdapter() {
            return userAdapter;
        }

        IEventModuleAdapter getEventAdapter() {
            return eventAdapter;
        }

        IPageInfoModuleAdapter getPageInfoAdapter() {
            return pageInfoAdapter;
        }

        IAliPayModuleAdapter getAliPayAdapter() {
            return aliPayAdapter;
        }

        IConfigGeneratorAdapter getConfigGeneratorAdapter() {
            return configGeneratorAdapter;
        }

        INavigationBarModuleAdapter getNavigationBarAdapter() {
            return navigationBarAdapter;
        }

        IConfigAdapter getConfigAdapter() {
            return configAdapter;
        }

        IFestivalModuleAdapter getFestivalAdapter() {
            return festivalAdapter;
        }


        IWXImgLoaderAdapter getImgLoaderAdapter() {
            return imgLoaderAdapter;
        }

        IWXHttpAdapter getHttpAdapter() {
            return httpAdapter;
        }

        /**
         * Unlike the other getters in this set, this one is public, so code outside the package
         * can read it directly from a set.
         */
        public ClassLoaderAdapter getClassLoaderAdapter() {
            return classLoaderAdapter;
        }

        b_2 getSdkHelper() {
            return sdkHelper;
        }

        /**
         * AdapterSet的Builder
         */
        public static class AdapterBuilder {
            /**
             * These builder fields mirror AdapterSet one for one, and each stays null until its
             * setter runs.
             */
            IShareModuleAdapter shareAdapter;
            IUserModuleAdapter userAdapter;
            IEventModuleAdapter eventAdapter;
            IPageInfoModuleAdapter pageInfoAdapter;
            IAliPayModuleAdapter aliPayAdapter;
            IConfigGeneratorAdapter configGeneratorAdapter;
            INavigationBarModuleAdapter navigationBarAdapter;
            IConfigAdapter configAdapter;
            IFestivalModuleAdapter festivalAdapter;
            IWXImgLoaderAdapter imgLoaderAdapter;
            IWXHttpAdapter httpAdapter;
            b_2 sdkHelper;
            ClassLoaderAdapter classLoaderAdapter;


            /**
             * Each setter overwrites any earlier value and returns this builder so calls chain,
             * e.g. new AdapterBuilder().setHttpAdapter(h).setImgLoaderAdapter(i).build() gives a
             * set with only those two slots non-null.
             */
            public AdapterBuilder setShareAdapter(IShareModuleAdapter shareAdapter) {
                this.shareAdapter = shareAdapter;
                return this;
            }

            public AdapterBuilder setUserAdapter(IUserModuleAdapter userAdapter) {
                this.userAdapter = userAdapter;
                return this;
            }

            public AdapterBuilder setEventAdapter(IEventModuleAdapter eventAdapter) {
                this.eventAdapter = eventAdapter;
                return this;
            }

            public AdapterBuilder setPageInfoAdapter(IPageInfoModuleAdapter pageInfoAdapter) {
                this.pageInfoAdapter = pageInfoAdapter;
                return this;
            }

            public AdapterBuilder setAliPayAdapter(IAliPayModuleAdapter aliPayAdapter) {
                this.aliPayAdapter = aliPayAdapter;
                return this;
            }

            public AdapterBuilder setConfigGeneratorAdapter(IConfigGeneratorAdapter configGeneratorAdapter) {
                this.configGeneratorAdapter = configGeneratorAdapter;
                return this;
            }

            public AdapterBuilder setNavigationBarAdapter(INavigationBarModuleAdapter navigationBarAdapter) {
                this.navigationBarAdapter = navigationBarAdapter;
                return this;
            }

            public AdapterBuilder setConfigAdapter(IConfigAdapter configAdapter) {
                this.configAdapter = configAdapter;
                return this;
            }

            public AdapterBuilder setFestivalAdapter(IFestivalModuleAdapter festivalAdapter) {
                this.festivalAdapter = festivalAdapter;
                return this;
            }

            public AdapterBuilder setImgLoaderAdapter(IWXImgLoaderAdapter imgLoaderAdapter) {
                this.imgLoaderAdapter = imgLoaderAdapter;
                return this;
            }

            public AdapterBuilder setHttpAdapter(IWXHttpAdapter httpAdapter) {
                this.httpAdapter = httpAdapter;
                return this;
            }

            public AdapterBuilder setSdkHelper(b_2 sdkHelper) {
                this.sdkHelper = sdkHelper;
                return this;
            }

            public AdapterBuilder setClassLoaderAdapter(ClassLoaderAdapter classLoaderAdapter) {
                this.classLoaderAdapter = classLoaderAdapter;
                return this;
            }

            /**
             * Each call creates a new AdapterSet holding the builder's current references. Setter
             * calls made on the builder afterwards don't change sets that were already built.
             */
            public AdapterSet build() {
                AdapterSet adapterSet = new AdapterSet();

                // A slot added to AdapterSet must also be copied here, or every built set keeps it
                // null.
                adapterSet.shareAdapter = shareAdapter;
                adapterSet.userAdapter = userAdapter;
                adapterSet.eventAdapter = eventAdapter;
                adapterSet.pageInfoAdapter = pageInfoAdapter;
                adapterSet.aliPayAdapter = aliPayAdapter;
                adapterSet.configGeneratorAdapter = configGeneratorAdapter;
                adapterSet.navigationBarAdapter = navigationBarAdapter;
                adapterSet.configAdapter = configAdapter;
                adapterSet.festivalAdapter = festivalAdapter;
                adapterSet.imgLoaderAdapter = imgLoaderAdapter;
                adapterSet.httpAdapter = httpAdapter;
                adapterSet.sdkHelper = sdkHelper;
                adapterSet.classLoaderAdapter = classLoaderAdapter;

                return adapterSet;
            }
        }
    }
}
