// Stand-in for the aliweex SDK's com.alibaba.aliweex.adapter.INavigationBarModuleAdapter (outside
// code): base of the host's navigation bar adapter.
package com.alibaba.aliweex.adapter;

public abstract class INavigationBarModuleAdapter {
}
