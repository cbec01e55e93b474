/*
 * Shows a list of promoted apps and a start button that leads to the home screen. onCreate binds
 * the RecyclerView to an adapter over splashAppList, then starts LoadApps. LoadApps fetches and
 * parses the list off the main thread, then in onPostExecute appends it to that same list and
 * notifies the adapter. The button replaces this screen with Activity_Home whether or not loading
 * has finished.
 */
package zenvitec.photocallerscreen.Splashexitmatrixapps34.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.Splashexitmatrixapps34.Model.SplashModel;
import zenvitec.photocallerscreen.Splashexitmatrixapps34.adapters.SplashListAdapter;
import zenvitec.photocallerscreen.activity.Activity_Home;

public class SplashActivity2 extends AppCompatActivity {
    RecyclerView rv_splash;
    Button btn_start;
    /**
     * Shared by reference with SplashListAdapter. It starts empty and is filled in
     * LoadApps.onPostExecute.
     */
    ArrayList<SplashModel> splashAppList = new ArrayList<>();
    SplashListAdapter splashListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);

        rv_splash = (RecyclerView) findViewById(R.id.rv_splash);
        btn_start = (Button) findViewById(R.id.btn_start);
        rv_splash.setLayoutManager(new LinearLayoutManager(this));
        splashListAdapter = new SplashListAdapter(this, splashAppList);
        rv_splash.setAdapter(splashListAdapter);

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity2.this, Activity_Home.class));
                // finish() removes this screen from the back stack, so pressing Back on the home
                // screen does not return here.
                finish();
            }
        });
        // Started after the adapter is attached, so the result has a view to update; the screen
        // stays usable while the request runs.
        new LoadApps().execute();
    }

    // Reads the promoted apps from the cross-promotion server: [{"name", "icon", "link"}, ...]
    @SuppressLint("StaticFieldLeak")
    public class LoadApps extends AsyncTask<Void, Void, ArrayList<SplashModel>> {

        @Override
        protected ArrayList<SplashModel> doInBackground(Void... params) {
            ArrayList<SplashModel> apps = new ArrayList<>();
            try {
                URL url = new URL(getString(R.string.splash_server) + "apps");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Lines are joined without their line breaks, which the JSON parser does not need.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder json = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    json.append(line);
                }
                reader.close();
                connection.disconnect();

                // Apps are added one at a time, so a failure part way keeps what came before. For
                // example, if the third object lacks "link", getString throws and the first two
                // apps are still returned.
                JSONArray array = new JSONArray(json.toString());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject app = array.getJSONObject(i);
                    // The "icon" value goes into the field exposed as getAppUrl.
                    apps.add(new SplashModel(app.getString("name"), app.getString("icon"), app.getString("link")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return apps;
        }

        @Override
        protected void onPostExecute(ArrayList<SplashModel> apps) {
            // Runs on the main thread, where the adapter's list may be changed. addAll appends, so
            // a second load would add the same apps again.
            splashAppList.addAll(apps);
            splashListAdapter.notifyDataSetChanged();
        }
    }
}
