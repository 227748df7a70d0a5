package com.velrevo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velrevo.R
import kotlinx.android.synthetic.main.activity_search.*

/**
 * The store's product search screen, as far as the launch path opens it: it takes the store type,
 * keeps the last query with its parameters and shows it.
 */
class SearchActivity : AppCompatActivity() {

    companion object {
        fun create(context: Context, storeType: String = ""): Intent =
            Intent(context, SearchActivity::class.java).putExtra("storeType", storeType)
    }

    var searchParams: Map<String, String> = emptyMap()

    var query: String = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
    }

    fun search(text: String, params: Map<String, String>) {
        query = text
        searchParams = params
        txvSearchQuery.text = getString(R.string.search_results_for, text)
    }
}
