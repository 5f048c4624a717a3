/*
 * Holds app-level settings: string identifiers, four on/off switches and an extras map. It takes
 * no locks. Extras grow only through putAllExtras and leave only as copies from copyExtras, so
 * callers never hold the stored map.
 */
package com.huawei.hianalytics.config;


import java.util.HashMap;

public class ConfigSettings
{
  private String appId; 
  private String channel;  
  private boolean cacheEnabled;  
  private boolean debugEnabled;  
  private boolean eventEnabled; 
  private HashMap<Object, String> extras = new HashMap();  
  private boolean reportEnabled;  
  /**
   * sessionId, token and userId start as "", while appId and channel stay null until set.
   */
  private String sessionId = "";  
  private String token = "";  
  private String userId = "";
  
  public String getChannel()
  {
    return this.channel;
  }
  
  public String getUserId()
  {
    return this.userId;
  }
  
  public String getSessionId()
  {
    return this.sessionId;
  }
  
  public void setAppId(String appId)
  {
    this.appId = appId;
  }
  
  public void putAllExtras(HashMap<Object, String> map)
  {
    // A null argument is skipped; keys already present take the incoming values.
    if ((this.extras != null) && (map != null)) {
      this.extras.putAll(map);
    }
  }
  
  public void setCacheEnabled(boolean cacheEnabled)
  {
    this.cacheEnabled = cacheEnabled;
  }
  
  public boolean isCacheEnabled()
  {
    return this.cacheEnabled;
  }
  
  public String getToken()
  {
    return this.token;
  }
  
  public void setUserId(String userId)
  {
    this.userId = userId;
  }
  
  public void setDebugEnabled(boolean debugEnabled)
  {
    this.debugEnabled = debugEnabled;
  }
  
  public boolean isDebugEnabled()
  {
    return this.debugEnabled;
  }
  
  public void setChannel(String channel)
  {
    this.channel = channel;
  }
  
  public void setReportEnabled(boolean reportEnabled)
  {
    this.reportEnabled = reportEnabled;
  }
  
  public boolean isReportEnabled()
  {
    return this.reportEnabled;
  }
  
  public void setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
  }
  
  public void setEventEnabled(boolean eventEnabled)
  {
    this.eventEnabled = eventEnabled;
  }
  
  public boolean isEventEnabled()
  {
    return this.eventEnabled;
  }
  
  public HashMap<Object, String> copyExtras()
  {
    // Builds a fresh shallow copy on each call: adding to or clearing the result leaves extras
    // untouched, though the value Strings are shared.
    HashMap copy = new HashMap();
    copy.putAll(this.extras);
    return copy;
  }
  
  public void setToken(String token)
  {
    this.token = token;
  }
  
  public String getAppId()
  {
    return this.appId;
  }
}
