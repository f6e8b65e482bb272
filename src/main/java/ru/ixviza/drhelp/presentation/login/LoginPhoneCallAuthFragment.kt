/*
 * Screen for signing in by phone call. It shows the number from the "phone" argument, keeps
 * "codeVerifier", and wires the back and call-number views to PhoneCallClickListener. When the
 * view is created, it queues callTimeoutRunnable for 2.5 seconds later and a lambda that reveals
 * the SIM push button after 30 seconds. The button's clicks go to SimPushClickListener.
 * startVerification in the companion cancels the tracked runnables, shows a status line and runs
 * CallVerificationTask on a new thread. Injection goes through the wrapped component context set
 * up in onAttach, and pending posts are removed in onDestroyView.
 */
package ru.ixviza.drhelp.presentation.login

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthApi
import app.login.CompleteAuthRequest as CallVerificationTask
import auth.LoginPhoneCallAuthFragmentInjector
import app.login.PhoneCallClickListener
import app.login.SimPushClickListener
import callbacks.CallPermissionCallback
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.AppComponent
import app.di.FragmentComponent
import app.domain.SettingsUseCase
import ru.ixviza.drhelp.R
import app.auth.sim.SimPushStatusPoll
import userx.Preconditions

class LoginPhoneCallAuthFragment : Fragment(R.layout.fragment_login_phone_call),
    GeneratedComponentManager<Any> {
    @JvmField val authApi = AuthApi()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    private var injected = false
    private var disableGetContextFix = false
    @JvmField var settingsUseCase: SettingsUseCase? = null
    private var componentContext: ContextWrapper? = null

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()

    /**
     * Set in onViewCreated and kept so that cancelPendingCallbacks can remove it from mainHandler.
     */
    var callTimeoutRunnable: Runnable? = null
    /**
     * Public; cancelPendingCallbacks removes it from mainHandler whenever it is set.
     */
    @JvmField var simPushRunnable: SimPushStatusPoll? = null

    /**
     * Removes only the two tracked runnables; the 30-second lambda, posted with this fragment as
     * its token, stays queued until onDestroyView.
     */
    fun cancelPendingCallbacks() {
        callTimeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        simPushRunnable?.let { mainHandler.removeCallbacks(it) }
    }

    @JvmField var phoneNumber = ""
    @JvmField var codeVerifier = ""
    /**
     * Guard read by startVerification; nothing in this class resets it, so each fragment instance
     * verifies at most once.
     */
    @JvmField var verificationStarted = false

    /**
     * Registered in a field initializer, which runs during construction, so registration happens
     * before the fragment is created, as the Activity Result API requires.
     */
    @JvmField val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        CallPermissionCallback(15, this)
    )

    /**
     * Does the same as the Context overload below, plus a check that a repeat attach comes from
     * the activity the kept wrapper points to.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        dagger.hilt.internal.Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        inject()
    }

    /**
     * Removing the pending callbacks here stops the tracked runnables and the 30-second lambda
     * (posted with this fragment as its token) from running against a view that is destroyed.
     */
    override fun onDestroyView() {
        cancelPendingCallbacks()
        mainHandler.removeCallbacksAndMessages(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneNumber = arguments?.getString("phone") ?: ""
        // Both arguments default to empty strings when absent.
        codeVerifier = arguments?.getString("codeVerifier") ?: ""

        val backButton = view.findViewById<ImageView>(R.id.back_button)
        val userPhoneNumberText = view.findViewById<TextView>(R.id.user_phone_number)
        val callNumber = view.findViewById<TextView>(R.id.call_number)
        val statusText = view.findViewById<TextView>(R.id.status_text)
        val simPushButton = view.findViewById<AppCompatButton>(R.id.sim_push_button)
        val simPushProgress = view.findViewById<ProgressBar>(R.id.sim_push_progress)

        // The back and call-number views share one listener class; the two instances differ only
        // in the integer they are given.
        backButton.setOnClickListener(PhoneCallClickListener(this, 0))
        userPhoneNumberText.text = phoneNumber
        callNumber.setOnClickListener(PhoneCallClickListener(this, 1))

        // A new runnable is made on every view creation and queued 2.5 seconds out; keeping it in
        // the field lets startVerification cancel it first.
        callTimeoutRunnable = androidx.activity.SwitchRunnable(22, this)
        mainHandler.postDelayed(callTimeoutRunnable!!, 2500)

        // Показать кнопку SMS PUSH через 30 сек
        androidx.core.os.HandlerCompat.postDelayed(mainHandler, {
            // The lambda runs once, 30 seconds after the view is created, unless the token removal
            // in onDestroyView clears it first.
            if (simPushButton.visibility != View.VISIBLE) {
                simPushButton.visibility = View.VISIBLE
            }
        }, this, 30000)

        simPushButton.setOnClickListener(SimPushClickListener(simPushProgress, simPushButton, this))
    }

    override fun getContext(): Context? {
        // Returns null only when detached and the fix is not disabled; otherwise it returns the
        // component wrapper, created on first use.
        return if (super.getContext() == null && !disableGetContextFix) null else {
            initComponentContext()
            componentContext
        }
    }

    /**
     * disableGetContextFix is computed from the base context at the moment the wrapper is first created.
     */
    private fun initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = Preconditions.shouldDisableFragmentGetContextFix(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        inject()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // Hilt's fragment factory, given the default factory as its delegate, serves the view
        // models requested through this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    /**
     * injected limits the component lookup to the first of the two onAttach calls.
     */
    private fun inject() {
        if (!injected) {
            injected = true
            settingsUseCase = AppComponent.createSettingsUseCase(
                ((generatedComponent() as LoginPhoneCallAuthFragmentInjector) as FragmentComponent).singletonComponent
            )
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get the wrapped component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * The component manager is created lazily under componentManagerLock, with a second check inside the
     * lock.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    companion object {
        // Starts verification only once; the work runs on a background thread
        @JvmStatic
        fun startVerification(fragment: LoginPhoneCallAuthFragment, codeVerifier: String, simPush: Boolean) {
            if (!fragment.verificationStarted) {
                fragment.verificationStarted = true
                // Cancelling first keeps the 2.5-second runnable and any stored poll from running
                // once verification is under way.
                fragment.cancelPendingCallbacks()
                // view is null once the view has been destroyed; the status line is then skipped
                // and the task receives null.
                val statusText = fragment.view?.findViewById<TextView>(R.id.status_text)
                statusText?.setText(R.string.login_verifying)
                // Each verification gets a fresh thread; the task receives simPush, the fragment,
                // the verifier and the possibly null status TextView.
                Thread(CallVerificationTask(simPush, fragment, codeVerifier, statusText)).start()
            }
        }
    }
}
