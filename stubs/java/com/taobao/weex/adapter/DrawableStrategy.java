// Stand-in for the Weex engine's DrawableStrategy: the size a drawable is wanted at.
package com.taobao.weex.adapter;

public class DrawableStrategy {
    public int width;
    public int height;
}
