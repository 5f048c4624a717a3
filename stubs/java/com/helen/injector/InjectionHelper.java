package com.helen.injector;

/**
 * Stand-in for the obfuscator's injection marker: its calls do nothing.
 */
public final class InjectionHelper {
    private InjectionHelper() {
    }

    public static void inject(Object target) {
    }

    public static void injectFragment(Object target) {
    }
}
