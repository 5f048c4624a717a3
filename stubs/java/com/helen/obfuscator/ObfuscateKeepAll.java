package com.helen.obfuscator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the obfuscator's keep marker: an annotation with no effect.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ObfuscateKeepAll {
}
