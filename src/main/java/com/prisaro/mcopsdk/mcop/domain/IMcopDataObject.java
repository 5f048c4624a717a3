package com.prisaro.mcopsdk.mcop.domain;

import java.io.Serializable;

/**
 * A request object of the gateway client: API_NAME and VERSION name the call, its other fields are
 * the data params.
 */
public interface IMcopDataObject extends Serializable {
}
