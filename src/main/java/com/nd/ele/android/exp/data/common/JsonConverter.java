/*
 * Lets Retrofit 1.x read response bodies into Java objects and write request bodies from them,
 * using a Jackson ObjectMapper supplied by the caller.
 */
package com.nd.ele.android.exp.data.common;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit converter reading and writing JSON bodies with the given Jackson mapper.
 */
public class JsonConverter implements Converter {

    private final ObjectMapper mMapper;

    public JsonConverter(ObjectMapper mapper) {
        mMapper = mapper;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // The try-with-resources block closes the body stream whether parsing succeeds or fails.
        try (InputStream in = body.in()) {
            // Builds a JavaType from the reflective Type, so generic targets such as List<Foo>
            // keep their element type.
            return mMapper.readValue(in, mMapper.getTypeFactory().constructType(type));
        } catch (IOException e) {
            // Both read and parse failures reach Retrofit as a ConversionException.
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            return new TypedByteArray("application/json; charset=UTF-8", mMapper.writeValueAsBytes(object));
        } catch (IOException e) {
            // toBody cannot throw a checked exception, so a serialisation failure is rethrown as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
