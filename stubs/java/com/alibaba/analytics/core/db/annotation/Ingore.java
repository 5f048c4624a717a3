// Stand-in for the analytics SDK's com.alibaba.analytics.core.db.annotation.Ingore (outside code):
// marks a field that is not stored.
package com.alibaba.analytics.core.db.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Ingore {
}
