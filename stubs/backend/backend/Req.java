// Stand-in (backend): one request as the routes see it.
package backend;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

public class Req {
    public final String path;
    /** The host name the app wrote (the Host header). */
    public final String host;
    /** The "token" header, or null. */
    public final String token;
    /** Query, form, multipart and top-level JSON fields (a nested JSON value as its JSON text). */
    public final Map<String, String> params = new HashMap<>();
    /** Uploaded files: form field to the URL the stand-in serves the file at. */
    public final Map<String, String> uploads = new HashMap<>();
    /** The whole JSON body, when the body is JSON. */
    public JsonElement json;

    Req(String path, String host, String token) {
        this.path = path;
        this.host = host;
        this.token = token;
    }

    /** A field's value, "" when absent. */
    public String get(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }
}
