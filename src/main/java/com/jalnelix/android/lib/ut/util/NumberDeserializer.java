/*
 * Reads a numeric field value from a fastjson parser. It stores the value in objectFieldValues,
 * keyed by a.c(), when there is no target object yet, and directly on the object otherwise. The
 * value is a Long on one lexer branch and a Double, possibly null, on the other.
 */
package com.jalnelix.android.lib.ut.util;

import com.alibaba.fastjson.parser.a.z;

import java.lang.reflect.Type;
import java.util.Map;

class NumberDeserializer extends com.alibaba.fastjson.parser.a.o {

    private final z valueDeserializer;

    public NumberDeserializer(
            final com.alibaba.fastjson.parser.i config,
            final Class<?> objectClass,
            final com.alibaba.fastjson.a.c objectFieldInfo){
        super(objectClass, objectFieldInfo);
        // The delegate built from the config and the field info supplies the value that a()
        // returns below.
        valueDeserializer = config.a(objectFieldInfo);
    }

    @Override
    public void a(com.alibaba.fastjson.parser.b parser, Object object, Type fieldType, Map<String, Object> objectFieldValues) {
        com.alibaba.fastjson.parser.d lexer = parser.n();
        if(lexer.a() == 2) {
            // Stored as a Long, not a Double, so the same field can receive either boxed type
            // depending on what lexer.a() reports.
            long longValue = lexer.r();
            lexer.a(16);
            if(object == null) {
                objectFieldValues.put(a.c(), Long.valueOf(longValue));
            }
            else {
                a(object, longValue);
            }
        }
        else {

            Double value;
            if(lexer.a() == 8) {
                value = null;
                lexer.a(16);
            }
            else {
                value = com.alibaba.fastjson.a.h.h(parser.m());
            }

            // a null value is skipped for primitive double fields
            if(value == null && d() == double.class){
                return ;
            }

            if(object == null) {
                objectFieldValues.put(a.c(), value);
            }
            else {
                a(object, value);
            }
        }
    }

    @Override
    public int a() {
        return valueDeserializer.a();
    }

}
