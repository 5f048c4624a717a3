// Stand-in for the APM monitor's com.taobao.monitor.impl.processor.IProcessorFactory (outside code).
package com.taobao.monitor.impl.processor;

public interface IProcessorFactory<T> {
    T createProcessor();
}
