/*
 * makeServiceCall encodes the params, chooses GET or POST by the method code, opens an
 * HttpURLConnection, and reads the whole reply as UTF-8 text. Any exception ends in a null return,
 * and the connection is always disconnected.
 */
package utility;

import org.apache.http.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Plain HTTP helper: sends a GET or a form-encoded POST and returns the reply text.
 */
public class ServiceHandler {

    /**
     * A method value other than these two sends a GET with no params at all.
     */
    public final static int GET = 1;
    public final static int POST = 2;

    /**
     * @param method GET (1) puts the params in the query, POST (2) sends them form-encoded
     * @return the reply body, or null if the call failed
     */
    public String makeServiceCall(String url, int method, List<BasicNameValuePair> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            if (params != null) {
                for (BasicNameValuePair param : params) {
                    // The separator goes in only between pairs. For example, name "a b" and value
                    // "x&y" give "a+b=x%26y".
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    // A null value is sent as an empty string.
                    form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
                }
            }
            if (method == GET && form.length() > 0) {
                // The separator is "&" when the URL already carries a query string.
                url += (url.contains("?") ? "&" : "?") + form;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (method == POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The body is written and closed before getResponseCode sends the request and
                // waits for the reply.
                OutputStream out = connection.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            // For a status of 400 or above the error body is read, so the caller gets that text
            // back instead of null.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder reply = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gains a '\n', so the result ends with a newline and any '\r\n'
                // endings become '\n'.
                reply.append(line).append('\n');
            }
            reader.close();
            return reply.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Disconnecting in finally releases the connection on both success and failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
