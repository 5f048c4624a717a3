package com.alibaba.aliweex;

import java.util.Map;

/** Config lookups the host gives the weex layer. */
public interface IConfigAdapter {
    Map<String, String> getConfigs(String group);

    String getConfig(String group, String key, String defaultValue);
}
