package com.norrerel.watlas.weex.module;

/**
 * Back key take-over for pages.
 */
public interface IKeyboardHookAWXModule {
    void setHookBackKey(boolean hook);
}
