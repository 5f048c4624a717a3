// Stand-in for fastjson's JSONArray (com.alibaba.fastjson): a list of JSON values.
package com.alibaba.fastjson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JSONArray extends JSON implements List<Object>, Serializable {

    private final ArrayList<Object> list = new ArrayList<>();

    public JSONObject getJSONObject(int index) {
        Object value = list.get(index);
        if (value instanceof String) {
            return JSON.parseObject((String) value);
        }
        return (JSONObject) toJSON(value);
    }


    @Override public int size() { return list.size(); }
    @Override public boolean isEmpty() { return list.isEmpty(); }
    @Override public boolean contains(Object o) { return list.contains(o); }
    @Override public java.util.Iterator<Object> iterator() { return list.iterator(); }
    @Override public Object[] toArray() { return list.toArray(); }
    @Override public <T> T[] toArray(T[] a) { return list.toArray(a); }
    @Override public boolean add(Object o) { return list.add(o); }
    @Override public boolean remove(Object o) { return list.remove(o); }
    @Override public boolean containsAll(java.util.Collection<?> c) { return list.containsAll(c); }
    @Override public boolean addAll(java.util.Collection<?> c) { return list.addAll(c); }
    @Override public boolean addAll(int index, java.util.Collection<?> c) { return list.addAll(index, c); }
    @Override public boolean removeAll(java.util.Collection<?> c) { return list.removeAll(c); }
    @Override public boolean retainAll(java.util.Collection<?> c) { return list.retainAll(c); }
    @Override public void clear() { list.clear(); }
    @Override public Object get(int index) { return list.get(index); }
    @Override public Object set(int index, Object element) { return list.set(index, element); }
    @Override public void add(int index, Object element) { list.add(index, element); }
    @Override public Object remove(int index) { return list.remove(index); }
    @Override public int indexOf(Object o) { return list.indexOf(o); }
    @Override public int lastIndexOf(Object o) { return list.lastIndexOf(o); }
    @Override public java.util.ListIterator<Object> listIterator() { return list.listIterator(); }
    @Override public java.util.ListIterator<Object> listIterator(int index) { return list.listIterator(index); }
    @Override public List<Object> subList(int fromIndex, int toIndex) { return list.subList(fromIndex, toIndex); }
    @Override public boolean equals(Object o) { return o instanceof JSONArray ? list.equals(((JSONArray) o).list) : list.equals(o); }
    @Override public int hashCode() { return list.hashCode(); }
}
