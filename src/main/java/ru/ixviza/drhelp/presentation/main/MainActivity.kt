/*
 * Hosts the main screen: a drawer list of screens, a loading overlay and an update snackbar, all
 * driven by MainViewModel LiveData that onCreate observes. The view model's router reaches
 * fragments only while a navigator is set. onResumeFragments therefore sets it and subscribes to
 * system messages, and onPause undoes both in reverse order. Back presses go first to an open
 * drawer, then to the fragment in main_container, then to the default handling.
 */
package ru.ixviza.drhelp.presentation.main

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.google.android.gms.internal.measurement.AppHelpers
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import dialogs.BaseFragment
import dialogs.DialogCallbacks
import drawer.DrawerAttacher
import alerts.AlertMessage
import extensions.observe
import extensions.observeEvent
import extensions.observeNotNull
import javax.inject.Inject
import main.BaseActivity
import app.main.callbacks.IconTextAdapter
import navigation.FragmentNavigator
import push.PushTokenRegistrar
import ru.ixviza.drhelp.R
import app.binding.ActivityMainBinding
import app.logging.InAppUpdateManager
import app.main.callbacks.MainActivityCallback
import app.main.callbacks.MainUpdateReceiver
import viewbinding.viewBinding

@AndroidEntryPoint
class MainActivity : BaseActivity(), DialogCallbacks {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var pushTokenRegistrar: PushTokenRegistrar

    val binding: ActivityMainBinding by viewBinding()

    val viewModel: MainViewModel by viewModels()

    /**
     * Built on the first resume and reused, so the same navigator is set again after every pause.
     */
    private val navigatorProvider = lazy {
        FragmentNavigator(this)
    }

    val updateManager = lazy {
        InAppUpdateManager(this, MainUpdateReceiver(0, this))
    }

    val drawerAdapter = lazy {
        IconTextAdapter(MainActivityCallback(this, 0))
    }

    lateinit var snackbar: Snackbar

    /**
     * Registered as a field so that it exists before the activity starts, as the result API
     * requires. The result is ignored, so the screen behaves the same whether the permission is
     * granted or denied.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Контент рисуется под системными панелями.
        val decorView = window.decorView
        val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Clearing and then or-ing the three flags keeps every other flag as it was and leaves
        // these three set.
        decorView.systemUiVisibility = (decorView.systemUiVisibility and layoutFlags.inv()) or layoutFlags

        // Must be assigned before the updateAvailable observer below can fire. As an indefinite
        // snackbar it stays until it is dismissed or its action runs, and the action completes the
        // downloaded update.
        snackbar = Snackbar.make(binding.coordinator, R.string.msg_main_update_is_ready, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.msg_main_reload) {
            updateManager.value.completeUpdate()
        }

        binding.notificationList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.notificationList.adapter = drawerAdapter.value

        observe(viewModel.navigation) {
            binding.mainDrawerLayout.closeDrawers()
        }

        // While loading, the drawer is locked closed, so it can't be swiped open and the home
        // button acts as back. progressBar is nullable, so it is toggled only where the layout has
        // it.
        observe(viewModel.loading) { isLoading ->
            if (isLoading) {
                binding.progressOverlay.show()
            } else {
                binding.progressOverlay.hide()
            }
            binding.progressBar?.isVisible = isLoading
            setDrawerLocked(isLoading)
        }

        // A null value counts as false. A false value swaps the icon back but leaves an already
        // shown snackbar on screen.
        observe(viewModel.updateAvailable) { available ->
            binding.notificationDrawerToggle.setImageResource(
                if (available == true) {
                    R.drawable.ic_notification_ring_dot_24dp
                } else {
                    R.drawable.ic_notification_24dp
                }
            )
            if (available == true) {
                snackbar.show()
            }
        }

        observeNotNull(viewModel.screens) {
            drawerAdapter.value.submitList(it)
        }

        // The view model sets this true when no request date is stored or the last one is 2 or
        // more days old. For example, 3 days gives true and 1 day gives false, and false starts
        // nothing.
        observeNotNull(viewModel.updateNeeded) { forceUpdate ->
            if (forceUpdate) updateManager.value.startUpdate()
        }

        // A drawer link opens in a custom tab (or a browser); a system message shows as an alert
        // dialog when it is an AlertMessage, as a toast when it is a text.
        observeEvent<String>(viewModel.openLinkEvent) { MainActivityCallback(this, 2).invoke(it) }
        observeEvent<Any>(viewModel.message) { MainActivityCallback(this, if (it is AlertMessage) 1 else 3).invoke(it) }

        val drawerAttacher = DrawerAttacher()
        // Drops focus when the drawer opens, so a focused input behind the drawer doesn't keep it.
        drawerAttacher.onDrawerOpened = { currentFocus?.clearFocus() }
        drawerAttacher.attach(binding.mainDrawerLayout)

        pushTokenRegistrar.register()

        // Запрос POST_NOTIFICATIONS для Android 13+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The permission exists only from API 33, and the request repeats on each creation
            // while it is not granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Runs after the fragments resume, so router commands apply to a fragment manager that can
        // take them. Each resume also runs an update check and clears the app's notifications.
        viewModel.subscribe()
        navigatorHolder.setNavigator(navigatorProvider.value)
        updateManager.value.apply {
            checkUpdate()
        }

        // Убираем все уведомления по открытию главного экрана.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.cancelAll()
    }

    override fun onPause() {
        // Removed before super.onPause, so router commands issued while paused wait for the next
        // resume.
        navigatorHolder.removeNavigator()
        viewModel.unsubscribe()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter drops the list's hold on it before the activity goes away.
        binding.notificationList.adapter = null
        updateManager.value.unregister()
    }

    override fun onBackPressed() {
        when {
            binding.mainDrawerLayout.isDrawerOpen(GravityCompat.START) -> binding.mainDrawerLayout.closeDrawers()
            // The list holds the fragment shown in main_container, or null. Only a BaseFragment
            // takes the press, and once it does the activity does nothing more. The debug log runs
            // whichever branch was taken.
            listOf(supportFragmentManager.findFragmentById(R.id.main_container))
                .any {
                    when (it) {
                        is BaseFragment -> {
                            it.onBackPressed()
                            true
                        }
                        else -> false
                    }
                } -> Unit
            else -> super.onBackPressed()
        }.also { AppHelpers.logDebug("AppLifecycle", "onBackPressed", MainActivity::class.java) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // When the drawer is locked closed, as during loading, the home button goes back
            // instead of opening the drawer.
            if (binding.mainDrawerLayout.getDrawerLockMode(GravityCompat.START) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                binding.mainDrawerLayout.openDrawer(GravityCompat.START)
            } else {
                onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSelectionChanged() {}

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation follows the same chain as the back button.
        onBackPressed(); return true
    }

    override fun onReset() {}

    override fun onConfirm() {}

    override fun onCancel() {}

    override fun onRetry() {}

    override fun onSkip() {}

    override fun onDismiss() {}

    fun setDrawerLocked(locked: Boolean) {
        binding.mainDrawerLayout.setDrawerLockMode(
            if (locked) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
        )
    }

    /**
     * The link the welcome screen passed (extra_initial_url) opens in the browser screen over the
     * catalog, once: a re-created activity keeps its back stack.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val initialUrl = intent.getStringExtra("extra_initial_url")
        if (savedInstanceState == null && initialUrl != null) {
            viewModel.router.navigateTo(navigation.Screens.browserScreen(initialUrl))
        }
    }
}
