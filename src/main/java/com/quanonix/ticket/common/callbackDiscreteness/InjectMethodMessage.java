package com.quanonix.ticket.common.callbackDiscreteness;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that MethodDispatcher calls for the message whats listed in invokeMethodMessage.
 * fields names the container's fields whose values go in first; with needReturnObj "true" the
 * message's object is passed last.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InjectMethodMessage {
    InjectOrderMessage[] invokeMethodMessage();

    String[] fields() default {};

    String needReturnObj() default "false";
}
