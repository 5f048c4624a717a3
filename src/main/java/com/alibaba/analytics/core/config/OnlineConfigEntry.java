/*
 * Row type for the "onlineconfig" table, holding a group name, its content and a timestamp, plus
 * an in-memory ignored flag. The @Ingore annotation keeps that flag out of the column mapping. The
 * fields start as null, null and 0 until the setters fill them.
 */
package com.alibaba.analytics.core.config;

import com.alibaba.analytics.core.db.Entity;
import com.alibaba.analytics.core.db.annotation.Column;
import com.alibaba.analytics.core.db.annotation.Ingore;
import com.alibaba.analytics.core.db.annotation.TableName;

/**
 * 在线参数数据存储结构
 */
@TableName("onlineconfig")
public class OnlineConfigEntry extends Entity {

    @Column("groupname")
    private String groupName = null;
    @Column("content")
    private String content = null;
    @Column("timestamp")
    private long timestamp = 0;
    
    // not stored in DB
    @Ingore
    private boolean ignored = false; 

    public String getGroupName() {
        return groupName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    /**
     * One-way switch: nothing in this class resets the flag to false once it is set.
     */
    public void markIgnored() {
        ignored = true;
    }
    
    public boolean isIgnored() {
        return ignored;
    }
}
