package com.quanonix.ticket.common.social;

/**
 * Something that can be shared by a send intent.
 */
public interface ShareContent {
}
