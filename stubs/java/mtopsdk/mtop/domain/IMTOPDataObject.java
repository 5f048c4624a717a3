package mtopsdk.mtop.domain;

import java.io.Serializable;

/**
 * Stand-in for the gateway SDK's request marker: a request object whose fields API_NAME, VERSION,
 * NEED_ECODE, NEED_SESSION name the call and whose other fields are its data params.
 */
public interface IMTOPDataObject extends Serializable {
}
