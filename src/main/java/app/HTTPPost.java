/*
 * Reads one response header from a fixed endpoint through a lazily created shared instance:
 * instanse() makes the object on its first call, and HttpByPost does the request.
 */
package app;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HTTPPost
{

    private static HTTPPost instance = null;
    private String url = "http://www.adserver.example/vAppAdsController";

    public HTTPPost()
    {
    }

    public static HTTPPost instanse()
    {

        if (instance == null)
        {
            instance = new HTTPPost();
        }

        return instance;
    }

    /**
     * Sends a POST with two request properties, reads the response body to its end, then returns
     * one named header, which HttpConnection gives as null when it is absent. The finally block
     * closes input, output and connection in reverse order of opening, and any IOException reaches
     * the caller.
     */
    public String HttpByPost() throws IOException
    {
        HttpConnection httpc = null;
        InputStream dis = null;
        OutputStream os = null;
        try {
            httpc = (HttpConnection) Connector.open(url);
            httpc.setRequestMethod("POST");
            httpc.setRequestProperty("smAppId", ConfigValue.SmId);
            httpc.setRequestProperty("RequestCode", "get");

            os = httpc.openOutputStream();
            StringBuffer b = new StringBuffer();
            dis = httpc.openDataInputStream();
            int ch;
            while ((ch = dis.read()) != -1)
            {
                b.append((char) ch);
            }
            return httpc.getHeaderField("VservAppAdsEnabled");
        } finally {

            if (dis != null)
            {
                dis.close();
            }

            if (os != null)
            {
                os.close();
            }

            if (httpc != null)
            {
                httpc.close();
            }

        }
    }
}
