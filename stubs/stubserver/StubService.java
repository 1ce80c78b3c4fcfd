package stubserver;

import java.io.IOException;

/**
 * Stand-in plumbing for the maker's servers: one of the maker's services in the stub server, with its state in memory.
 */
public interface StubService {

    /**
     * Answers the request and returns true, or returns false when it is not this service's.
     */
    boolean handle(StubExchange exchange) throws IOException;

    /**
     * Forgets all state.
     */
    void reset();
}
