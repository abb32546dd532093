/*
 * Builds a multipart/form-data body by hand for Volley. getBody writes the text parts from
 * getParams first, then the file parts that a subclass returns from getByteData, then the closing
 * delimiter. The boundary is fixed when the request object is made. It is used both in the header
 * from getBodyContentType and inside the body, so both must come from the same instance.
 * parseNetworkResponse passes the raw NetworkResponse on to the listener unchanged.
 */
package in.nic.up.jansunwai.upjansunwai.volley_multipart_request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request that sends multipart/form-data: one text part for each entry of getParams()
 * and one file part for each DataPart of getByteData(). The answer is handed on as it came.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    /**
     * Set once per request from the clock in milliseconds. The body writes "--" plus this value
     * before each part, and "--" plus this value plus "--" at the very end.
     */
    private final String boundary = "jansunwai-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    /**
     * The files to send, by part name.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // Null here, which getBody treats as no file parts; a subclass overrides this to add files
        // keyed by their form field name.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            // getParams is Volley's own hook, whose default gives null; a null map writes no text
            // parts.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each text part is the boundary line, a Content-Disposition line naming the
                    // field, an empty line, the value and a CRLF. For example, key "mobile" with
                    // value "123" yields those four pieces ending in 123 and CRLF.
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + entry.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.getFileName() + "\"\r\nContent-Type: " + part.getType() + "\r\n\r\n");
                    // The file bytes go in as they are, with no encoding, between the part header
                    // and the CRLF that ends the part.
                    body.write(part.getContent());
                    write(body, "\r\n");
                }
            }
            // The multipart format requires this closing delimiter after the last part.
            write(body, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body.toByteArray();
    }

    /**
     * Every header and text value is written as UTF-8 bytes, so non-Latin field values and file
     * names go out in UTF-8.
     */
    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * A file part: its file name, its bytes and its MIME type.
     */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
