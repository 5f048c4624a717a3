// Stand-in for the analytics SDK's com.alibaba.analytics.core.db.Entity (outside code): base of
// the rows that its database stores.
package com.alibaba.analytics.core.db;

public class Entity {
    @com.alibaba.analytics.core.db.annotation.Column("_id")
    protected long _id = -1;
}
