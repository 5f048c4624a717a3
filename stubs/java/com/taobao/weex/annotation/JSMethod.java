// Stand-in for the Weex engine's JSMethod annotation: marks a module method callable from JS.
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    String NOT_SET = "_";

    boolean uiThread() default true;

    String alias() default NOT_SET;
}
