/*
 * Makes a new processor each time, so every timing starts from unset -1 fields.
 */
package com.taobao.monitor.impl.processor.fragmentload;

import com.taobao.monitor.impl.processor.IProcessorFactory;

public class FragmentLoadProcessorFactory implements IProcessorFactory<FragmentLoadProcessor> {
    @Override
    public FragmentLoadProcessor createProcessor() {
        return new FragmentLoadProcessor();
    }
}
