package stubserver;

import com.fasterxml.jackson.core.io.JsonStringEncoder;

/**
 * Stand-in plumbing for the maker's servers: small JSON text helpers for the stub services.
 */
public final class StubJson {

    private StubJson() {
    }

    public static String quote(String text) {
        return text == null ? "null" : '"' + new String(JsonStringEncoder.getInstance().quoteAsString(text)) + '"';
    }
}
