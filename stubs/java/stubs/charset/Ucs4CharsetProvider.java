/*
 * Stand-in for the JVM host: Android knows the charset name "ucs4" that the app decodes kernel
 * strings with (MdrawLib.mdrawGetObjectStringEx); the JDK does not. This provider maps "ucs4"
 * (any case) to a charset that behaves as UTF-32 big-endian, the form libMyKern.so returns.
 */
package stubs.charset;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.spi.CharsetProvider;
import java.util.Collections;
import java.util.Iterator;

public class Ucs4CharsetProvider extends CharsetProvider {

    private static final Charset UCS4 = new Ucs4();

    @Override
    public Iterator<Charset> charsets() {
        return Collections.singletonList(UCS4).iterator();
    }

    @Override
    public Charset charsetForName(String name) {
        return "ucs4".equalsIgnoreCase(name) ? UCS4 : null;
    }

    private static class Ucs4 extends Charset {
        private static final Charset UTF_32BE = Charset.forName("UTF-32BE");

        Ucs4() {
            super("ucs4", new String[0]);
        }

        @Override
        public boolean contains(Charset cs) {
            return UTF_32BE.contains(cs);
        }

        @Override
        public CharsetDecoder newDecoder() {
            return UTF_32BE.newDecoder();
        }

        @Override
        public CharsetEncoder newEncoder() {
            return UTF_32BE.newEncoder();
        }
    }
}
