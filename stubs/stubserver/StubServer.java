package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's servers: one HTTP server on 127.0.0.1 whose services keep their state
 * in memory. start() points the app's HTTP at it (Redirect.PROPERTY).
 */
public final class StubServer {

    private static StubServer sInstance;

    private final HttpServer mServer;
    private final List<StubService> mServices = new ArrayList<>();

    private StubServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange httpExchange) throws IOException {
                dispatch(httpExchange);
            }
        });
        // the services, one per maker's server the app talks to
        add(new UserService());
        // framework
        add(new RestStoreService());
        add(new ReportService());
        // red envelope
        add(new RedEnvelopeService());
        // user info views
        add(new UserInfoViewService());
        // content service, transmit SDK
        add(new ContentService());
        // emotion mall, IM
        add(new EmotionMallService());
        // exam player
        add(new ExamPlayerService());
        // crush, lbs, flower, reward
        add(new CrushService());
        add(new OrgService());
        add(new LbsService());
        add(new BackpackService());
        add(new TradeService());
        // e-learning
        add(new QaService());
        // inviting, payment, vote, wallet
        add(new ShareUrlService());
        add(new VoteService());
        add(new WalletService());
    }

    /**
     * Starts the server on the port (0: any free port) once, and sets Redirect.PROPERTY to it.
     */
    public static synchronized StubServer start(int port) throws IOException {
        if (sInstance == null) {
            sInstance = new StubServer(port);
            sInstance.mServer.start();
        }
        System.setProperty(Redirect.PROPERTY, sInstance.url());
        return sInstance;
    }

    public static synchronized StubServer get() {
        return sInstance;
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public synchronized void add(StubService service) {
        mServices.add(service);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends StubService> T service(Class<T> type) {
        for (StubService service : mServices) {
            if (type.isInstance(service)) {
                return (T) service;
            }
        }
        return null;
    }

    public synchronized void reset() {
        for (StubService service : mServices) {
            service.reset();
        }
    }

    public void stop() {
        mServer.stop(0);
    }

    private void dispatch(HttpExchange httpExchange) throws IOException {
        StubExchange exchange = new StubExchange(httpExchange);
        List<StubService> services;
        synchronized (this) {
            services = new ArrayList<>(mServices);
        }
        try {
            for (StubService service : services) {
                if (service.handle(exchange)) {
                    return;
                }
            }
            exchange.error(404, "STUB/NOT_FOUND", exchange.method() + " " + exchange.path());
        } catch (RuntimeException e) {
            if (!exchange.answered()) {
                exchange.error(500, "STUB/INTERNAL_ERROR", String.valueOf(e));
            }
        }
    }
}
