/*
 * Gson adapter that reads a JSON value into a nullable Int and writes the Int back as a number or
 * null.
 */
package com.ss.android.ugc.tools.type_adapter

import java.io.IOException
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a boolean, a number or a boolean string as an int (1 for true, 0 for false).
 */
class BooleanAsIntTypeAdapter : TypeAdapter<Int?>() {

    @Throws(IOException::class)
    override
    fun read(reader: JsonReader): Int? {
        val peek = reader.peek()
        return when (peek) {
            JsonToken.BOOLEAN -> if (reader.nextBoolean()) 1 else 0
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.NUMBER -> try {
                // Non-integral numbers such as 1.5 make nextInt throw, and the error is rethrown
                // as a JSON syntax error.
                reader.nextInt()
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
            // Only a case-insensitive "true" gives 1; any other string, such as "1" or "yes",
            // gives 0.
            JsonToken.STRING -> if (java.lang.Boolean.parseBoolean(reader.nextString())) 1 else 0
            else -> throw JsonSyntaxException("Expected BOOLEAN or NUMBER but was $peek")
        }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Int?) {
        // Writing never converts back to a boolean, so a true read as 1 is written as 1.
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value)
        }
    }

}
