package mtopsdk.mtop.intf;

import android.content.Context;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the gateway SDK's entry point: one instance per id ("INNER" when none is given),
 * holding the ttid, the environment and the session registered after login, and building the
 * calls (MtopBuilder) that go to the gateway the setting names.
 * <p>
 * Setting: system property {@code ticket.gateway}, e.g. http://127.0.0.1:8780 (the default).
 * Wire format: /work/tools/GATEWAY_CONTRACT.md and MtopBuilder.
 */
public class Mtop {
    public static final String GATEWAY_PROPERTY = "ticket.gateway";
    public static final String DEFAULT_GATEWAY = "http://127.0.0.1:8780";
    private static final String DEFAULT_ID = "INNER";
    private static final Map<String, Mtop> instances = new HashMap<String, Mtop>();

    private Context context;
    private String ttid;
    private EnvModeEnum envMode = EnvModeEnum.ONLINE;
    private volatile String sid;
    private volatile String userId;

    private Mtop() {
    }

    public static Mtop instance(Context context) {
        return instance(null, context, null);
    }

    public static synchronized Mtop instance(String instanceId, Context context, String ttid) {
        String key = instanceId == null ? DEFAULT_ID : instanceId;
        Mtop mtop = instances.get(key);
        if (mtop == null) {
            mtop = new Mtop();
            instances.put(key, mtop);
        }
        if (context != null) {
            mtop.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (ttid != null) {
            mtop.ttid = ttid;
        }
        return mtop;
    }

    /**
     * The gateway's base URL, read from the setting on every call.
     */
    public static String getGatewayUrl() {
        String url = System.getProperty(GATEWAY_PROPERTY, DEFAULT_GATEWAY);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public MtopBuilder build(MtopRequest request, String ttid) {
        return new MtopBuilder(request, ttid != null ? ttid : this.ttid).instance(this);
    }

    public MtopBuilder build(IMTOPDataObject inputDo, String ttid) {
        return new MtopBuilder(inputDo, ttid != null ? ttid : this.ttid).instance(this);
    }

    public Mtop switchEnvMode(EnvModeEnum envMode) {
        if (envMode != null) {
            this.envMode = envMode;
        }
        return this;
    }

    public EnvModeEnum getEnvMode() {
        return envMode;
    }

    public Mtop registerSessionInfo(String sid, String userId) {
        this.sid = sid;
        this.userId = userId;
        return this;
    }

    public Mtop logout() {
        this.sid = null;
        this.userId = null;
        return this;
    }

    public String getSid() {
        return sid;
    }

    public String getUserId() {
        return userId;
    }
}
