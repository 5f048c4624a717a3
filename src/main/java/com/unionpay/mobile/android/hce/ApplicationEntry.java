/*
 * Wraps one application record from a JSON object, copying its package, issuer, key, status and
 * priority strings into fields read through getters, and keeps the source object for getJson.
 */
package com.unionpay.mobile.android.hce;

import com.unionpay.mobile.android.utils.JsonUtils;

import org.json.JSONObject;

public final class ApplicationEntry
{
  private JSONObject json;
  private String packageName;
  private String issuer;
  private String priority;
  private String pubKey;
  private String status;
  private String synKey;

  public ApplicationEntry(JSONObject json)
  {
    // A null argument leaves every field, including the JSON reference, null.
    if (json != null)
    {
      this.json = json;
      this.packageName = JsonUtils.getString(json, "package");
      this.issuer = JsonUtils.getString(json, "issuer");
      this.synKey = JsonUtils.getString(json, "syn_key");
      this.pubKey = JsonUtils.getString(json, "pub_key");
      this.status = JsonUtils.getString(json, "status");
      this.priority = JsonUtils.getString(json, "priority");
    }
  }

  public final String getIssuer()
  {
    return this.issuer;
  }

  public final JSONObject getJson()
  {
    return this.json;
  }

  public final String getPackage()
  {
    return this.packageName;
  }

  public final String getPubKey()
  {
    return this.pubKey;
  }

  public final String getSynKey()
  {
    return this.synKey;
  }

  /**
   * True only when the status string is exactly "D"; the comparison is case-sensitive.
   */
  public final boolean isEnabled()
  {
    return this.status.equals("D");
  }
}
