package com.RaldaVex.sutihr.services;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * POST helpers for the HR web services. Each call blocks, so callers run it off the main
 * thread. The reply body is returned whatever the HTTP status; "Unavailable" means the server
 * could not be reached or the connection failed while sending or reading.
 */
public class CustomHttpClient {

    private static final String UNAVAILABLE = "Unavailable";

    private static final int CONNECT_TIMEOUT_MS = 30 * 1000;
    private static final int READ_TIMEOUT_MS = 60 * 1000;
    private static final String JSON_CONTENT_TYPE = "application/json; charset=UTF-8";

    /**
     * Sends body as the whole JSON request and returns the reply text.
     */
    public static String executeHttpPost(String url, JSONObject body) {
        return post(url, JSON_CONTENT_TYPE, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Same contract as executeHttpPost, for the payroll service at ServiceUrls.comUrl.
     */
    public static String executeHttpPostForCompensation(String url, JSONObject body) {
        return post(url, JSON_CONTENT_TYPE, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sends the multipart entity built from builder (the "request" JSON part and any "file"
     * parts) and returns the reply text.
     */
    public static String executeHttoPostmulti(String url, MultipartEntityBuilder builder) {
        HttpEntity entity = builder.build();
        HttpURLConnection connection = null;
        try {
            connection = open(url, entity.getContentType().getValue());
            long length = entity.getContentLength();
            if (length >= 0) {
                connection.setFixedLengthStreamingMode(length);
            }
            OutputStream out = connection.getOutputStream();
            try {
                entity.writeTo(out);
            } finally {
                out.close();
            }
            return readReply(connection);
        } catch (IOException e) {
            e.printStackTrace();
            return UNAVAILABLE;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String post(String url, String contentType, byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = open(url, contentType);
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            return readReply(connection);
        } catch (IOException e) {
            e.printStackTrace();
            return UNAVAILABLE;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url, String contentType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        connection.setRequestProperty("Accept", "application/json");
        return connection;
    }

    /**
     * The body of an error status is read from the error stream; an error status without a body
     * gives "".
     */
    private static String readReply(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int count;
            while ((count = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
