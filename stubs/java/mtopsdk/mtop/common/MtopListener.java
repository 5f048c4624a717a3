package mtopsdk.mtop.common;

/**
 * Stand-in for the gateway SDK's listener marker; see MtopCallback for the callbacks.
 */
public interface MtopListener {
}
