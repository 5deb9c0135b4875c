/*
 * Static HTTP helpers over HttpURLConnection. Every public call opens a connection through open,
 * which sets timeouts and headers, optionally sends a body through write, reads the reply with
 * readResponse and disconnects in finally. Failures of every kind come back as "" rather than as
 * exceptions, so callers treat an empty string as failure, and an empty 2xx body looks the same.
 * init should run once before requests, so that the process-wide cookie store keeps the session
 * and the shared static userAgent, read by every request, carries the package name.
 */
package network;

import android.content.Context;
import android.util.Log;

import com.briderel.contansts.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

/**
 * 与服务器通信的 HTTP 工具，基于 HttpURLConnection。
 * 每个方法都返回回复正文（UTF-8 文本）；连不上、超时或回复码不是 2xx 时返回 ""，由调用方当作失败处理。
 */
public class HttpClient {

    private static final String TAG = "HttpClient";
    private static final String CHARSET = "UTF-8";
    private static final int DEFAULT_CONNECT_TIMEOUT = 15000;
    private static final int DEFAULT_READ_TIMEOUT = 30000;

    /**
     * Until init runs, requests carry only the version.
     */
    private static String userAgent = "lottery-android/" + AppConstants.appVersion;

    /**
     * 启动时调用一次：保留服务器下发的 Cookie（会话），并在 User-Agent 里带上应用包名。
     */
    public static synchronized void init(Context context) {
        // The store is installed only if none of this kind is set, so a second call keeps the
        // stored cookies. CookieHandler.setDefault affects every HttpURLConnection in the process.
        if (!(CookieHandler.getDefault() instanceof CookieManager)) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
        if (context != null) {
            userAgent = "lottery-android/" + AppConstants.appVersion + " (" + context.getPackageName() + ")";
        }
    }

    /** 以 JSON 正文 POST。 */
    public static String postJson(String url, String json) {
        return postJsonWithOptions(url, json, "", 1);
    }

    /**
     * 以 JSON 正文 POST。token 非空时放在请求头 "token" 里；attempts 是最多尝试的次数，
     * 只有连不上或回复为空时才再试，投注等业务传 1，只发一次。
     */
    public static String postJsonWithOptions(String url, String json, String token, int attempts) {
        // An attempts value of 0 or less still makes one try.
        int tries = Math.max(1, attempts);
        String result = "";
        // The loop stops at the first non-empty body, and retries follow at once with no delay;
        // e.g. attempts 3 with two timeouts and then a reply makes three requests.
        for (int i = 0; i < tries && result.length() == 0; i++) {
            HttpURLConnection connection = null;
            try {
                connection = open(url, 0, false);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                if (token != null && token.length() > 0) {
                    connection.setRequestProperty("token", token);
                }
                // A null json sends an empty body with Content-Length 0.
                write(connection, json == null ? new byte[0] : json.getBytes(CHARSET));
                result = readResponse(connection);
            } catch (Exception e) {
                Log.e(TAG, "post " + url + " failed: " + e);
                result = "";
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return result;
    }

    /**
     * 以表单正文（已编码的 a=1&b=2）POST。acceptGzip 为 true 时允许服务器压缩回复。
     */
    public static String postForm(String url, String form, boolean acceptGzip) {
        HttpURLConnection connection = null;
        try {
            // Unlike postJsonWithOptions, this makes a single try.
            connection = open(url, 0, acceptGzip);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            write(connection, form == null ? new byte[0] : form.getBytes(CHARSET));
            return readResponse(connection);
        } catch (Exception e) {
            Log.e(TAG, "post form " + url + " failed: " + e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * params 作为查询参数 "parameter" 附在地址后，body 作为 JSON 正文发送，两者不合并。
     */
    public static String postWithBody(String url, String params, String body) {
        try {
            // The separator depends on whether the URL already has a query, e.g. one ending in
            // "?x=1" gets "&parameter=…". params is URL-encoded as UTF-8, and null becomes an
            // empty value.
            String target = url + (url.contains("?") ? "&" : "?") + "parameter="
                    + URLEncoder.encode(params == null ? "" : params, CHARSET);
            return postJsonWithOptions(target, body, "", 1);
        } catch (IOException e) {
            Log.e(TAG, "post body " + url + " failed: " + e);
            return "";
        }
    }

    /**
     * 以 multipart/form-data 上传文件：字段 "parameter" 是 JSON 参数，字段 "file" 是文件内容。
     */
    public static String postWithFile(String url, String params, File file) {
        // The current time is in the boundary, so two uploads rarely share one.
        String boundary = "----lottery" + System.currentTimeMillis();
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            // Passing 60 makes the read timeout 60 seconds here instead of the 30-second default.
            connection = open(url, 60, false);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // The whole multipart body, file included, is built in memory first because write
            // needs its exact length for fixed-length streaming.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"parameter\"\r\n"
                    + "Content-Type: application/json; charset=UTF-8\r\n\r\n").getBytes(CHARSET));
            body.write((params == null ? "" : params).getBytes(CHARSET));
            body.write(("\r\n--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
            in = new FileInputStream(file);
            copy(in, body);
            // The closing delimiter is the boundary followed by "--".
            body.write(("\r\n--" + boundary + "--\r\n").getBytes(CHARSET));
            write(connection, body.toByteArray());
            return readResponse(connection);
        } catch (Exception e) {
            Log.e(TAG, "upload " + url + " failed: " + e);
            return "";
        } finally {
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * GET 请求。useCaches 允许使用 HTTP 缓存，acceptGzip 允许压缩回复，
     * timeoutSeconds 是读超时（0 用默认值）。
     */
    public static String httpGet(String url, boolean useCaches, boolean acceptGzip, int timeoutSeconds) {
        HttpURLConnection connection = null;
        try {
            connection = open(url, timeoutSeconds, acceptGzip);
            connection.setRequestMethod("GET");
            // useCaches only matters for GET here; the POST helpers leave the connection's
            // default.
            connection.setUseCaches(useCaches);
            return readResponse(connection);
        } catch (Exception e) {
            Log.e(TAG, "get " + url + " failed: " + e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** 取一个地址的内容，参数与 httpGet 相同。 */
    public static String fetchUrl(String url, boolean useCaches, boolean acceptGzip, int timeoutSeconds) {
        // Same behaviour as httpGet, passed through unchanged.
        return httpGet(url, useCaches, acceptGzip, timeoutSeconds);
    }

    /* ---------------- 内部 ---------------- */

    private static HttpURLConnection open(String url, int timeoutSeconds, boolean acceptGzip) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The connect timeout is always 15 s. The read timeout is timeoutSeconds times 1000 ms
        // when positive, else 30 s; e.g. 5 gives 5000 ms.
        connection.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
        connection.setReadTimeout(timeoutSeconds > 0 ? timeoutSeconds * 1000 : DEFAULT_READ_TIMEOUT);
        connection.setRequestProperty("User-Agent", userAgent);
        connection.setRequestProperty("Accept-Charset", CHARSET);
        // With this header set explicitly, the body arrives as the server sent it, so readResponse
        // unzips gzip bodies itself.
        connection.setRequestProperty("Accept-Encoding", acceptGzip ? "gzip" : "identity");
        return connection;
    }

    private static void write(HttpURLConnection connection, byte[] data) throws IOException {
        // Fixed-length mode sends Content-Length and streams the bytes as written; the count must
        // match exactly what is written.
        connection.setFixedLengthStreamingMode(data.length);
        OutputStream out = connection.getOutputStream();
        try {
            out.write(data);
            out.flush();
        } finally {
            out.close();
        }
    }

    private static String readResponse(HttpURLConnection connection) throws IOException {
        // getResponseCode sends the request if it has not gone yet, so for GET this is where the
        // network call happens.
        int code = connection.getResponseCode();
        // Any status outside 200–299, e.g. 304 or 404, returns "" without reading the body.
        if (code < 200 || code >= 300) {
            Log.e(TAG, connection.getURL() + " answered " + code);
            return "";
        }
        InputStream in = connection.getInputStream();
        try {
            // The reply is unzipped only when the server marks the body as gzip.
            if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // The bytes are decoded as UTF-8, whatever charset the server declares.
            return new String(out.toByteArray(), CHARSET);
        } finally {
            closeQuietly(in);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until the end of the stream; it is used for reply bodies and for
        // the upload file.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static void closeQuietly(InputStream in) {
        // Close errors are swallowed, so cleanup in finally never replaces the real result.
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
