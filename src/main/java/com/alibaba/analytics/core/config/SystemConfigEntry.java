/*
 * Key-value row mapped to the "utap_system" table, with both columns protected so that
 * same-package code can read and set them directly.
 */
package com.alibaba.analytics.core.config;

import com.alibaba.analytics.core.db.Entity;
import com.alibaba.analytics.core.db.annotation.Column;
import com.alibaba.analytics.core.db.annotation.TableName;

@TableName("utap_system")
public class SystemConfigEntry extends Entity{

    @Column("key")
    protected String key;                  

    @Column("value")
    protected String value;
}
