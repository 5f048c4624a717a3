// Stand-in for the UIKit library's com.taobao.uikit.feature.callback.RecyclerAdapterCallback
// (outside code).
package com.taobao.uikit.feature.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerAdapterCallback {
    RecyclerView.Adapter wrapAdapter(RecyclerView.Adapter adapter);
}
