/*
 * Parses JSON text into a requested class with fastjson and returns null on any failure; a String
 * target gets the text back as it is, with no parsing.
 */
package com.jalnelix.android.lib.ut.util;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.a.aa;
import com.alibaba.fastjson.parser.i;
import com.jalnelix.android.lib.ut.WDUT;

import java.lang.reflect.Type;

public class JsonUtil {

    private final static i parserConfig = new JsonParserConfig();

    public static <T> T fromJson(String jsonStr, Class<T> tClass){
        Object obj = jsonStr;
        try {
            // For String.class the raw text is returned even when it is null or not valid JSON.
            if(!tClass.equals(String.class)){
                obj = fromJsonDefault(jsonStr,tClass);
            }
        }catch (Exception e){
            // Any exception from parsing is logged, and the result becomes null.
            obj = null;
            WDUT.logger.error(e.getMessage(),e);
        }
        return (T) obj;
    }

    private static final <T> T fromJsonDefault(String text, Class<T> clazz) {
        // No processor and no extra features are passed, so the feature loop in parseJson runs
        // zero times and neither instanceof branch matches.
        return parseJson(text, clazz, JsonParserConfig.getInstance(), null, com.alibaba.fastjson.a.DEFAULT_PARSER_FEATURE);
    }

    private static final <T> T parseJson(String text, Type type, i config, aa processor, int featureValues,
                                         Feature... features) {
        // Null text yields null before a parser is created.
        if (text == null) {
            return null;
        }

        for (Feature feature : features) {
            // Each extra feature is switched on in the featureValues bit mask.
            featureValues = Feature.config(featureValues, feature, true);
        }

        com.alibaba.fastjson.parser.b parser = new com.alibaba.fastjson.parser.b(text, config, featureValues);
        parser.a(parserConfig);

        if (processor instanceof com.alibaba.fastjson.parser.a.n) {
            parser.j().add((com.alibaba.fastjson.parser.a.n) processor);
        }

        if (processor instanceof com.alibaba.fastjson.parser.a.m) {
            parser.h().add((com.alibaba.fastjson.parser.a.m) processor);
        }
        T obj = (T) parser.a(type);
        parser.b(obj);
        parser.close();
        return obj;
    }

}
