/*
 * Static entry point that runs requests described by parameter maps or JSON templates on an
 * executor and reports results through callbacks wrapped to fire on the main thread. init must be
 * called first; request, prefetch and addResolver do nothing while no instance exists. A request
 * whose "prefetch" paths yield a non-empty key goes through PrefetchCache. A fresh cached response
 * is returned at once, and a request already running for that key gets the callback queued.
 * Otherwise the request runs, notifies waiters and may store its result. Requests without such a
 * key run once with no caching.
 */
package com.zenvelix.thunderbird;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvelix.thunderbird.api.CacheOptions;
import com.zenvelix.thunderbird.api.NetworkAdapter;
import com.zenvelix.thunderbird.api.ThunderBirdCallback;
import com.zenvelix.thunderbird.api.UrlRewriter;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import mtopsdk.mtop.domain.MtopResponse;

public class ThunderBird {

	/**
	 * Thread count for the fixed pool created when init gets no executor.
	 */
	private static int defaultThreadCount = 5;
    /**
     * Cache lifetime used when "expires" is missing, of an unhandled type or not a parseable
     * number.
     */
    private static final long defaultExpires = 5 * 1000; //milliseconds

	private static ThunderBird instance;

	private Context context;
	private JsonTemplate templateParser;
	private NetworkAdapter networkAdapter;
    private Executor executor;


	/**
	 * 初始化ThunderBird
	 *
	 * @param context
	 *            上下文
	 */
	public static void init(Context context) {
		init(context, null, null);
	}

	private ThunderBird(Context context, NetworkAdapter adapter, Executor executor) {
		this.context = context;
		this.networkAdapter = adapter;
		this.executor = executor;
		this.templateParser = new JsonTemplate();
	}

    /**
     * 初始化ThunderBird
     */
    public static void init(@NonNull Context context, @Nullable NetworkAdapter networkAdapter, @Nullable Executor executor) {
        NetworkAdapter adapter;
        Executor poolExecutor;
        if (networkAdapter == null) {
            adapter = new MtopNetworkAdapter();
        } else {
            adapter = networkAdapter;
        }

        if (executor == null) {
            poolExecutor = Executors.newFixedThreadPool(defaultThreadCount);
        } else {
            poolExecutor = executor;
        }

        // Each call builds a new instance that replaces the previous one, including a new
        // JsonTemplate, so resolvers added before this call are no longer used.
        instance = new ThunderBird(context, adapter, poolExecutor);
    }

	/**
	 * 设置是否输出log
	 *
	 * @param enabled
	 *            true：输出 false：不输出
	 */
	public static void setLogEnabled(boolean enabled) {
		Logger.logEnabled = enabled;
	}

	/**
	 * 根据模版获取请求参数并提前启动请求
     *
	 * @param templateId
	 *            模版
	 * @param inputParams
	 *            模版所需输入参数
	 */  
	public static void prefetch(@NonNull String templateId, @Nullable Map<String, String> inputParams) {
        if(instance == null) {
            return;
        }
        // The templateId text itself is the template; each element of an array result starts its
        // own request, and a null result starts nothing.
        JSON json = instance.templateParser.parseTemplate(instance.context, templateId, inputParams);
        if (json != null) {
			if (json instanceof JSONArray) {
				JSONArray array = (JSONArray) json;
				int length = array.size();
				for (int i = 0; i < length; i++) {
					request(array.getJSONObject(i));
				}
			} else if (json instanceof JSONObject) {

				request((JSONObject) json);
			}
		}
	}

    /**
     * 根据模版获取请求参数并提前启动请求
     */
    public static void prefetch(@NonNull String templateId, @Nullable Map<String, String> inputParams, ThunderBirdCallback callback) {
        if(instance == null) {
            return;
        }
        JSON json = instance.templateParser.parseTemplate(instance.context, templateId, inputParams);
        if (json != null) {
            if (json instanceof JSONArray) {
                JSONArray array = (JSONArray) json;
                int length = array.size();
                for (int i = 0; i < length; i++) {
                    // A JSONObject is a Map<String, Object>, so this resolves to the map overload
                    // of request, and every element's request shares the same callback.
                    request(array.getJSONObject(i), callback);
                }
            } else if (json instanceof JSONObject) {

                request((JSONObject) json, callback);
            }
        }
    }


    /**
     * mtop请求
     *
     * @param options 请求选项
     */
	public static void request(@NonNull CacheOptions options) {
		Map<String, Object> requestParams = options.getParams();
		request(requestParams);
	}

    /**
     * mtop请求
     *
     * @param requestParams 请求参数
     */
	public static void request(Map<String, Object> requestParams) {
		request(requestParams, null);
	}

    /**
     * mtop请求
     * @param options 请求选项
     * @param callback 请求结果回调
     */
    public static void request(@NonNull CacheOptions options, @Nullable ThunderBirdCallback callback) {
        Map<String, Object> requestParams = options.getParams();
        request(requestParams, callback);
    }

    /**
     * mtop请求
     * @param requestParams 请求参数
     * @param callback 请求结果回调
     */
    public static void request(Map<String, Object> requestParams, ThunderBirdCallback callback){
        if (instance == null) {
            return;
        }

        // A null or empty key, including one where no prefetch path yields a value, means a plain
        // request with no cache involvement.
        String url = instance.buildPrefetchKey(requestParams);

        if (TextUtils.isEmpty(url)) {
            Logger.log("normal request ");

            // Wrapping here makes the callback that later code invokes on worker threads post its
            // result to the main thread instead.
            callback = wrapCallback(callback);
            instance.executeAsync(requestParams, callback);
        } else {
            Logger.log("prefetch request " + url);
            callback = wrapCallback(callback);
            instance.dispatchWithCache(url, requestParams, callback);
        }
    }

    /**
     * 添加变量解析器
     */
    public static void addResolver(@NonNull UrlRewriter resolver) {
        if (instance == null) {
            return;
        }

        instance.templateParser.addResolver(resolver);
    }


    private static ThunderBirdCallback wrapCallback(ThunderBirdCallback callback) {
        if (callback == null) {
            return null;
        }

        // Null stays null so later code can skip delivery with a plain null check.
        return new CallbackWrapper(callback);
    }

    private void executeAsync(final Map<String, Object> requestParams, final ThunderBirdCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                MtopResponse response = doSyncRequest(requestParams);
                // The request still runs without a callback; only its result is discarded.
                if (callback == null) {
                    return;
                }

                JSONObject json = null;
                try {
                    json = parseResponse(response);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                if (json != null) {
                    callback.onResponse(json);
                } else {
                    // A null response, a non-success response or a charset name the platform does
                    // not support all leave json null, so the raw MtopResponse, possibly null,
                    // goes to onError.
                    callback.onError(response);
                }
            }
        });
    }

    private JSONObject parseResponse(MtopResponse response) throws UnsupportedEncodingException {
        if (response == null) {
            return null;
        }
        if (response.isApiSuccess()) {
            Map<String, List<String>> headerFields = response.getHeaderFields();
            // Bytes are decoded with the charset from the response's Content-Type header, UTF-8 by
            // default, then parsed as a JSON object.
            return JSON.parseObject(new String(response.getBytedata(), CharsetUtils.getCharset(headerFields)));
        }

        return null;
    }

    private void dispatchWithCache(final String url, final Map<String, Object> requestParams, final ThunderBirdCallback callback) {
        // force and setCache are true only for Boolean true or exactly the string "true", so
        // "TRUE" counts as false.
        Object forceObj = requestParams.get("force");
		boolean force = false;
		if (forceObj != null) {
			if (forceObj instanceof Boolean) {
				force = (Boolean) forceObj;
			} else if (forceObj instanceof String) {
				force = TextUtils.equals((CharSequence) forceObj, "true");
			}
		}
        
		Object setCacheObj = requestParams.get("setCache");
		boolean setCache = false;
		if (setCacheObj != null) {
			if (setCacheObj instanceof Boolean) {
				setCache = (Boolean) setCacheObj;
			} else if (setCacheObj instanceof String) {
				setCache = TextUtils.equals((CharSequence) setCacheObj, "true");
			}
		}
        
		Object expiresObj = requestParams.get("expires");
        long expires = defaultExpires;
		if (expiresObj != null) {
			if (expiresObj instanceof Long) {
				expires = (Long) expiresObj;
			} else if (expiresObj instanceof Integer) {
				expires = ((Integer)expiresObj).longValue();
			} else if (expiresObj instanceof String) {
				// A string such as "abc" fails to parse and falls back to the 5 second default.
				try {
					expires = Long.parseLong((String) expiresObj);
				} catch (Exception e) {
					expires = defaultExpires;
				}
			}
		}

		// force skips both the cache lookup and the in-flight check, so it starts a new request
		// even when one for the same key is running.
		if (force) {
			refreshCache(url, setCache, expires, requestParams, callback);
            return;
        }

        loadFromCacheOrFetch(url, setCache, expires, requestParams, callback);
    }

    private void refreshCache(final String url, final boolean setCache, final long expires, final Map<String, Object> requestParams, final ThunderBirdCallback callback) {
        Logger.log("refresh for " + url);
        final long startTime = System.currentTimeMillis();
        // Marked before the task is queued, so requests for this key arriving while it waits or
        // runs are parked as waiters instead of starting another fetch.
        PrefetchCache.getInstance().markInFlight(url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                MtopResponse response = null;
                JSONObject data = null;
                // Checked and runtime failures are both caught, so a failed request or parse still
                // reaches deliverResult with data null.
                try {
                    response = doSyncRequest(requestParams);
                    long responseTs = System.currentTimeMillis();
                    Logger.log("response time is " + (responseTs - startTime));
                    data = parseResponse(response);
                    Logger.log("parse time is " + (System.currentTimeMillis() - responseTs));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }

                try {
                    deliverResult(url, expires, setCache, data, response, callback);
                } finally {
                    // Unmarking in finally keeps the key from staying in flight if a callback
                    // throws; until then new requests keep queuing as waiters.
                    PrefetchCache.getInstance().unmarkInFlight(url);
                }
            }
        });
    }

    private void deliverResult(String url, long expires, boolean setCache, JSONObject data, MtopResponse response, ThunderBirdCallback callback) {
        if (data != null) {
			// Waiters are notified first; notifySuccess adds isPrefetch=true to this same object,
			// so the cached copy and the direct callback also see that flag.
			PrefetchCache.getInstance().notifySuccess(url, data);
			if (setCache) {
				// Only successful results are cached, and only when setCache is true.
				PrefetchCache.getInstance().putCache(url, expires, data);
			}

			if (callback != null) {
				callback.onResponse(data);
			}
		} else {
			// On failure nothing is cached; waiters and the caller both get the MtopResponse,
			// which may be null.
			PrefetchCache.getInstance().notifyError(url, response);
            if (callback != null) {
                callback.onError(response);
            }
        }
    }

    private void loadFromCacheOrFetch(String url, boolean setCache, long expires, Map<String, Object> requestParams, ThunderBirdCallback callback) {
        // An expired entry reads as a miss and leads to a fresh fetch.
        JSONObject cached = PrefetchCache.getInstance().getCachedResponse(url);
        if (cached != null) {
            deliverCached(cached, callback);
            Logger.log("cache hit for " + url);
            return;
        }

        fetchOrQueue(url, setCache, expires, requestParams, callback);
    }

    private void fetchOrQueue(String url, boolean setCache, long expires, Map<String, Object> requestParams, ThunderBirdCallback callback) {
        // While the key is in flight the callback is parked and fires when that request finishes;
        // this call starts no request of its own, and its setCache and expires are not used.
        if (PrefetchCache.getInstance().isInFlight(url)) {
            Logger.log("request is going on for " + url);
            PrefetchCache.getInstance().addWaiting(url, callback);
            return;
        }

        Logger.log("cache miss for " + url);
        refreshCache(url, setCache, expires, requestParams, callback);
    }

    private void deliverCached(JSONObject data, ThunderBirdCallback callback) { 
        // The cached object is changed in place, so every later hit returns the same instance.
        data.put("isPrefetch", true);
        if (callback != null) {
            callback.onResponse(data);
        }
    }
    private MtopResponse doSyncRequest(Map<String, Object> requestParams) {
        return networkAdapter.syncRequest(context, requestParams);
    }

    /**
     * Joins the values at the paths listed in "prefetch", each prefixed with its length and ':'.
     * ["api", "data.id"] with api "a.b" and data "{\"id\":7}" gives "3:a.b1:7".
     */
    private String buildPrefetchKey(Map<String, Object> requestParams) {
        if (requestParams == null) {
            return null;
        }

        Object prefetchObj = requestParams.get("prefetch");
        if (prefetchObj == null) {
            return null;
        }

        // prefetch must be a fastjson JSONArray; any other type fails this cast.
        JSONArray prefetchArr = (JSONArray) prefetchObj;
        if (prefetchArr.size() == 0) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (Object p : prefetchArr) {
            String prefetchKey = p.toString();
            String[] keys = prefetchKey.split("\\.");
            Object val;
            // Only a string made solely of dots splits to an empty array, and then it is looked up
            // as a whole key.
            if (keys.length != 0) {
                // walks the dotted path; the last value reached is used as is
                Map<String, Object> current = requestParams;
                val = null;
                for (int i = 0; i < keys.length; ++i) {
                    String key = keys[i];
                    if (current == null) {
                        break;
                    }

                    val = current.get(key);
                    if (val == null) {
                        break;
                    }

                    // A string value is parsed as JSON so the next path segment can look inside
                    // it; if parsing fails the walk stops and that string is the value used.
                    if (val instanceof String) {
                        try {
                            current = JSON.parseObject((String) val);
                        } catch (Exception e) {
                            break;
                        }
                    } else {
                        // Any other non-object value ends the walk and is used as the value.
                        if (!(val instanceof JSONObject)) {
                            break;
                        }
                        current = (JSONObject) val;
                    }
                }
            } else {
                val = requestParams.get(prefetchKey);
            }

            if (val != null) {
                String valStr = val.toString();
                // The length prefix keeps values from running together: "ab" then "c" gives
                // "2:ab1:c" while "a" then "bc" gives "1:a2:bc"; paths with no value add nothing.
                builder.append(valStr.length()).append(':').append(valStr);
            }
        }

        return builder.toString();
    }
}
