package mtopsdk.mtop.intf;

import anetwork.channel.statist.StatisticData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.domain.ProtocolEnum;
import mtopsdk.mtop.util.MtopStatistics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the gateway SDK's call builder: sends one request to the gateway replacement over
 * HTTP (java.net.HttpURLConnection) and parses its JSON answer into an MtopResponse.
 * <p>
 * Wire format (also in /work/tools/GATEWAY_CONTRACT.md):
 * <pre>
 *   POST {ticket.gateway}/gw/{api}/{version}        (ticket.gateway: system property, default http://127.0.0.1:8780)
 *   Content-Type: application/json; charset=utf-8
 *   x-ttid, x-sid (session registered on the Mtop instance), x-method (GET|POST asked for), + added headers
 *   body: the request's data params as one JSON object
 *   answer: {"api":"..","v":"..","ret":["SUCCESS::..."],"data":{...}}
 * </pre>
 * A request object's data params are its non-static, non-transient fields (a subclass field hides a
 * superclass field of the same name) except API_NAME, VERSION, NEED_ECODE and NEED_SESSION, which
 * name the call; null fields are left out.
 */
public class MtopBuilder {
    private static final Set<String> META_FIELDS = new HashSet<String>();
    private static final Gson GSON = new Gson();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "mtop-call");
            t.setDaemon(true);
            return t;
        }
    });

    static {
        META_FIELDS.add("API_NAME");
        META_FIELDS.add("VERSION");
        META_FIELDS.add("NEED_ECODE");
        META_FIELDS.add("NEED_SESSION");
    }

    public MtopRequest request;
    public Object requestContext = null;
    protected MtopListener listener;
    private Mtop mtop;
    private String ttid;
    private ProtocolEnum protocol = ProtocolEnum.HTTPSECURE;
    private MethodEnum method = MethodEnum.GET;
    private JsonTypeEnum jsonType = JsonTypeEnum.JSON;
    private boolean useWua;
    private int connTimeout = 15000;
    private int socketTimeout = 15000;
    private final Map<String, String> requestHeaders = new HashMap<String, String>();

    public MtopBuilder(MtopRequest request, String ttid) {
        this.request = request;
        this.ttid = ttid;
    }

    public MtopBuilder(Object inputDo, String ttid) {
        this(toMtopRequest(inputDo), ttid);
    }

    MtopBuilder instance(Mtop mtop) {
        this.mtop = mtop;
        return this;
    }

    /**
     * Reads the call's name from the object's API_NAME/VERSION/NEED_ECODE/NEED_SESSION fields and its
     * data params from the other fields.
     */
    static MtopRequest toMtopRequest(Object inputDo) {
        MtopRequest request = new MtopRequest();
        if (inputDo == null) {
            return request;
        }
        JsonObject data = new JsonObject();
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = inputDo.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || !seen.add(field.getName())) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(inputDo);
                } catch (Exception e) {
                    continue;
                }
                String name = field.getName();
                if ("API_NAME".equals(name)) {
                    request.setApiName(value == null ? null : value.toString());
                } else if ("VERSION".equals(name)) {
                    request.setVersion(value == null ? null : value.toString());
                } else if ("NEED_ECODE".equals(name)) {
                    request.setNeedEcode(Boolean.TRUE.equals(value));
                } else if ("NEED_SESSION".equals(name)) {
                    request.setNeedSession(Boolean.TRUE.equals(value));
                } else if (value != null) {
                    data.add(name, GSON.toJsonTree(value));
                }
            }
        }
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            JsonElement v = entry.getValue();
            request.dataParams.put(entry.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        request.setData(data.toString());
        return request;
    }

    public MtopBuilder reqContext(Object requestContext) {
        this.requestContext = requestContext;
        return this;
    }

    public MtopBuilder addListener(MtopListener listener) {
        this.listener = listener;
        return this;
    }

    public MtopBuilder protocol(ProtocolEnum protocol) {
        if (protocol != null) {
            this.protocol = protocol;
        }
        return this;
    }

    public MtopBuilder reqMethod(MethodEnum method) {
        if (method != null) {
            this.method = method;
        }
        return this;
    }

    public MtopBuilder setJsonType(JsonTypeEnum jsonType) {
        if (jsonType != null) {
            this.jsonType = jsonType;
        }
        return this;
    }

    /**
     * Only sets a flag that syncRequest never reads, so no wua value goes with the call in this
     * stub, unlike the SDK, where this asks for one to be attached to the request.
     */
    public MtopBuilder useWua() {
        this.useWua = true;
        return this;
    }

    public MtopBuilder setConnectionTimeoutMilliSecond(int timeout) {
        if (timeout > 0) {
            this.connTimeout = timeout;
        }
        return this;
    }

    public MtopBuilder setSocketTimeoutMilliSecond(int timeout) {
        if (timeout > 0) {
            this.socketTimeout = timeout;
        }
        return this;
    }

    public MtopBuilder headers(Map<String, String> headers) {
        if (headers != null) {
            requestHeaders.putAll(headers);
        }
        return this;
    }

    /**
     * Statistics upload is not part of the replacement; the switch is accepted and ignored.
     */
    public MtopBuilder mtopCommitStatData(boolean commit) {
        return this;
    }

    /**
     * Sends the request and waits for the answer. Failures come back as an MtopResponse with
     * ANDROID_SYS_NETWORK_ERROR, never as an exception.
     */
    public MtopResponse syncRequest() {
        MtopResponse response = new MtopResponse();
        if (request == null) {
            response.setRetCode("ANDROID_SYS_MTOPCONTEXT_INIT_ERROR");
            return response;
        }
        response.setApi(request.getApiName());
        response.setV(request.getVersion());
        Mtop mtop = this.mtop != null ? this.mtop : Mtop.instance(null);
        long start = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            URL url = new URL(Mtop.getGatewayUrl() + "/gw/" + request.getApiName() + "/" + request.getVersion());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(connTimeout);
            connection.setReadTimeout(socketTimeout);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("x-ttid", ttid == null ? "" : ttid);
            connection.setRequestProperty("x-method", method.name());
            if (mtop.getSid() != null) {
                connection.setRequestProperty("x-sid", mtop.getSid());
            }
            for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = (request.getData() == null ? "{}" : request.getData()).getBytes(StandardCharsets.UTF_8);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] bytes = in == null ? null : readAll(in);

            Map<String, List<String>> headers = new HashMap<String, List<String>>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    headers.put(header.getKey(), new ArrayList<String>(header.getValue()));
                }
            }
            response.setResponseCode(code);
            response.setHeaderFields(headers);
            response.setBytedata(bytes);
            if (bytes == null) {
                response.setRetCode(MtopResponse.NETWORK_ERROR);
                response.setRetMsg("HTTP " + code);
            } else {
                response.parseJsonByte();
            }
            StatisticData stat = new StatisticData();
            stat.oneWayTime_AEngine = System.currentTimeMillis() - start;
            stat.totalSize = bytes == null ? 0 : bytes.length;
            response.setMtopStat(new MtopStatistics(stat));
        } catch (IOException e) {
            response.setRetCode(MtopResponse.NETWORK_ERROR);
            response.setRetMsg("网络错误");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    /**
     * Sends the request on a worker thread; a MtopFinishListener added before gets the answer there,
     * unless the returned ApiID was cancelled first.
     */
    public ApiID asyncRequest() {
        final ApiID apiID = new ApiID(this);
        final MtopListener l = listener;
        apiID.setFuture(EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                MtopResponse response = syncRequest();
                if (!apiID.isCancelled() && l instanceof MtopCallback.MtopFinishListener) {
                    ((MtopCallback.MtopFinishListener) l).onFinished(new MtopFinishEvent(response), requestContext);
                }
            }
        }));
        return apiID;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        return bos.toByteArray();
    }
}
