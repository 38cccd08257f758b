/*
 * Runs the password recovery screen. onCreateView sets the button up as a progress button, and a
 * tap calls recoverPassword. recoverPassword validates the bound form, puts the button into a
 * sending state, sets the shared LoginViewModel to LOADING and observes the LiveData returned for
 * the entered email. Each emission shows a toast with either the body's note or the error message,
 * then sets the state to DONE. The view model is attached to the binding in onActivityCreated,
 * after onCreateView has created the binding.
 */
package com.evreren.ba.ui.recoverPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import br.com.ilhasoft.support.validation.Validator
import com.github.razir.progressbutton.bindProgressButton
import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.R
import com.evreren.ba.databinding.FragmentRecoverPasswordBinding
import com.evreren.ba.ui.login.LoginViewModel
import com.evreren.ba.utils.Helpers
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecoverPasswordFragment : Fragment() {
    private lateinit var binding: FragmentRecoverPasswordBinding
    /**
     * Koin supplies the LoginViewModel, scoped to this fragment.
     */
    private val mViewModel: LoginViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecoverPasswordBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // Ties the button's progress drawable to the view lifecycle so it is released when the
        // view is destroyed.
        viewLifecycleOwner.bindProgressButton(binding.btnRecoverPassword)

        binding.btnRecoverPassword.setOnClickListener { recoverPassword() }

        return binding.root
    }

    private fun recoverPassword() {
        // Validator checks the rules declared on the bound views; if any rule fails, no request is
        // sent and the button is left unchanged.
        val validator = Validator(binding)
        if (validator.validate()) {
            Helpers.makeProgressButton(binding.btnRecoverPassword, R.string.sending_email)

            mViewModel.setSate(RequestState.LOADING)
            val res = mViewModel.recoverPassword(binding.email.text.toString())
            // Every emission sets the state back to DONE, whether it carries a body or an error.
            res.observe(viewLifecycleOwner) { res ->
                if (res.body != null) {
                    Toast.makeText(context, "${res.body?.note}", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(context, "${res.error?.message}", Toast.LENGTH_SHORT).show()
                }
                mViewModel.setSate(RequestState.DONE)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Layout expressions see the view model only from here on; the binding already exists
        // because onCreateView ran first.
        binding.viewModel = mViewModel
    }
}
