package com.norrerel.network.encryption;

/**
 * Turns cached answers into their stored form and back.
 */
public interface IDataEncryptionHandler {

    String encryption(String data);

    String decrytpion(String data);
}
