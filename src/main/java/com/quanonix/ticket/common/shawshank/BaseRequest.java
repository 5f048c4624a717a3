package com.quanonix.ticket.common.shawshank;

import com.prisaro.movie.shawshank.ShawshankBaseRequest;

/**
 * Base of the app's gateway requests: subclasses name the call in API_NAME and VERSION, say in
 * NEED_LOGIN whether it needs a session, and carry its data params as fields.
 */
public class BaseRequest extends ShawshankBaseRequest {
}
