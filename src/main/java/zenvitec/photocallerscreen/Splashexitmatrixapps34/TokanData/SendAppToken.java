/*
 * Posts a single token to the promotion server in the background. doInBackground builds the URL
 * from the splash_server string resource, writes params[0] as a URL-encoded form body, and waits
 * for the response code before disconnecting. Any failure, including a missing or null argument,
 * is printed and swallowed, so the caller gets neither a result nor an error.
 */
package zenvitec.photocallerscreen.Splashexitmatrixapps34.TokanData;

import android.content.Context;
import android.os.AsyncTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import zenvitec.photocallerscreen.R;

// Reports the app to the cross-promotion server once per install (SplashScreen's "gm" flag)
public class SendAppToken extends AsyncTask<String, Void, Void> {
    private Context mContext;

    public SendAppToken(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected Void doInBackground(String... params) {
        try {
            URL url = new URL(mContext.getString(R.string.splash_server) + "token");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            // URLEncoder.encode escapes characters such as & or =, so the value cannot split into
            // extra form fields.
            out.write(("token=" + URLEncoder.encode(params[0], "UTF-8")).getBytes("UTF-8"));
            out.close();
            // Reading the response code makes the request complete; the code itself is discarded.
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
