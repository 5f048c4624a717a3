/*
 * Non-instantiable holder class that declares no constants or other members.
 */
package com.taobao.phenix.compat.network;

public final  class NetworkConstants {
    private NetworkConstants() {
        // Prevent instantiation
    }
}
