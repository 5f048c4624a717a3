package mtopsdk.mtop.domain;

import java.io.Serializable;

/**
 * Stand-in for the gateway SDK's parsed answer: the envelope's api, v and ret, with the data part
 * given by the subclass.
 */
public abstract class BaseOutDo implements Serializable {
    public String api;
    public String v;
    public String[] ret;

    public abstract Object getData();
}
