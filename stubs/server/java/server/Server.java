/*
 * Server stand-in: plays the app's REST server, which can't be had here. It listens on 127.0.0.1 only and is reached
 * as an HTTP proxy: plain HTTP requests arrive in absolute form, HTTPS ones as CONNECT host:443, after which it serves
 * TLS with a certificate for that host, signed by a CA it makes at start. Nothing is forwarded anywhere: every request
 * is answered here by Api (the routes and the in-memory data, seeded from stubs/server/seed.json).
 *
 * In the app's JVM (tests, device stand-in): Server.startForApp() starts it on a free port, points http(s).proxyHost/Port
 * at it and makes the JVM trust its CA. As a command: mvn -q exec:java@server [-Dexec.args=PORT], which prints the port
 * and writes a trust store for another JVM.
 */
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

public final class Server {

    /** The hosts the app's code names; each gets its certificate at start (others get one when first asked for). */
    static final String[] HOSTS = {"api.example", "portal.example", "traffic.example", "traffic-portal.example",
            "traffic-service.example", "service.example", "api.traffic.example", "sync.example", "trye.gov.ye"};
    private static final char[] PASS = "stand-in".toCharArray();

    private static Server running;

    /** The port it listens on (127.0.0.1). */
    public final int port;
    /** The data and routes; tests may read it (e.g. api.smsCode(mobile)). */
    public final Api api;
    private final ServerSocket socket;
    private final KeyPair caKeys;
    private final KeyPair hostKeys;
    private final X509Certificate caCert;
    private final Map<String, SSLContext> hostContexts = new ConcurrentHashMap<>();

    private Server(int port, Api api) throws Exception {
        this.api = api;
        caKeys = newKeys();
        hostKeys = newKeys();
        caCert = certificate("CN=Server stand-in CA", caKeys.getPublic(), caKeys.getPrivate(), null);
        for (String host : HOSTS) {
            context(host);
        }
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.port = socket.getLocalPort();
        Thread accept = new Thread(this::acceptLoop, "server-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * Starts the stand-in on a free port (once per class loader; later calls return the same one), sets
     * http.proxyHost/Port and https.proxyHost/Port to it and makes this JVM trust its CA (default SSLContext and
     * HttpsURLConnection socket factory).
     */
    public static synchronized Server startForApp() {
        if (running == null) {
            try {
                running = new Server(0, new Api(Api.seedFile()));
                running.useFromThisJvm();
            } catch (Exception e) {
                throw new IllegalStateException("server stand-in did not start", e);
            }
        }
        return running;
    }

    /** The command: mvn -q exec:java@server [-Dexec.args="PORT [TRUSTSTORE]"]. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 0, new Api(Api.seedFile()));
        File store = new File(args.length > 1 ? args[1] : "target/server-truststore.p12");
        KeyStore ks = server.trustStore();
        if (store.getAbsoluteFile().getParentFile() != null) {
            store.getAbsoluteFile().getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(store)) {
            ks.store(out, PASS);
        }
        System.out.println("server stand-in listening on 127.0.0.1:" + server.port);
        System.out.println("app JVM flags: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.port
                + " -Djavax.net.ssl.trustStore=" + store.getAbsolutePath()
                + " -Djavax.net.ssl.trustStorePassword=" + new String(PASS) + " -Djavax.net.ssl.trustStoreType=PKCS12");
        Thread.currentThread().join();
    }

    /** Points this JVM's proxy settings at the stand-in and trusts its CA. */
    public void useFromThisJvm() throws Exception {
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(trustStore());
        SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
        client.init(null, tmf.getTrustManagers(), new SecureRandom());
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        // SunJSSE reads its curve table once, from the first provider of EC parameters; under Robolectric that is
        // Conscrypt, which fails on it. So the table is read here with the JDK's providers first.
        List<Provider> ahead = new ArrayList<>();
        for (Provider p : Security.getProviders()) {
            if (p.getName().equals("SUN")) {
                break;
            }
            ahead.add(p);
            Security.removeProvider(p.getName());
        }
        try {
            client.createSSLEngine();
        } finally {
            for (int i = 0; i < ahead.size(); i++) {
                Security.insertProviderAt(ahead.get(i), i + 1);
            }
        }
    }

    private KeyStore trustStore() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        ks.load(null, null);
        ks.setCertificateEntry("server-stand-in-ca", caCert);
        return ks;
    }

    // ---- certificates -------------------------------------------------------------------------------------------

    /** RSA from the JDK's own providers (Robolectric puts others first, whose EC parameters SunEC can't use). */
    private static KeyPair newKeys() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        kpg.initialize(2048);
        return kpg.generateKeyPair();
    }

    /** An X.509 v3 certificate signed by signer; with host it is a server certificate for that name, else the CA. */
    private X509Certificate certificate(String subject, PublicKey key, PrivateKey signer, String host)
            throws Exception {
        AlgorithmIdentifier alg = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
        V3TBSCertificateGenerator gen = new V3TBSCertificateGenerator();
        gen.setSerialNumber(new ASN1Integer(new BigInteger(64, new SecureRandom())));
        gen.setIssuer(new X500Name("CN=Server stand-in CA"));
        gen.setSubject(new X500Name(subject));
        long now = System.currentTimeMillis();
        gen.setStartDate(new Time(new Date(now - 86_400_000L)));
        gen.setEndDate(new Time(new Date(now + 365 * 86_400_000L)));
        gen.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(key.getEncoded()));
        gen.setSignature(alg);
        ExtensionsGenerator ext = new ExtensionsGenerator();
        if (host == null) {
            ext.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        } else {
            boolean ip = host.matches("[0-9.]+|.*:.*");
            ext.addExtension(Extension.subjectAlternativeName, false,
                    new GeneralNames(new GeneralName(ip ? GeneralName.iPAddress : GeneralName.dNSName, host)));
        }
        gen.setExtensions(ext.generate());
        TBSCertificate tbs = gen.generateTBSCertificate();
        Signature sig = Signature.getInstance("SHA256withRSA", "SunRsaSign");
        sig.initSign(signer);
        sig.update(tbs.getEncoded(ASN1Encoding.DER));
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(tbs);
        v.add(alg);
        v.add(new DERBitString(sig.sign()));
        byte[] der = new DERSequence(v).getEncoded(ASN1Encoding.DER);
        return (X509Certificate) CertificateFactory.getInstance("X.509", "SUN")
                .generateCertificate(new ByteArrayInputStream(der));
    }

    /** The server-side TLS context for one host name, made on first use (all hosts share one key pair). */
    private SSLContext context(String host) throws Exception {
        SSLContext ctx = hostContexts.get(host);
        if (ctx == null) {
            X509Certificate cert = certificate("CN=" + host, hostKeys.getPublic(), caKeys.getPrivate(), host);
            KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
            ks.load(null, null);
            ks.setKeyEntry("host", hostKeys.getPrivate(), PASS, new Certificate[] {cert, caCert});
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, PASS);
            ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(kmf.getKeyManagers(), null, new SecureRandom());
            hostContexts.put(host, ctx);
        }
        return ctx;
    }

    // ---- proxy and HTTP/1.1 ---------------------------------------------------------------------------------------

    private void acceptLoop() {
        while (true) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s), "server-stand-in-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket plain = s) {
            InputStream in = plain.getInputStream();
            Head head = Head.read(in);
            if (head == null) {
                return;
            }
            if (head.method.equals("CONNECT")) {
                String host = head.target.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
                OutputStream out = plain.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket tls = (SSLSocket) context(host).getSocketFactory()
                        .createSocket(plain, "127.0.0.1", plain.getPort(), true);
                tls.setUseClientMode(false);
                try (SSLSocket t = tls) {
                    exchange(t.getInputStream(), t.getOutputStream(), "https", host, null);
                }
            } else {
                exchange(in, plain.getOutputStream(), "http", null, head);
            }
        } catch (Exception e) {
            // the client went away or spoke something else; the connection is dropped
        }
    }

    /** Answers requests on one connection until it closes; first is an already-read head, if any. */
    private void exchange(InputStream in, OutputStream out, String scheme, String host, Head first)
            throws IOException {
        for (Head head = first != null ? first : Head.read(in); head != null; head = Head.read(in)) {
            byte[] body = head.body(in);
            String target = head.target;
            String h = host != null ? host : head.headers.getOrDefault("host", "").replaceFirst(":\\d+$", "");
            if (!target.startsWith("/")) {
                // absolute form, as sent to a proxy: http://host[:port]/path?query
                int slash = target.indexOf('/', target.indexOf("//") + 2);
                URI authority = URI.create(target.substring(0, slash < 0 ? target.length() : slash));
                h = authority.getHost();
                target = slash < 0 ? "/" : target.substring(slash);
            }
            int q = target.indexOf('?');
            Api.Request req = new Api.Request(head.method, scheme, h, q < 0 ? target : target.substring(0, q),
                    q < 0 ? "" : target.substring(q + 1), head.headers, body);
            Api.Response res;
            try {
                res = api.handle(req);
            } catch (RuntimeException e) {
                e.printStackTrace();
                res = Api.Response.json(500, Api.message("Server error: " + e));
            }
            System.out.println("[server] " + req.method + " " + scheme + "://" + h + req.path + " -> " + res.status);
            String status = "HTTP/1.1 " + res.status + " " + reason(res.status) + "\r\nContent-Type: "
                    + res.contentType + "\r\nContent-Length: " + res.body.length + "\r\n\r\n";
            out.write(status.getBytes(StandardCharsets.ISO_8859_1));
            out.write(res.body);
            out.flush();
            if ("close".equalsIgnoreCase(head.headers.get("connection"))) {
                return;
            }
        }
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 422: return "Unprocessable Entity";
            case 429: return "Too Many Requests";
            default: return status < 400 ? "OK" : "Error";
        }
    }

    /** A request line and its headers (names in lower case). */
    static final class Head {
        String method;
        String target;
        final Map<String, String> headers = new LinkedHashMap<>();

        /** Reads the head byte by byte (so nothing past it is consumed); null at end of stream. */
        static Head read(InputStream in) throws IOException {
            String line = line(in);
            while (line != null && line.isEmpty()) {
                line = line(in);
            }
            if (line == null) {
                return null;
            }
            Head head = new Head();
            // lenient: the target may hold raw spaces (unencoded JSON in a query), so it runs up to the last space
            int first = line.indexOf(' ');
            int last = line.lastIndexOf(' ');
            head.method = line.substring(0, first);
            head.target = last > first ? line.substring(first + 1, last) : line.substring(first + 1);
            for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    head.headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
            }
            return head;
        }

        private static String line(InputStream in) throws IOException {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1 && c != '\n') {
                if (c != '\r') {
                    buf.write(c);
                }
            }
            if (c == -1 && buf.size() == 0) {
                return null;
            }
            return buf.toString(StandardCharsets.UTF_8);
        }

        byte[] body(InputStream in) throws IOException {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                for (int size; (size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) {
                    buf.write(in.readNBytes(size));
                }
                for (String t = line(in); t != null && !t.isEmpty(); t = line(in)) {
                    // trailers are ignored
                }
            } else if (headers.containsKey("content-length")) {
                buf.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
            }
            return buf.toByteArray();
        }
    }
}
