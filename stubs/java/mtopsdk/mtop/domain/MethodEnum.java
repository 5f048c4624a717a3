package mtopsdk.mtop.domain;

/**
 * Stand-in for the gateway SDK's request method; sent to the gateway as header x-method.
 */
public enum MethodEnum {
    GET, POST
}
