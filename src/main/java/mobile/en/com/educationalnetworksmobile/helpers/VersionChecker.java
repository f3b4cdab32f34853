/*
 * Fetches the app's store listing page off the main thread and returns the text of the first
 * element marked itemprop=softwareVersion, or null when the page lacks that element or any fetch
 * or parse step fails.
 */
package mobile.en.com.educationalnetworksmobile.helpers;

import android.os.AsyncTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.InputStream;
import java.net.URL;

import mobile.en.com.educationalnetworksmobile.BuildConfig;

public class VersionChecker extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... params) {
        // The store.url system property replaces the default prefix; the application id is always
        // appended to it.
        String url = System.getProperty("store.url", "https://play.google.com/store/apps/details?id=")
                + BuildConfig.APPLICATION_ID;
        try (InputStream in = new URL(url).openStream()) {
            Element version = Jsoup.parse(in, null, url).selectFirst("[itemprop=softwareVersion]");
            return version == null ? null : version.text();
        } catch (Exception e) {
            return null;
        }
    }
}
