/*
 * Gson fills this with the part of the News API reply that is kept: the article list, each article
 * with its title and URL. All other JSON keys are ignored.
 */
package com.cyvania.thetrailersnow.domain;

import java.util.List;

/**
 * The News API's reply to ApiInterface.getHeadlines, read by Gson.
 */
public class NewsResponse {
    private List<Article> articles;

    public List<Article> getArticles() {
        return articles;
    }

    public static class Article {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
