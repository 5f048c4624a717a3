/*
 * Holds one set of device, app and session values for the analytics code, plus a string property
 * map. The scalar fields are plain get/set pairs with no locking. The property map is read and
 * changed only under the class-wide LOCK, so all instances share one monitor for it. reset()
 * blanks the session-related fields under the instance's own monitor. It leaves the property map,
 * enabled, and fields such as brand, country and appVersion unchanged.
 */
package com.huawei.hianalytics.config;


import java.util.HashMap;

public class ConfigCache
{
  /**
   * Static, so every ConfigCache instance synchronizes its property map on this one object; it is
   * assigned in the static block below.
   */
  private static Object LOCK;
  
  public String getAppVersion()
  {
    return this.appVersion;
  }
  
  private String accountId;
  
  private String timeZone; 
  private String brand; 
  private String channelCode; 
  private String country; 
  private String deviceModel; 
  /**
   * Starts as "" rather than null, as do ipAddress and traceId; reset() also sets these back to
   * "".
   */
  private String endpoint = ""; 
  
  private String language; 
  private String customTag;
  private String osVersion;
  private String ipAddress = ""; 
  private boolean breakFlag;
  /**
   * Defaults to true and reset() does not touch it, so only setEnabled changes it.
   */
  private boolean enabled = true;  
  private boolean initialized;    
  private boolean offline; 
  private boolean test; 
  
  private String region; 
  
  private String sessionKey;
  private String sdkVersion;
  private String packageName;
  private String appVersion;
  private String traceId = ""; 
  private long timestamp = 0L;
  
  /**
   * Object-keyed, so putAllProperties accepts maps with any key type, while putProperty always
   * adds String keys.
   */
  private HashMap<Object, String> properties = new HashMap();
  
  static
  {
    LOCK = new Object();
  }
  
  public ConfigCache() {}
  
  public void setTimeZone(String timeZone)
  {
    this.timeZone = timeZone;
  }
  
  public String getEndpoint()
  {
    return this.endpoint;
  }
  
  public void setAccountId(String accountId)
  {
    this.accountId = accountId;
  }
  
  public String getCountry()
  {
    return this.country;
  }
  
  public void setSessionKey(String sessionKey)
  {
    this.sessionKey = sessionKey;
  }
  
  public String getCustomTag()
  {
    return this.customTag;
  }
  
  public void setSdkVersion(String sdkVersion)
  {
    this.sdkVersion = sdkVersion;
  }
  
  public String getOsVersion()
  {
    return this.osVersion;
  }
  
  public void setRegion(String region)
  {
    this.region = region;
  }
  
  public String getTimeZone()
  {
    return this.timeZone;
  }
  
  public void setPackageName(String packageName)
  {
    this.packageName = packageName;
  }
  
  public long getTimestamp()
  {
    return this.timestamp;
  }
  
  public String getTraceId()
  {
    return this.traceId;
  }
  
  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }
  
  public void setTraceId(String traceId)
  {
    this.traceId = traceId;
  }
  
  // The second argument is not stored.
  public void putProperty(String key, String ignoredArg, String value)
  {
    // A repeated key replaces the earlier value: putProperty("k", x, "a") then putProperty("k", y,
    // "b") leaves k mapped to "b".
    synchronized (LOCK)
    {
      this.properties.put(key, value);
      return;
    }
  }
  
  public void putAllProperties(HashMap<Object, String> map)
  {
    synchronized (LOCK)
    {
      // A null map is skipped; where keys clash, the incoming map's values replace the stored
      // ones.
      if ((this.properties != null) && (map != null)) {
        this.properties.putAll(map);
      }
      return;
    }
  }
  
  public void setOffline(boolean offline)
  {
    this.offline = offline;
  }
  
  public HashMap<Object, String> getProperties()
  {
    synchronized (LOCK)
    {
      // Returns the map itself, not a copy. The lock covers only reading the reference, so a
      // caller iterating the result does so outside LOCK while putProperty or clearProperties may
      // still change it.
      return this.properties;
    }
  }
  
  public String getLanguage()
  {
    return this.language;
  }
  
  public void setDeviceModel(String deviceModel)
  {
    this.deviceModel = deviceModel;
  }
  
  public String getSdkVersion()
  {
    return this.sdkVersion;
  }
  
  public String getAccountId()
  {
    return this.accountId;
  }
  
  public void setOsVersion(String osVersion)
  {
    this.osVersion = osVersion;
  }
  
  public void setBreakFlag(boolean breakFlag)
  {
    this.breakFlag = breakFlag;
  }
  
  public boolean isBreakFlag()
  {
    return this.breakFlag;
  }
  
  public String getBrand()
  {
    return this.brand;
  }
  
  public void setAppVersion(String appVersion)
  {
    this.appVersion = appVersion;
  }
  
  public void setCountry(String country)
  {
    this.country = country;
  }
  
  public void setInitialized(boolean initialized)
  {
    this.initialized = initialized;
  }
  
  public boolean isOffline()
  {
    return this.offline;
  }
  
  public boolean isEnabled()
  {
    return this.enabled;
  }
  
  public void setLanguage(String language)
  {
    this.language = language;
  }
  
  public void setTest(boolean test)
  {
    this.test = test;
  }
  
  public boolean isInitialized()
  {
    return this.initialized;
  }
  
  public String getChannelCode()
  {
    return this.channelCode;
  }
  
  public void setIpAddress(String ipAddress)
  {
    this.ipAddress = ipAddress;
  }
  
  public void setBrand(String brand)
  {
    this.brand = brand;
  }
  
  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
  
  public boolean isTest()
  {
    return this.test;
  }
  
  public String getSessionKey()
  {
    return this.sessionKey;
  }
  
  public String getPackageName()
  {
    return this.packageName;
  }
  
  public String getDeviceModel()
  {
    return this.deviceModel;
  }
  
  public void setEndpoint(String endpoint)
  {
    this.endpoint = endpoint;
  }
  
  public void reset()
  {
    // Synchronizes on this instance rather than on LOCK. The property map is not cleared here;
    // clearProperties does that.
    synchronized (this)
    {
      this.accountId = "";
      this.sessionKey = "";
      this.deviceModel = "";
      this.ipAddress = "";
      this.endpoint = "";
      this.timeZone = "";
      // All four flags return to false.
      this.offline = false;
      this.test = false;
      this.initialized = false;
      this.breakFlag = false;
      this.traceId = "";
      this.customTag = "";
      // After reset, timestamp is 0 and the cleared string fields hold "" rather than null, so
      // their getters return "" until set again.
      this.timestamp = 0L;
      this.region = "";
    }
  }
  
  public String getIpAddress()
  {
    return this.ipAddress;
  }
  
  public void setChannelCode(String channelCode)
  {
    this.channelCode = channelCode;
  }
  
  public String getRegion()
  {
    return this.region;
  }
  
  public void setCustomTag(String customTag)
  {
    this.customTag = customTag;
  }
  
  public void clearProperties()
  {
    // Uses the same LOCK as putProperty and putAllProperties, so a clear cannot interleave with a
    // put or a merge.
    synchronized (LOCK)
    {
      this.properties.clear();
      return;
    }
  }
}
