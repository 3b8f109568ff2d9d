/*
 * Backs recent-search suggestions: the constructor registers this authority with the platform
 * provider in query-only database mode.
 */
package com.cyvania.thetrailersnow.provider;

import android.content.SearchRecentSuggestionsProvider;

public class SearchableProvider extends SearchRecentSuggestionsProvider
{
    public static final String AUTHORITY = "com.cyvania.thetrailersnow.provider.SearchableProvider";
    public static final int MODE = DATABASE_MODE_QUERIES;

    public SearchableProvider()
    {
        setupSuggestions(AUTHORITY, MODE);
    }
}
