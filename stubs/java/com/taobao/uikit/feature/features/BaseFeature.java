// Stand-in for the UIKit library's com.taobao.uikit.feature.features.BaseFeature (outside code).
package com.taobao.uikit.feature.features;

import android.view.View;

public abstract class BaseFeature<T extends View> extends AbsFeature<T> {
}
