/*
 * Plain holder of a type string and a value string, both null by default.
 */
package com.alibaba.dynamic.data;

public class StorageResult
{
    public String type = null;
    public String value = null;
}
