/*
 * Sets up the app shell: it inflates the main layout and ties both the bottom navigation bar and
 * the toolbar to one NavController, so both follow the current destination. The history, balancer
 * and help destinations are all top-level, so the action bar shows no Up arrow on any of them.
 */
package com.zalrivo.chemicalreactionbalancer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        val navController = findNavController(R.id.nav_host_fragment)
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_history, R.id.navigation_balancer, R.id.navigation_help
            )
        )

        navView.setupWithNavController(navController)


        val toolbar: Toolbar = findViewById(R.id.toolbar)
        // The toolbar has to be installed as the support action bar first, because
        // setupActionBarWithNavController then sets that action bar's title and Up button on each
        // destination change.
        setSupportActionBar(toolbar)
        setupActionBarWithNavController(navController, appBarConfiguration)

    }

}
