package mtopsdk.mtop.common;

/**
 * Stand-in for the gateway SDK's callback interfaces. onFinished runs on the worker thread that
 * made the call, with the builder's request context.
 */
public interface MtopCallback {

    interface MtopFinishListener extends MtopListener {
        void onFinished(MtopFinishEvent event, Object context);
    }
}
