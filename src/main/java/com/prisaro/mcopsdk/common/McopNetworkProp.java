/*
 * Holds per-request network settings: protocol, HTTP method, redirect and retry policy, headers,
 * cache and timeout switches, environment mode, channel and openApi credentials. Most settings are
 * public fields read and written directly, while a few core ones are protected or private behind
 * accessors. McopNetworkResultParser checks isCorrectTimeStamp and correctSign on the proxy's
 * property after a response to decide whether to run timestamp or signature correction. toString
 * prints the settings for logging.
 */
package com.prisaro.mcopsdk.common;

import com.prisaro.mcopsdk.mcop.domain.EnvModeEnum;
import com.prisaro.mcopsdk.mcop.domain.IMcopDataObject;
import com.prisaro.mcopsdk.mcop.domain.MethodEnum;
import com.prisaro.mcopsdk.mcop.domain.ProtocolEnum;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class McopNetworkProp implements IMcopDataObject,Serializable  {

    /**
     * Fixed so that serialized instances stay readable as long as the field layout stays
     * compatible; changing it makes previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = -3528337805304245196L;

    /***************************************公共属性**********************************************/
    // 协议
    protected ProtocolEnum            protocol                 = ProtocolEnum.HTTPSECURE;

    // 请求方式
    protected MethodEnum              method                   = MethodEnum.GET;

    /** 
     *  http请求-是否自动重定向
     */
    protected boolean         autoRedirect             = true;

    // 异常网络重试次数
    protected int                     retryTime                = 3;

    /**
     *  请求数据头
     */
    protected Map<String, String>     requestHeaders;

    // 重放攻击开关-时间戳纠正
    private boolean                   correctTimeStamp         = false;
    
    //签名错误纠正
    public  boolean correctSign = false;
    
    public  boolean isWBSighType = false;
    
    /*************************************MCOP公共参数*********************************************/
    
    //MCOP渠道
    public  String   channelCode;
    
    //用户业务参数列表（不属于mcopdata内的参数，通过get传入)
    public  Map<String,String>  queryParameterMap;
    
    //mcop sign AppKey(保存参数) 
    public String  mcopSignAppkey;
    
    //网络层cache开关
    public  boolean  useCache=false;
    
    //网络层是否强制刷新
    public  boolean  forceRefreshCache = false;
    
    //网络层开启wua
    public  boolean  useWua = false;
    
    //网络cache的key黑名单
    public  List<String> cacheKeyBlackList= null;
    
    //http 连接超时时间,单位为ms
    public  int connTimeout=0;
    
    //http 数据超时时间,单位为ms
    public  int socketTimeout=0;
    
    //业务线Id(可为空，默认填0)
    public  int bizId=0;
    
    //环境模式，默认online
    public  EnvModeEnum envMode = EnvModeEnum.ONLINE;
    
    //业务扩展字段
    public  String reqBizExt=null;
    
    /***************************************用户的tokenId属性**********************************************/
    //openApi用的accessToken(保存参数)
    public  String  accessToken;
    
    //用户开发的accessKey
    public  String openAppKey; 
    
    //用户是否使用openApi开关
    public  boolean useOpenApi=false; 
    
    
    /***************************************toString**********************************************/
    @Override
    public  String toString(){
        // Fields are appended in a fixed order with ", name=value" separators, so a null map, list
        // or string prints as "null" rather than failing.
        StringBuilder str = new StringBuilder("McopNetworkProp [");
        str.append("protocol=").append(this.protocol);
        str.append(", method=").append(this.method);
        str.append(", autoRedirect=").append(this.autoRedirect);
        str.append(", retryTime=").append(this.retryTime);
        str.append(", requestHeaders=").append(this.requestHeaders);
        str.append(", correctTimeStamp=").append(this.correctTimeStamp);
        str.append(", channelCode=").append(this.channelCode);
        str.append(", useCache=").append(this.useCache);
        str.append(", forceRefreshCache=").append(this.forceRefreshCache);
        str.append(", useWua=").append(this.useWua);
        str.append(", cacheKeyBlackList=").append(this.cacheKeyBlackList);
        
        // accessToken and openAppKey appear in the output only when useOpenApi is true, so with
        // the default false they are left out even if set.
        if (this.useOpenApi) {
        	str.append(", useOpenApi=").append(this.useOpenApi);
        	str.append(", openAppKey=").append(this.openAppKey);
        	str.append(", accessToken=").append(this.accessToken);
		}
        str.append(", queryParameterMap=").append(this.queryParameterMap);
        str.append(", mcopSignAppkey=").append(this.mcopSignAppkey);
        str.append(", connTimeout=").append(this.connTimeout);
        str.append(", socketTimeout=").append(this.socketTimeout);
        str.append(", bizId=").append(this.bizId);
        str.append(", envMode=").append(this.envMode);
        str.append(", reqBizExt=").append(this.reqBizExt);
        str.append(", isWBSighType=").append(this.isWBSighType);
        str.append(", correctSign=").append(this.correctSign);
        str.append("]");
        return str.toString();
    }
    
    /***************************************setget**********************************************/
    public ProtocolEnum getProtocol() {
        return protocol;
    }

    public void setProtocol(ProtocolEnum protocol) {
        // A null argument is ignored and the previous value kept, so the default HTTPSECURE
        // survives setProtocol(null).
        if (null == protocol) {
            return;
        }
        this.protocol = protocol;
    }

    public MethodEnum getMethod() {
        return method;
    }

    public void setMethod(MethodEnum method) {
        // Same null rule as setProtocol: setMethod(null) leaves the default GET or the last value
        // set.
        if (null == method) {
            return;
        }
        this.method = method;
    }

    public boolean isAutoRedirect() {
        return autoRedirect;
    }

    public void setAutoRedirect(boolean autoRedirect) {
        this.autoRedirect = autoRedirect;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(int retryTime) {
        // No range check: zero or a negative count is stored as given.
        this.retryTime = retryTime;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    public void setRequestHeaders(Map<String, String> requestHeaders) {
        // The map is stored by reference, so later changes to the caller's map show up in this
        // object.
        this.requestHeaders = requestHeaders;
    }

    public boolean isCorrectTimeStamp() {
        return correctTimeStamp;
    }

    public void setCorrectTimeStamp(boolean correctTimeStamp) {
        // The result parser runs handleCorrectTimeStamp only while this is false, so setting it
        // true stops the timestamp correction for expired requests.
        this.correctTimeStamp = correctTimeStamp;
    }

    

}
