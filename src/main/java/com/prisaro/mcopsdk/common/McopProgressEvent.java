/*
 * Progress event carrying a description, a current size and a total, fixed at construction and
 * read through getters; nothing checks that size stays within total, so any ratio is the reader's
 * job.
 */
package com.prisaro.mcopsdk.common;


/**
 * 进度事件
 *
 */
public class McopProgressEvent extends McopEvent {

    String desc;  
    int size;  
    int total;
    
    public McopProgressEvent(String desc, int size, int total) {
        super();
        this.desc = desc;
        this.size = size;
        this.total = total;
    }

    public String getDesc() {
        return desc;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }
    
    @Override
    public String toString() {
        return "McopProgressEvent [desc=" + desc + ", size=" + size + ", total=" + total + "]";
    }

}
