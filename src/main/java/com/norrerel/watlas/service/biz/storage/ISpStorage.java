/*
 * Key-value store of one biz, kept in memory or in local storage as SpStorageType picks. It has
 * string, long, int and boolean setters, typed getters that take a caller's default, and bean
 * getters and setters for Serializable objects.
 */
package com.norrerel.watlas.service.biz.storage;

import java.io.Serializable;
import java.util.Map;

/**
 * A key-value storage of one biz.
 */
public interface ISpStorage {
    enum SpStorageType {
        MEMORY, LOCAL
    }

    void clear();

    <T extends Serializable> void setBean(String key, T bean);

    void set(String name, String value);

    void set(String name, long value);

    void set(String name, int value);

    void set(String name, boolean value);

    void remove(String name);

    String get(String name);

    long getLong(String name, long defaultValue);

    int getInt(String name, int defaultValue);

    boolean getBoolean(String name, boolean defaultValue);

    <T> T getBean(String name, Class<T> clazz);

    Map<String, ?> getAll();
}
