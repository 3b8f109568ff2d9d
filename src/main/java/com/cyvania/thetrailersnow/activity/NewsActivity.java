/*
 * Fills a plain ListView with news headlines for the search term in the extra "result". A Retrofit
 * client built in onCreate calls ApiInterface.getHeadlines with that term and the key from
 * resources. The reply arrives asynchronously, and only a non-null body reaches showArticles,
 * which builds two-line rows and makes each tap open that article's URL. A failed call only shows
 * a toast and leaves the list empty.
 */
package com.cyvania.thetrailersnow.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.cyvania.thetrailersnow.R;
import com.cyvania.thetrailersnow.domain.NewsResponse;
import com.cyvania.thetrailersnow.network.ApiInterface;
import com.cyvania.thetrailersnow.uihelpers.finestwebview.helpers.UrlParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Headlines about the extra "result", each with its site's host; a tap opens the article.
 */
public class NewsActivity extends AppCompatActivity {
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);

        // The root can be replaced through the system property "news.root"; otherwise the News API
        // root is used. The Gson converter turns the JSON reply into NewsResponse.
        ApiInterface apiInterface = new Retrofit.Builder()
                .baseUrl(System.getProperty("news.root", "https://newsapi.org/v2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
        apiInterface.getHeadlines(getIntent().getStringExtra("result"), getString(R.string.news_api_key))
                .enqueue(new Callback<NewsResponse>() {
                    @Override
                    public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                        // Retrofit gives a null body for error statuses, such as a rejected key,
                        // and in that case nothing is shown.
                        if (response.body() != null) {
                            showArticles(response.body().getArticles());
                        }
                    }

                    @Override
                    public void onFailure(Call<NewsResponse> call, Throwable t) {
                        Toast.makeText(NewsActivity.this, "Could not load the news", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Rows are built in the same order as articles, so the tapped position indexes straight back
     * into articles for the URL to open. Each row's "title" and "host" values go to text1 and
     * text2 of the built-in two-line layout.
     */
    private void showArticles(final List<NewsResponse.Article> articles) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (NewsResponse.Article article : articles) {
            Map<String, String> row = new HashMap<>();
            row.put("title", article.getTitle());
            row.put("host", UrlParser.getHost(article.getUrl()));
            rows.add(row);
        }
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "host"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(articles.get(position).getUrl())));
            }
        });
    }
}
