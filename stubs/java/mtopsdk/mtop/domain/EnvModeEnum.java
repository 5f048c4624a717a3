package mtopsdk.mtop.domain;

/**
 * Stand-in for the gateway SDK's environments. Every mode uses the one gateway setting.
 */
public enum EnvModeEnum {
    ONLINE, PREPARE, TEST, TEST_SANDBOX
}
