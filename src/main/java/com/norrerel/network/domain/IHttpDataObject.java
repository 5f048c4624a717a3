package com.norrerel.network.domain;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * A request object of HttpEngine: API_NAME and VERSION name the call, the other fields are its data.
 */
public interface IHttpDataObject extends IMTOPDataObject {
}
