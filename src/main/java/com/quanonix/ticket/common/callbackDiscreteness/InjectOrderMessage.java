package com.quanonix.ticket.common.callbackDiscreteness;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One message what a method answers, and its place among the methods of that what.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectOrderMessage {
    int handlerWhat();

    int sequence() default 0;
}
