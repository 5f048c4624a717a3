/*
 * Makes a new processor each time, so every timing starts from unset fields.
 */
package com.taobao.monitor.impl.processor.pageload;

import com.taobao.monitor.impl.processor.IProcessorFactory;

public class PagePopProcessorFactory implements IProcessorFactory<PagePopProcessor> {
    @Override
    public PagePopProcessor createProcessor() {
        return new PagePopProcessor();
    }
}
