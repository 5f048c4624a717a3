package mtopsdk.mtop.domain;

/**
 * Stand-in for the gateway SDK's answer format choice. The gateway replacement always answers JSON.
 */
public enum JsonTypeEnum {
    JSON, ORIGINALJSON
}
