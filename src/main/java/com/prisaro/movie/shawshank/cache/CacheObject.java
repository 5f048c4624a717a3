/*
 * Holds one cache row, stamped with the creation time in milliseconds; ordering compares these
 * stamps so that older entries sort first.
 */
package com.prisaro.movie.shawshank.cache;

public class CacheObject implements Comparable<CacheObject> {
  public String key;
  public String value;
  public long cacheTime;
  
  protected CacheObject(String key, String value) {
    this.key = key;
    this.value = value;
    this.cacheTime = System.currentTimeMillis();
  }

  @Override
  public int compareTo(CacheObject another) {
    if (this.cacheTime > another.cacheTime) {
      return 1;
    } else if (this.cacheTime < another.cacheTime) {
      return -1;
    }
    return 0;
  }
}
