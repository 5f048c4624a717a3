/*
 * Serializable record of a privilege's name, type and description, all Strings.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class UserPrivilegeMo extends BaseMo implements Serializable {
    public String description;
    public String name;
    public String type;
}
