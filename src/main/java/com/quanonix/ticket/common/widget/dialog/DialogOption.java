/*
 * Pairs an option label with an enabled flag, both set by the constructor.
 */
package com.quanonix.ticket.common.widget.dialog;

public class DialogOption {
	public String label;

	public boolean enabled=false;


	public DialogOption(String label, boolean enabled){
		this.label = label;
		this.enabled = enabled;
	}
}
