package mtopsdk.mtop.domain;

/**
 * Stand-in for the gateway SDK's protocol choice. Recorded only: the scheme of the gateway setting
 * (see MtopBuilder) decides how the request travels.
 */
public enum ProtocolEnum {
    HTTP, HTTPSECURE
}
