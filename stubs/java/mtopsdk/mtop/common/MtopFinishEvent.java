package mtopsdk.mtop.common;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Stand-in for the gateway SDK's finish event: carries the answer of one call.
 */
public class MtopFinishEvent {
    private final MtopResponse mtopResponse;

    public MtopFinishEvent(MtopResponse mtopResponse) {
        this.mtopResponse = mtopResponse;
    }

    public MtopResponse getMtopResponse() {
        return mtopResponse;
    }
}
