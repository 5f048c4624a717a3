// Stand-in for the aliweex SDK's com.alibaba.aliweex.adapter.IPageInfoModuleAdapter (outside code): the host adapter
// type that the adapter set carries; no member of it is called.
package com.alibaba.aliweex.adapter;

public interface IPageInfoModuleAdapter {
}
