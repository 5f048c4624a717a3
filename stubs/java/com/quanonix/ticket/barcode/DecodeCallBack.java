// Stand-in for the scanner library's decode callback (com.quanonix.ticket.barcode, not in the
// first commit): told the text zxing read from a camera frame.
package com.quanonix.ticket.barcode;

import com.google.zxing.Result;

public interface DecodeCallBack {
    void handlerDecode(Result result);
}
