package com.norrerel.network.parser;

import java.lang.reflect.Type;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * JSON parsing of HttpEngine answers; null when the text cannot be read.
 */
public interface JsonParser {

    BaseOutDo parseJson2Do(String jsonStr, Class<?> clazz);

    Object parseJson2Do(byte[] bytes, Class<?> clz);

    BaseOutDo parseJson2Do(String jsonStr, Type type);

    String parseDo2Json(Object outDo);
}
