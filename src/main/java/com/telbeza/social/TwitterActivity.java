/*
 * Downloads an XML feed from a URL in string resources on a background AsyncTask, turns each item
 * element into a Tweet, and shows the results through TweetAdapter in a ListView. onCreate builds
 * the adapter over an empty list and starts the task only when a Twitter account is configured.
 * loadTweets then replaces the tweets field with a new list, and onPostExecute copies that list
 * into the adapter on the UI thread. The no-results view is toggled through runOnUiThread because
 * loadTweets calls those toggles from the background thread.
 */
package com.telbeza.social;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.CommonUtils;
import com.telbeza.common.XmlParser;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@Deprecated
public class TwitterActivity extends ParentActivity {
	TextView noResultsView3;
	public static TwitterActivity instance;
	private ArrayList<Tweet> tweets = null;
	private TweetAdapter adapter;

	private void loadTweets() {
		// download the tweet feed and parse it into tweets
		tweets = new ArrayList<Tweet>();
		tweets.removeAll(tweets);
		// parse xml;
		String xml = CommonUtils.getXmlFromUrl(ApplicationController.getAppContext().getString(app.res.StringIds.twitterFeedLink));
		String newXml = "";
		if (xml != null) {
			// Line separators are removed from the whole document before parsing, so titles carry
			// no line breaks.
			newXml = xml.replace(System.getProperty("line.separator"), "");
			// Every "&amp;" is removed, so "&amp;amp;" in the feed becomes "amp;", which
			// TweetAdapter turns back into "&".
			newXml = newXml.replace("&amp;", "");
		}
		XmlParser parser = new XmlParser();
		Document doc = parser.parseDocument(newXml);
		if (doc != null) {
			hideNoResults();
			NodeList nl = doc.getElementsByTagName("item");
			// Each item element yields one Tweet, in document order, holding the text of its title
			// and pubDate children.
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(i);
				// copy title and date into a tweet
				Tweet tweet = new Tweet();
				tweet.setTitle(XmlParser.getElementText(e, "title"));
				tweet.setPubDate(XmlParser.getElementText(e, "pubDate"));
				// add tweets to array
				tweets.add(tweet);
			}
		} else {
			showNoResults();
			Log.e("TwitterActivity", "Error loading tweets doc==null");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(LayoutIds.twitteractivity);
		noResultsView3 = (TextView) findViewById(ViewIds.noresults);

		// put the Twitter label with the account name!
		String accountName = "";
		if (ApplicationController.getAppConfig().getTwitterAccount() !=null) {
			accountName = ApplicationController.getAppConfig().getTwitterAccount();
		}
		setActionBarTitle(instance.getString(StringIds.twitter) + ": " + accountName);

		loadExtras();
		tweets = new ArrayList<Tweet>();
		adapter = new TweetAdapter(this, LayoutIds.list_tweet_item, tweets);
		((ListView) findViewById(ViewIds.listView)).setAdapter(adapter);
		// Without an account no download is attempted, so the spinner is never shown and the empty
		// list stays behind the no-results view.
		if (!TextUtils.isEmpty(accountName)) {
			showSpinner();
			new LoadTweetsTask().execute();
		} else {
			showNoResults();
		}
	}

	private class LoadTweetsTask extends AsyncTask<Void, Void, ArrayList<Tweet>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Tweet> doInBackground(Void... params) {
			loadTweets();
			return tweets;
		}

		@Override
		protected void onPostExecute(ArrayList<Tweet> td) {
			// clear() empties the onCreate list behind the adapter. The fetched tweets survive
			// only because loadTweets put them in a separate list.
			adapter.clear();
			// Reads the tweets field rather than td; both refer to the list that loadTweets built.
			if (tweets != null && tweets.size() > 0) {
				adapter.notifyDataSetChanged();
				for (int i = 0; i < tweets.size(); i++) {
					adapter.add(tweets.get(i));
				}
			} else {
				showNoResults();
			}
			hideSpinner();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void hideNoResults() {
		runOnUiThread(new HideNoResultsRunnable(this));
	}

	@Override
	public void showNoResults() {
		runOnUiThread(new ShowNoResultsRunnable(this));
	}

}
