package com.prisaro.mcopsdk.mcop.domain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One call of the gateway client: API name, version and the data params (as JSON text and as a
 * string map).
 */
public class McopRequest implements Serializable {
    private String apiName;
    private String version;
    private String data = "{}";
    public Map<String, String> dataParams = new HashMap<String, String>();

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
