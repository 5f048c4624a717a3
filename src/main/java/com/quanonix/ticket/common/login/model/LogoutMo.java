/*
 * Empty business value of a logout answer; it carries no fields.
 */
package com.quanonix.ticket.common.login.model;

import java.io.Serializable;

public class LogoutMo implements Serializable {
}
