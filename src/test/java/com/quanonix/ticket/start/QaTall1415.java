package com.quanonix.ticket.start;

import org.robolectric.annotation.Config;

/** Scratch of helper qa1415 (removed when done): the start on a tall screen, to see below the fold. */
@Config(qualifiers = "w320dp-h1600dp")
public class QaTall1415 extends AppStart {
}
