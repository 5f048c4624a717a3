package com.norrerel.watlas.weex.support.schemeconfig;

/**
 * Reads a scheme config from its JSON into the class of its container type.
 */
public interface ISchemeConfigParser {
    BaseSchemeConfig parseFromJson(String json);
}
