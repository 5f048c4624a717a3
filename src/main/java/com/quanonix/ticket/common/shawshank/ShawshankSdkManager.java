/*
 * Sets up the ShawshankSDK network layer. init hands the SDK a debug callback that forces HTTPS
 * and turns mocking off, a login callback backed by LoginManager, and a JSON converter that tries
 * Gson before FastJson. The manager is a singleton created on the first getInstance call, and it
 * keeps both callbacks as fields so the same objects are passed to the SDK.
 */
package com.quanonix.ticket.common.shawshank;

import android.content.Context;

import com.prisaro.movie.shawshank.ShawshankLoginListener;
import com.prisaro.movie.shawshank.convert.FastJsonConverter;
import com.prisaro.movie.shawshank.convert.JsonConverter;
import com.prisaro.movie.shawshank.sdk.ShawshankSDK;
import com.prisaro.movie.shawshank.sdk.ShawshankSDKDebugCallback;
import com.prisaro.movie.shawshank.sdk.ShawshankSDKLoginCallback;
import com.google.gson.Gson;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LoginResultListener;
import com.quanonix.ticket.common.util.JsonUtil;

import mtopsdk.mtop.domain.MtopRequest;

public class ShawshankSdkManager {
    private static ShawshankSdkManager instance = null;

    private ShawshankSDKDebugCallback debugCallback = new ShawshankSDKDebugCallback() {
        /**
         * 设置apiVersion，无需实现
         */
        @Override
        public void setApiVersion(Object mtopReqOutDO) {
        }
        @Override
        public boolean isUseHttps() {
            // Tells the SDK to send requests over HTTPS.
            return true;
        }

        /**
         * 发送异常信息用于问题跟踪，无需实现
         */
        @Override
        public void sendExceptionToDebug(Object mtopReqOutDO) {

        }

        /**
         * 查询mock数据，始终不使用mock
         */
        @Override
        public boolean queryMtopMockByKey(MtopRequest object, Object object1) {

            // Returning false means no mock data is ever looked up, so requests always go to the
            // real service.
            return false;
        }

        /**
         * 保存或更新mock数据，无需实现
         */
        @Override
        public void saveOrUpdateMtopMockItem(MtopRequest object, Object object1) {

        }
    };

    /**
     * 登录，需要登录的接口请求前会调用这个方法进行登录
     */
    private ShawshankSDKLoginCallback  loginCallback = new ShawshankSDKLoginCallback() {

        /**
         * 当api需要登录时，此方法会被调用
         */
        @Override
        public void login(boolean forceLogin, final ShawshankLoginListener loginListener) {
            // Ignores forceLogin and always asks LoginManager to refresh the session with true,
            // then relays success, failure or cancel to the SDK listener unchanged.
            LoginManager.getInstance().refreshSession(
                    true,new LoginResultListener() {
                @Override
                public void onLoginSuccess() {
                    loginListener.onLoginSuccess();
                }

                @Override
                public void onLoginFail() {
                    loginListener.onLoginFail();
                }

                @Override
                public void onLoginCancel() {
                    loginListener.onLoginCancel();
                }
            });
        }

        /**
         * @return session是否有效
         */
        @Override
        public boolean isSessionValid() {
            // A session counts as valid here whenever LoginManager reports that it holds a session
            // token.
            return LoginManager.getInstance().hasSessionToken();
        }
    };

    private ShawshankSdkManager() {
    }

    public static ShawshankSdkManager getInstance() {
        if (instance == null) {
            instance = new ShawshankSdkManager();
        }
        return instance;
    }

    /**
     * 初始化ShawshankSDK
     * @param appkey 应用的appkey
     * @param environmentId 环境Id
     */
    public void init(Context context, String appkey, String environmentId){
        // Passes the app key and environment id through unchanged, together with both callbacks
        // and a new Gson-first converter.
        ShawshankSDK.init(context, appkey, environmentId, debugCallback, loginCallback, new GsonJsonConverter(), null);
    }
    
    // 先用Gson解析，失败时退回FastJson
    private class GsonJsonConverter implements JsonConverter{
        
        private Gson gson = JsonUtil.getGson();

        @Override
        public <T> T parseJson(String json, Class<T> c) {
            // Falls back to FastJson both when Gson throws and when it returns null; for example,
            // an empty JSON string gives null from Gson and goes to FastJson.
            T result = null;
            try{
                result = gson.fromJson(json, c);
            }catch(Exception e){
                e.printStackTrace();
            }
            
            if(result != null){
                return result;
            }else{
                return FastJsonConverter.getInstance().parseJson(json, c);
            }
        }
    }
}
