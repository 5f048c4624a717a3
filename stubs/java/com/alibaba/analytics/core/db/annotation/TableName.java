// Stand-in for the analytics SDK's com.alibaba.analytics.core.db.annotation.TableName (outside code).
package com.alibaba.analytics.core.db.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TableName {
    String value();
}
