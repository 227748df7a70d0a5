/*
 * Hosts the prizes navigation graph, whose start destination gets this activity's extras as its
 * arguments, and the system back button does nothing.
 */
package com.velrevo.presentation.views.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velrevo.R
import androidx.navigation.findNavController

class PrizesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prizes)

        findNavController(R.id.fraNavigationPrizes).setGraph(
            R.navigation.nav_graph_prizes,
            intent.extras
        )
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
