/*
 * Screen where the user enters a code sent to their email. It shows the address from the "email"
 * argument and wires the back, verify and resend controls, passing this fragment to the verify and
 * resend listeners. It also carries its own Hilt wiring: both onAttach overloads wrap the host
 * context in a component context and then call inject, which fills settingsUseCase from the
 * singleton component reached through generatedComponent. getContext and onGetLayoutInflater hand
 * out the wrapped context. Anything posted to mainHandler is cleared in onDestroyView.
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LoginTextWatcher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.auth.AuthApi
import app.login.CodeTextWatcher as CodeInputWatcher
import auth.LoginEmailCodeFragmentInjector
import app.login.LoginClickListener as VerifyCodeClickListener
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.AppComponent
import app.di.FragmentComponent
import app.domain.SettingsUseCase
import calcs.ItemClickListener as ResendClickListener
import ru.ixviza.drhelp.R
import userx.Preconditions

class LoginEmailCodeFragment : Fragment(R.layout.fragment_login_email_code),
    GeneratedComponentManager<Any> {
    @JvmField val authApi = AuthApi()
    /**
     * removeCallbacksAndMessages(null) in onDestroyView drops every pending post on this handler,
     * whoever posted it.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    private var injected = false
    private var disableGetContextFix = false
    @JvmField var userEmail = ""
    @JvmField var settingsUseCase: SettingsUseCase? = null
    private var componentContext: ContextWrapper? = null

    /**
     * Volatile so that the unlocked check in generatedComponent sees a manager written by another
     * thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()

    /**
     * componentContext is kept across a detach, so a later attach must come from the same
     * activity; otherwise the check fails with the message below rather than keeping a wrapper for
     * the old activity.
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

    override fun onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "email" argument leaves an empty address on screen.
        userEmail = arguments?.getString("email") ?: ""

        val backButton = view.findViewById<ImageView>(R.id.back_button)
        val userEmailText = view.findViewById<TextView>(R.id.user_email)
        val codeInput = view.findViewById<EditText>(R.id.code_input)
        val verifyButton = view.findViewById<AppCompatButton>(R.id.verify_button)
        val verifyProgress = view.findViewById<ProgressBar>(R.id.verify_progress)
        val resendButton = view.findViewById<AppCompatButton>(R.id.resend_button)
        val errorText = view.findViewById<TextView>(R.id.error_text)

        backButton.setOnClickListener { findNavController().popBackStack() }
        userEmailText.text = userEmail

        // Both watchers receive every change, in the order they are added, and each is given
        // verifyButton.
        codeInput.addTextChangedListener(CodeInputWatcher(verifyButton, errorText))
        codeInput.addTextChangedListener(LoginTextWatcher(8, verifyButton))

        // The listeners receive this fragment, which gives them its public fields such as
        // mainHandler and userEmail.
        verifyButton.setOnClickListener(
            VerifyCodeClickListener(codeInput, verifyButton, verifyProgress, errorText, this)
        )
        resendButton.setOnClickListener(ResendClickListener(resendButton, 4, this))
    }

    /**
     * Returns null only when the fragment is detached and disableGetContextFix is false; otherwise it
     * returns the wrapped component context, creating it if needed.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !disableGetContextFix) null else {
            initComponentContext()
            componentContext
        }
    }

    /**
     * The wrapper and disableGetContextFix are set only once, at the first call that has no wrapper yet.
     */
    private fun initComponentContext() {
        if (componentContext == null) {
            // super.getContext() is used here because the overridden getContext would call back
            // into this method while the wrapper is still null.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = Preconditions.shouldDisableFragmentGetContextFix(super.getContext())
        }
    }

    /**
     * Both onAttach overloads can run for one attach; the second pass finds the wrapper and the
     * injected flag already set and does nothing.
     */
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
     * injected limits injection to once, although both onAttach overloads call this method.
     */
    private fun inject() {
        if (!injected) {
            injected = true
            settingsUseCase = AppComponent.createSettingsUseCase(
                ((generatedComponent() as LoginEmailCodeFragmentInjector) as FragmentComponent).singletonComponent
            )
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get the wrapped component context instead of the
        // host's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun generatedComponent(): Any {
        // Double-checked: the lock is taken only while no manager exists, and the second check
        // inside it stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
}
